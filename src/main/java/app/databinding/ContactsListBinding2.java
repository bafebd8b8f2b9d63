/*
 * Concrete binding for the contacts list screen. The constructor maps the layout into a three-slot
 * array, hands the app bar and container to the parent binding and keeps the root LinearLayout
 * itself. No values are pushed to views, so executeBindings only clears the dirty flags, and
 * setListener stores the listener without scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.contactslist.ContactsListActivity;
import androidx.databinding.DataBindingComponent;

public class ContactsListBinding2 extends ContactsListBinding {

    public static final SparseIntArray viewIdMap;

    // Static initializer -------------------------------------------------------------------------

    static {
        // Slot 0 of the mapped array is the root; views with these ids land in slots 1 and 2,
        // which the private constructor casts to the app bar View and the container FrameLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appbar, 1);
        viewIdMap.put(R.id.container, 2);
    }

    // Fields -------------------------------------------------------------------------------------

    public long dirtyFlags = -1;

    public final LinearLayout rootLayout;

    // Constructors -------------------------------------------------------------------------------

    public ContactsListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ContactsListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (View) bindings[1],
              (FrameLayout) bindings[2]);

        // Root layout
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    // Public interface ---------------------------------------------------------------------------

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit used; hasPendingBindings reports true until executeBindings
            // resets the flags to zero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setListener(ContactsListActivity.ContactsListener contactsListener) {
        // Stored directly with no dirty bit, because executeBindings writes nothing that depends
        // on it.
        this.listener = contactsListener;
    }
}
