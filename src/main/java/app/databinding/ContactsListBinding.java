package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.ui.contactslist.ContactsListActivity;

/**
 * Base for the contacts list layout. It exposes dividerView, and setListener in a subclass stores
 * listener.
 */
public abstract class ContactsListBinding extends ViewDataBinding {
    public ContactsListActivity.ContactsListener listener;
    public final View dividerView;

    public ContactsListBinding(Object bindingComponent, View root, int localFieldCount
        , View dividerView, FrameLayout separatorItem) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
    }
    public abstract void setListener(ContactsListActivity.ContactsListener listener);
}
