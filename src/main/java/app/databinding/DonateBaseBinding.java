/*
 * Base binding for the donation screen. It keeps the views a subclass constructor passes in, plus
 * two model references: the selection model and the validation model. The two abstract setters are
 * left to the concrete binding. The concrete methods here map the layout's variable names onto
 * those setters, so setOngItemModel and setViewModel(ValidationViewModel) both end in the
 * subclass's own setter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ong.list.OngSelectionViewModel;
import app.send.coroutine.ValidationViewModel;

public abstract class DonateBaseBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter; getOngItemModel returns it and the subclass's
     * executeBindings reads it directly.
     */
    public OngSelectionViewModel viewModel;
    public ValidationViewModel donateModel;
    public final EditText amount;
    public final MaterialButton buttonDonate;
    public final TextView titleText;
    public final TextView labelImporte;
    public final TextView descriptionText;
    public final TextView conversionText;
    public final View progressBar;

    /**
     * euro, the four guidelines and toolbarTitleFacturacion are accepted only to fill their
     * parameter positions and are not stored.
     */
    public DonateBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
           EditText amount, MaterialButton buttonDonate, TextView titleText, TextView euro,
           Guideline guidelineLeft, Guideline guidelineRight, TextView labelImporte,
           TextView descriptionText, Guideline guidelineTopLayout, Guideline guidelineBottomLayout,
           TextView conversionText, View progressBar, View toolbarTitleFacturacion) {

        super(bindingComponent, rootView, localFieldCount);
        this.amount = amount;
        this.buttonDonate = buttonDonate;
        this.titleText = titleText;
        this.labelImporte = labelImporte;
        this.descriptionText = descriptionText;
        this.conversionText = conversionText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(OngSelectionViewModel ongSelectionViewModel);
    public abstract void setDonateModel(ValidationViewModel donateModel);

    /**
     * The layout's variable names: ongItemModel is the selection model held in viewModel, and
     * viewModel is the validation model held in donateModel.
     */
    public void setOngItemModel(OngSelectionViewModel ongItemModel) {
        setViewModel(ongItemModel);
    }

    /**
     * Overload on the parameter type: a ValidationViewModel is routed to setDonateModel, while the
     * abstract setViewModel takes the selection model.
     */
    public void setViewModel(ValidationViewModel viewModel) {
        setDonateModel(viewModel);
    }

    public OngSelectionViewModel getOngItemModel() {
        return viewModel;
    }

    public ValidationViewModel getViewModel() {
        return donateModel;
    }
}
