/*
 * Base binding for a layout with an action button, an avatar and three text views, bound to one
 * SimpleOperationViewModel. Setting the model is left to a subclass; getSummaryModel only returns
 * mSummaryModel, which is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.operation.detail.SimpleOperationViewModel;

public abstract class ModelButtonBaseBinding extends ViewDataBinding {

    public SimpleOperationViewModel mSummaryModel;
    public final MaterialButton actionButton;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView detailText;
    public final TextView amountText;

    /**
     * All five views are stored under the field of the matching parameter.
     */
    public ModelButtonBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
           MaterialButton actionButton, ImageView avatarImage, TextView nameText,
           TextView detailText, TextView amountText) {

        super(bindingComponent, rootView, localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.detailText = detailText;
        this.amountText = amountText;
    }

    public SimpleOperationViewModel getSummaryModel() {
        return mSummaryModel;
    }

    public abstract void setSummaryModel(SimpleOperationViewModel summaryModel);
}
