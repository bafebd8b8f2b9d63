package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.group.dialogs.RemoveContactDialogFragment.RemoveContactClickListener;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import app.groups.BindingAdapters;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;

/**
 * Binds a Contact, its Group and a RemoveContactClickListener to a confirmation row with a
 * message, an avatar or initials, and a remove button. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings then recomputes only the views whose inputs
 * changed. The remove button's PositionClickListener leads to onItemClick, which reads the current
 * listener at click time, so setting the listener alone changes no view.
 */
public class ContactRemoveBindingImpl2 extends ContactRemoveBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Bits: 0x1 group, 0x2 contact, 0x4 listener, 0x8 full rebind. Mask 0xb (group, contact or
     * full) drives the message, and mask 0xa (contact or full) drives the avatar and the initials.
     */
    public long mDirtyFlags = -1;
    // views
    public final LinearLayout rootLayout;
    public final TextView nameText;
    public final ImageView avatarImage;
    public final TextView initialsText;
    public final Button removeButton;
    // listeners
    public final android.view.View.OnClickListener removeClickListener;

    public ContactRemoveBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // All five views are tagged, so mapBindings needs no id table. The slots run root, name,
        // avatar, initials, button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ContactRemoveBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.initialsText = (TextView) bindings[3];
        this.initialsText.setTag(null);
        this.removeButton = (Button) bindings[4];
        this.removeButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        removeClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(RemoveContactClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setContact(Contact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setGroup(Group Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
            // The position is not checked because only one listener exists; a null listener makes
            // the click a no-op.
            RemoveContactClickListener listener = mListener;
            if (listener != null) {
            listener.onConfirm();
            }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Group group = mGroup;
        Contact contact = mContact;
        java.lang.String message = null;
        java.lang.String initials = null;
        java.lang.String image = null;
        int avatarVisibility = 0;
        int initialsVisibility = 0;

        if ((dirtyFlags & 0xbL) != 0) {
                java.lang.String groupTitle = (group != null) ? group.getTitle() : null;
                java.lang.String contactName = (contact != null) ? contact.getName() : null;
                // The contact name is the first format argument and the group title the second. A
                // missing contact or group passes null for its argument.
                message = nameText.getResources().getString(R.string.confirm_contact_remove, contactName, groupTitle);

            if ((dirtyFlags & 0xaL) != 0) {
                boolean initialsHasImage = false;
                // With a null contact, hasImage stays false. The initials view is then shown with
                // null text, and loadImage receives a null image.
                if (contact != null) {
                    initialsHasImage = contact.getHasImage();
                    initials = contact.getInitials();
                    image = contact.getImage();
                }

            if((dirtyFlags & 0xaL) != 0) {
                if(initialsHasImage) {
                        dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x40L;
                }
            }

                // the picture and the initials are shown in turn
                avatarVisibility = initialsHasImage ? android.view.View.VISIBLE : android.view.View.GONE;
                initialsVisibility = initialsHasImage ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, message);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.avatarImage.setVisibility(avatarVisibility);
            // The image is handed to the app's loadImage adapter on every contact change or full
            // rebind.
            BindingAdapters.loadImage(this.avatarImage, image);
            TextViewBindingAdapter.setText(this.initialsText, initials);
            this.initialsText.setVisibility(initialsVisibility);
        }
        // The click listener is attached only on the full-rebind pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.removeButton.setOnClickListener(removeClickListener);
        }
    }
}
