/*
 * Keeps the label, value and root layout views of a split item row as public fields and holds a
 * FaqLiveDataHolder as the item view model, whose setter is left to a subclass and whose getter
 * returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.faq.FaqLiveDataHolder;

public abstract class SplitItemBinding extends ViewDataBinding {

    protected FaqLiveDataHolder itemViewModel;

    public final TextView labelView;
    public final ConstraintLayout rootLayout;
    public final TextView valueView;

    public SplitItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelView, ConstraintLayout rootLayoutConf, TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.rootLayout = rootLayoutConf;
        this.valueView = valueView;
    }

    public abstract void setItemViewModel(FaqLiveDataHolder mItemViewModel);

    public FaqLiveDataHolder getItemViewModel() {
        return itemViewModel;
    }

}
