/*
 * Abstract binding for a row with three icons, four text views and a root ConstraintLayout, bound
 * to a ContactViewModel. getViewModel returns the protected field, which only a subclass can
 * assign, and setViewModel is supplied by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactViewModel;

// Class definition -----------------------------------------------------------------------------

public abstract class IconRowBinding extends ViewDataBinding {

    // Fields -------------------------------------------------------------------------------------

    // Data binding
    protected ContactViewModel viewModel;

    // Action icons
    public final ImageView firstIcon;
    public final ImageView secondIcon;

    // Row contents
    public final TextView detailView;
    public final TextView labelView;
    public final TextView subtitleView;
    public final ImageView thirdIcon;
    public final TextView valueView;

    // Root layout
    public final ConstraintLayout rootLayout;

    // Constructors -------------------------------------------------------------------------------

    public IconRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView imageView1, ImageView imageView2, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, root, localFieldCount);

        // Action icons
        this.firstIcon = imageView;
        this.secondIcon = imageView1;
        // The three ImageView arguments become the first, second and third icon in argument order.
        this.thirdIcon = imageView2;

        // Row contents
        this.labelView = textView;
        // The ConstraintLayout argument sits between the label text and the remaining three texts.
        // Those become value, detail and subtitle in that order, so swapping two same-typed
        // arguments would silently swap views.
        this.valueView = textView2;
        this.detailView = textView3;
        this.subtitleView = textView4;

        // Root layout
        this.rootLayout = constraintLayout;
    }

    // Public interface ---------------------------------------------------------------------------

    public abstract void setViewModel(ContactViewModel contactViewModel);

    public ContactViewModel getViewModel() {
        return viewModel;
    }
}
