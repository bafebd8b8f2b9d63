/*
 * Abstract contacts-list binding that holds a listener and exposes an app bar view for a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.ui.contactslist.ContactsListActivity;

/**
 * Base for the contacts list layout. It exposes appbar, and setListener in a subclass stores
 * listener.
 */
public abstract class ContactsListBinding extends ViewDataBinding {
    protected ContactsListActivity.ContactsListener listener;
    public final View appbar;

    public ContactsListBinding(Object bindingComponent, View root, int localFieldCount
        , View dividerView, FrameLayout separatorItem) {
        super(bindingComponent, root, localFieldCount);
        // The view passed as dividerView is the one exposed as appbar.
        this.appbar = dividerView;
    }
    public abstract void setListener(ContactsListActivity.ContactsListener listener);

    public ContactsListActivity.ContactsListener getListener() {
        return listener;
    }
}
