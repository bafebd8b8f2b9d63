package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ong.list.OngSelectionViewModel;
import app.send.coroutine.ValidationViewModel;

/**
 * Abstract base for the donation screen binding. Its constructor's parameter order must match the
 * order in which subclasses pass their mapped views, as DonateBinding does with its bindings
 * array.
 */
public abstract class DonateBaseBinding extends ViewDataBinding {

    public OngSelectionViewModel viewModel;
    public ValidationViewModel donateModel;
    public final EditText amountInput;
    public final MaterialButton donateButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView conversionText;
    public final View progressBar;

    public DonateBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
           EditText amountInput, MaterialButton donateButton, TextView titleText, TextView euro,
           Guideline guidelineLeft, Guideline guidelineRight, TextView subtitleText,
           TextView descriptionText, Guideline guidelineTopLayout, Guideline guidelineBottomLayout,
           TextView conversionText, View progressBar, View toolbarTitleFacturacion) {

        super(bindingComponent, rootView, localFieldCount);
        this.amountInput = amountInput;
        this.donateButton = donateButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.conversionText = conversionText;
        this.progressBar = progressBar;
    }

    /**
     * In DonateBinding these setters mark bits 2 and 4 respectively and request a rebind.
     */
    public abstract void setViewModel(OngSelectionViewModel ongSelectionViewModel);
    public abstract void setDonateModel(ValidationViewModel donateModel);
}
