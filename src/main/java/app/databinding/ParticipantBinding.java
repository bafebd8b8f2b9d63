/*
 * Abstract binding for a participant row, bound to a DetailOperationViewModel. It holds an avatar,
 * a title, a check icon, and name, status and share texts inside a root ConstraintLayout.
 * getViewModel returns the public mViewModel field, and setViewModel is supplied by a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.operation.detail.action.DetailOperationViewModel;

// Class implementation -------------------------------------------------------------------------

public abstract class ParticipantBinding extends ViewDataBinding {

    // Fields -------------------------------------------------------------------------------------

    // Data binding
    public DetailOperationViewModel mViewModel;
    
    // Avatar contents
    public final ImageView avatarView;
    public final TextView titleView;
    
    // Participant icon
    public final ImageView checkIcon;
    
    // Participant info
    public final TextView nameView;
    public final TextView statusView;
    public final TextView shareView;
    
    // Root layout
    public final ConstraintLayout rootLayout;

    // Constructors -------------------------------------------------------------------------------

    public ParticipantBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, ImageView imageView,
                              ImageView imageView1, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView2,
                              TextView textView3, TextView textView4, TextView textView5) {
        super(bindingComponent, root, localFieldCount);
        
        // titleView comes from the first argument, ahead of the ImageViews.
        this.titleView = textView;
        this.avatarView = imageView;
        // checkIcon comes from the third ImageView argument and shareView from the last TextView.
        // Both are chosen by position, so reordering parameters of the same type would silently
        // swap views.
        this.checkIcon = imageView2;
        this.rootLayout = constraintLayout;
        this.nameView = textView2;
        this.statusView = textView3;
        this.shareView = textView5;
    }
    
    // Public interface ---------------------------------------------------------------------------

    public DetailOperationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(DetailOperationViewModel detailOperationViewModel);
}
