/*
 * Abstract binding for a screen bound to a ManagementViewModel. Its constructor takes the layout's
 * views in a fixed order but stores only the header and footer views as fields. A concrete
 * subclass implements setViewModel, and getViewModel returns the public field as last assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.settings.profile.management.ManagementViewModel;

// Class implementation -----------------------------------------------------------------------

public abstract class ExpenseBinding extends ViewDataBinding {

    // Fields -------------------------------------------------------------------------------------

    // Data binding
    public ManagementViewModel viewModel;

    // Footer
    public final View footerView;
    public final View headerView;

    // Constructors -------------------------------------------------------------------------------

    public ExpenseBinding(Object bindingComponent, View root, int localFieldCount, View view1,
                          View view2, MaterialButton materialButton,
                          MaterialButton materialButton1, TextView textView, TextView textView1,
                          TextView textView2, Guideline guideline, Guideline guideline1,
                          View headerView, NestedScrollView nestedScrollView,
                          ConstraintLayout constraintLayout, View footerView,
                          TextView textView3, TextView textView4, TextView textView5) {
        super(bindingComponent, root, localFieldCount);

        // headerView comes right after the two Guidelines and footerView right after the
        // ConstraintLayout. Both are plain View parameters, so only their position tells them
        // apart from view1 and view2.
        this.headerView = headerView;
        this.footerView = footerView;
    }

    // Public interface ---------------------------------------------------------------------------

    public abstract void setViewModel(ManagementViewModel viewModel);

    public ManagementViewModel getViewModel() {
        return viewModel;
    }
}
