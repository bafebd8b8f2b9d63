package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.confirmation.forms.ConceptConfirmationViewModel;

// Class implementation -----------------------------------------------------------------------

public abstract class GroupListBinding extends ViewDataBinding {

    // Fields -------------------------------------------------------------------------------------

    // Data binding
    public ConceptConfirmationViewModel mViewModel;

    // Group list
    public final TextView emptyView;

    // Amount info
    public final TextView amountView;
    public final TextView subtitleView;
    public final TextView titleView;

    // Footer
    public final TextView footerView;

    // Root layout
    public final ConstraintLayout contentLayout;

    // Constructors -------------------------------------------------------------------------------

    public GroupListBinding(Object bindingComponent, View root, int localFieldCount, TextView textView,
                            TextView textView1, TextView textView2, RecyclerView recyclerView,
                            ConstraintLayout constraintLayout, TextView textView3, TextView textView4) {
        // localFieldCount is passed straight to ViewDataBinding and must match the observable
        // fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);

        // Amount info
        this.titleView = textView;
        // Argument order decides the mapping. textView, textView1 and textView2 become title,
        // subtitle and amount, so subclasses must pass them in that order.
        this.subtitleView = textView1;
        this.amountView = textView2;

        // Root layout
        this.contentLayout = constraintLayout;

        // Group list
        this.emptyView = textView3;

        // Footer
        this.footerView = textView4;
    }

    // Public interface ---------------------------------------------------------------------------

    public ConceptConfirmationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ConceptConfirmationViewModel viewModel);
}
