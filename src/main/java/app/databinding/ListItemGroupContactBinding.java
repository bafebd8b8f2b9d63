/*
 * Binds one Contact to a member row: its name, its initials and its image string, which loadImage
 * puts into the avatar. setContact stores the contact and sets bit 0x1, and invalidateAll sets
 * 0x2. executeBindings takes and clears the bits under the lock, then writes all three views when
 * either bit is set. No LiveData is observed, so changes inside a Contact appear only after
 * setContact or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.groups.BindingAdapters;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;

/**
 * One member row of the group members screen: the contact's name, its initials and its avatar.
 */
public class ListItemGroupContactBinding extends ContactItemBinding {

    // bit 0 (0x1L): contact, bit 1 (0x2L): full rebind
    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;
    public final ImageView avatarImage;

    public ListItemGroupContactBinding(DataBindingComponent bindingComponent, View root) {
        // No id map: the root and the three tagged views, binding_1 to binding_3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListItemGroupContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The two text views are held by the base class, so their tags are cleared only after
        // super has stored them.
        this.contactName.setTag(null);
        this.phone.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; 0x2 still falls inside the
            // 0x3 mask and forces a full write.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContact(Contact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The contact is read after the flags are cleared, so a setContact during binding sets 0x1
        // again and leads to another pass.
        Contact contact = mContact;
        String contactNameText = null;
        String contactInitials = null;
        String contactImage = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null contact leaves all three values null, so both texts are cleared and loadImage
            // receives null.
            if (contact != null) {
                contactNameText = contact.getName();
                contactInitials = contact.getInitials();
                contactImage = contact.getImage();
            }
            TextViewBindingAdapter.setText(this.contactName, contactNameText);
            // The initials are written into the view named phone.
            TextViewBindingAdapter.setText(this.phone, contactInitials);
            BindingAdapters.loadImage(this.avatarImage, contactImage);
        }
    }
}
