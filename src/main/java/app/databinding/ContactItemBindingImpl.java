/*
 * Binds a contact list row. setContact and setPresenter store their variable, set a bit in
 * mDirtyFlags and request a rebind; executeBindings then reads the contact to fill the initials
 * text, the name text and the avatar image. The action button gets a PositionClickListener that
 * routes clicks back to onItemClick, which calls onRemove on the presenter when one is set. Every
 * read and write of the dirty mask happens while holding the binding's own lock, so setters and
 * the rebind pass see one consistent mask.
 */
package app.databinding;

import android.view.View;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import app.ui.listener.PositionClickListener;
import app.creategroup.summary.CreateGroupSummaryFragment.ContactRemovalListener;
import app.groups.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactItemBindingImpl extends ContactItemBinding2 implements PositionClickListener.PositionClickCallback  {

    /**
     * Created once in the constructor with id 1, and attached to the action button only on a full
     * rebind.
     */
    public final android.view.View.OnClickListener mCallback1;
    public final androidx.constraintlayout.widget.ConstraintLayout contactLayout;
    public final android.widget.ImageView avatarImage;

    public ContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds the layout's five tagged views, at indices 0 to 4, under root before handing them
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's binding tag is cleared once it has been mapped, and root is tagged
        // with this binding so the binding can be found from the view.
        this.actionButton.setTag(null);
        this.nameView.setTag(null);
        this.contactLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contactLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.amountView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new PositionClickListener(this, 1);
        // Starts with a full rebind, so the first pass sets both the click listener and the
        // contact fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced, not ORed: bit 2 alone selects both the contact block (mask
                // 0x5) and the listener block (mask 0x4).
                mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setPresenter(ContactRemovalListener Presenter) {
        this.viewModel = Presenter;
        synchronized(this) {
            // Bit 1 is in neither mask 0x5 nor mask 0x4, so a new presenter changes no view;
            // onItemClick reads the presenter directly at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setContact(Contact Contact) {
        this.contact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a setter that runs during the pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contactHasImage = false;
        int avatarVisibility = 0;
        int initialsVisibility = 0;
        java.lang.String contactInitials = null;
        Contact contact = this.contact;
        java.lang.String contactName = null;
        java.lang.String contactImage = null;

        // Mask 0x5 means a new contact (bit 0) or a full rebind (bit 2). A null contact leaves
        // hasImage false and the initials, name and image null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (contact != null) {
                    // read contact.hasImage
                    contactHasImage = contact.getHasImage();
                    // read contact.initials
                    contactInitials = contact.getInitials();
                    // read contact.name
                    contactName = contact.getName();
                    // read contact.image
                    contactImage = contact.getImage();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(contactHasImage) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read contact.hasImage ? View.VISIBLE : View.GONE
                avatarVisibility = ((contactHasImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contact.hasImage ? View.INVISIBLE : View.VISIBLE
                if (contactHasImage) {
                    // With an image, the initials become INVISIBLE and keep their layout space
                    // under the avatar. Without one, they stay at the initial value 0, which is
                    // VISIBLE, while the avatar becomes GONE.
                    initialsVisibility = android.view.View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full rebind and is not changed after that.
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // nameView receives the initials and amountView receives the contact's name.
            TextViewBindingAdapter.setText(this.nameView, contactInitials);
            this.nameView.setVisibility(initialsVisibility);
            this.avatarImage.setVisibility(avatarVisibility);
            // loadImage is called on every contact rebind, even when contactImage is null.
            BindingAdapters.loadImage(this.avatarImage, contactImage);
            TextViewBindingAdapter.setText(this.amountView, contactName);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View view) {
        ContactRemovalListener presenter = this.viewModel;
        boolean presenterJavaLangObjectNull = false;

        // The click does nothing when no presenter is set; index and view are not read.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onRemove();
        }
    }
    // bit 0: contact set, bit 1: presenter set, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
