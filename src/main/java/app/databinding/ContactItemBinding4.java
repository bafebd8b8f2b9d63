/*
 * Binds one contact row: an avatar image or an initials label for a contact, and a count text when
 * there is no contact. setContact and setRemainingCount store plain values, set bits 0x2 and 0x1
 * in mDirtyFlags and ask for a rebind, while invalidateAll sets 0x4. executeBindings takes and
 * clears the flags, then recomputes the contact outputs under mask 0x6 and the count text under
 * mask 0x5. Higher bits from 0x8 to 0x4000 are set during a pass to note which branches were
 * taken, and among them only 0x10, 0x80 and 0x400 steer later steps.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.groups.BindingAdapters;
import l.outline.shared.helpers.SharedHelpers;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;

public class ContactItemBinding4 extends ContactBaseBinding {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView avatarView;

    public ContactItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are located by id alone, so the id map is null and the four slots hold the
        // root, the avatar and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ContactItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 observed slots, since neither input is LiveData.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        this.primaryText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.secondaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: count and contact arrive through setters, so there is no observed field to
        // report a change.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones flags with 0x4, which lies in both 0x5 and 0x6, so the
            // first pass writes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int count = this.count;
        Contact contact = this.contact;
        // Built only when the count or a full refresh is dirty; for a count of 3 the helper
        // receives "+" and 3.
        String countJavaLangString = (dirtyFlags & 0x5L) != 0 ? SharedHelpers.concatInt("+", count) : null;
        boolean contactNotNull;
        boolean contactIsCurrentUser;
        int secondaryTextVisibility;
        String contactImage;

        if ((dirtyFlags & 0x6L) != 0) {
            boolean contactNull = contact == null;
            contactNotNull = contact != null;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= contactNull ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (contactNotNull) {
                    // A non-null contact sets 0x10 and 0x400, the bits that let the hasImage
                    // lookup below run.
                    dirtyFlags |= 0x10L | 0x400L;
                } else {
                    dirtyFlags |= 0x8L | 0x200L;
                }
            }
            if (contact != null) {
                contactIsCurrentUser = contact.isCurrentUser();
                contactImage = contact.getImage();
            } else {
                contactIsCurrentUser = false;
                contactImage = null;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= contactIsCurrentUser ? 0x100L : 0x80L;
            }
            // the "+count" label is shown only when there is no contact
            secondaryTextVisibility = contactNull ? View.VISIBLE : View.GONE;
        } else {
            contactImage = null;
            contactNotNull = false;
            secondaryTextVisibility = 0;
            contactIsCurrentUser = false;
        }

        boolean contactHasImage;
        boolean contactHasNoImage;
        // Runs only for a non-null contact in this pass, since 0x10 and 0x400 are set only then;
        // otherwise both image flags stay false.
        if ((dirtyFlags & 0x410L) != 0) {
            if (contact != null) {
                contactHasImage = contact.getHasImage();
            } else {
                contactHasImage = false;
            }
            if ((dirtyFlags & 0x10L) != 0) {
                contactHasNoImage = !contactHasImage;
            } else {
                contactHasNoImage = false;
            }
        } else {
            contactHasNoImage = false;
            contactHasImage = false;
        }

        // Initials are read only when bit 0x80 is set, that is when the contact is present and is
        // not the current user; the current user gets the "me" string, set just below, instead.
        String primaryTextValue = (dirtyFlags & 0x80L) != 0 && contact != null ? contact.getInitials() : null;
        int primaryTextVisibility;
        int avatarViewVisibility;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null contact forces both image flags false, so initials and avatar are both hidden
            // and only the count text is visible.
            if (!contactNotNull) {
                contactHasNoImage = false;
            }
            if (contactIsCurrentUser) {
                primaryTextValue = primaryText.getResources().getString(R.string.me);
            }
            if (!contactNotNull) {
                contactHasImage = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= contactHasNoImage ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= contactHasImage ? 0x40L : 0x20L;
            }
            // initials are shown when there is no picture, the avatar when there is one
            primaryTextVisibility = contactHasNoImage ? View.VISIBLE : View.GONE;
            avatarViewVisibility = contactHasImage ? View.VISIBLE : View.GONE;
        } else {
            primaryTextValue = null;
            primaryTextVisibility = 0;
            avatarViewVisibility = 0;
        }

        // Example: a contact that is not the current user and has no image shows its initials,
        // hides the avatar and hides the count text; a null contact hides initials and avatar and
        // shows the count.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primaryTextValue);
            this.primaryText.setVisibility(primaryTextVisibility);
            this.avatarView.setVisibility(avatarViewVisibility);
            // The image value is passed even when it is null, which happens whenever the contact
            // is null.
            BindingAdapters.loadImage(this.avatarView, contactImage);
            this.secondaryText.setVisibility(secondaryTextVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, countJavaLangString);
        }
    }

    @Override
    public void setContact(@Nullable Contact Contact) {
        this.contact = Contact;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 4 is announced for the contact, and 24 for the count in setRemainingCount.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setRemainingCount(int Count) {
        this.count = Count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
