/*
 * Abstract data-binding base for a contact row. It exposes an action button, a name view and an
 * amount view, along with the contact and the removal listener bound to it. A concrete subclass
 * supplies setContact and setPresenter, and the getters here return whatever the stored fields
 * hold at the time.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.creategroup.summary.CreateGroupSummaryFragment;
import es.syteza.appbizum.models.Contact;

// Class definition -----------------------------------------------------------------------------

public abstract class ContactItemBinding2 extends ViewDataBinding {

    // Fields -------------------------------------------------------------------------------------

    // Data binding
    protected Contact contact;
    public CreateGroupSummaryFragment.ContactRemovalListener viewModel;

    // Avatar contents
    public final TextView amountView;
    public final TextView nameView;

    // Actions
    public final MaterialButton actionButton;

    // Constructors -------------------------------------------------------------------------------

    public ContactItemBinding2(Object bindingComponent, View root, int localFieldCount,
                               MaterialButton materialButton, TextView textView, TextView textView2) {
        super(bindingComponent, root, localFieldCount);

        // Actions
        this.actionButton = materialButton;

        // Avatar contents
        this.nameView = textView2;
        // The two TextView arguments are matched by position: the first becomes amountView and the
        // second nameView, so callers must pass them in that order.
        this.amountView = textView;
    }

    // Public interface ---------------------------------------------------------------------------

    public abstract void setPresenter(CreateGroupSummaryFragment.ContactRemovalListener viewModel);

    public abstract void setContact(Contact contact);

    public CreateGroupSummaryFragment.ContactRemovalListener getPresenter() {
        return viewModel;
    }

    public Contact getContact() {
        return contact;
    }
}
