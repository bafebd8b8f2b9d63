package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.distribution.DistributionViewModel;
import com.google.android.material.textfield.TextInputLayout;

import es.syteza.appbizum.ui.splitexpense.SplitExpenseActivity;

/**
 * Base for the split expense layout bindings. Only the app bar and the title text are kept as
 * fields, and the setters are left to subclasses.
 */
public abstract class SplitExpenseBinding extends ViewDataBinding {

    public SplitExpenseBinding(Object bindingComponent, View rootView, int localFieldCount, View root, TextInputLayout Money, FrameLayout Title, FrameLayout View, TextView text) {
        super(bindingComponent, rootView, localFieldCount);
        this.appbar = root;
        this.titleText = text;
    }

    public abstract void setActivity(SplitExpenseActivity.DistributionContainerListener Activity);

    public final View appbar;
    public final TextView titleText;
    public SplitExpenseActivity.DistributionContainerListener mActivity;
    public DistributionViewModel mViewModel;
    public abstract void setViewModel(DistributionViewModel viewModel);

    public SplitExpenseActivity.DistributionContainerListener getActivity() {
        return mActivity;
    }

    public DistributionViewModel getViewModel() {
        return mViewModel;
    }
}
