/*
 * Binds a contact list row to a ContactViewModel: a favourite icon, a phone icon, initials, and
 * one of two text layouts. One layout shows only the display name; the other shows the display
 * name with the contact number. setItem, and setViewModel through it, store the view model, raise
 * bit 0x1 and request a rebind; invalidateAll sets 0x2. executeBindings takes and clears the bits
 * under the lock. It derives visibility codes from the favourite flag, the name and the phone
 * state, and applies them to all seven views whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import es.syteza.appbizum.R;
import app.contacts.list.ContactViewModel;
import app.data.entity.ContactsEntity;
import app.groups.BindingAdapters;

public class OperationItemBinding3 extends ItemStatusBinding {

    public long dirtyFlags;

    public OperationItemBinding3(@NonNull final DataBindingComponent _bindingComponent, @NonNull final View _root) {
        // The layout's views are mapped once and handed to the private constructor
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, null));
    }

    private OperationItemBinding3(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
        // Slot 0 is the container, and slots 1 to 6 are the icons and labels, in the order the
        // superclass constructor expects.
        super(_bindingComponent, _root,0,
            (ImageView) bindings[2],
            (ImageView) bindings[1],
            (TextView) bindings[3],
            (ConstraintLayout) bindings[0],
            (TextView) bindings[6],
            (TextView) bindings[4],
            (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.secondIcon.setTag(null);
        this.primaryLabel.setTag(null);
        this.container.setTag(null);
        this.secondaryLabel.setTag(null);
        this.amountLabel.setTag(null);
        this.statusLabel.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        ContactViewModel contactViewModel;
        String phone = null;
        String initials;
        String number;
        String displayName;
        int n;
        int n2;
        int n3;
        int n4;
        boolean empty;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        contactViewModel = this.viewModel;

        // With a null view model, the favourite icon and the initials are hidden. The second text
        // layout is shown, but its texts are empty.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            boolean favorite;
            boolean b;
            String firstInitials;
            boolean noPhone;
            if (contactViewModel != null) {
                favorite = contactViewModel.isFavorite();
                final boolean favorite2 = contactViewModel.isFavorite();
                // b ends up true when the contact is a favourite or its entity name is null or
                // empty. A non-favourite with a non-empty name gives false.
                b = true;
                if (!favorite2) {
                    // getContactData() must already hold a value here, because the name is read
                    // from it directly.
                    final ContactsEntity contactsEntity = contactViewModel.getContactData().getValue();

                    String s = contactsEntity.name;
                    // only a contact with a name falls back to the favourite flag
                    if (s != null && s.length() != 0)
                        b = contactViewModel.isFavorite();
                }
                else b = contactViewModel.isFavorite();

                // Initials are fetched twice. firstInitials only feeds the empty check for the
                // phone icon, while initials becomes the displayed text.
                firstInitials = contactViewModel.getInitials();
                phone = contactViewModel.getPhone();
                noPhone = contactViewModel.hasNoPhone();
                initials = contactViewModel.getInitials();
                final ContactsEntity contactsEntity2 = contactViewModel.getContactData().getValue();

                number = contactsEntity2.number;
                displayName = contactViewModel.getDisplayName();
            }
            else {
                displayName = null;
                firstInitials = null;
                number = null;
                phone = null;
                initials = null;
                favorite = false;
                b = false;
                noPhone = false;
            }

            if ((dirtyFlags & 0x3L) != 0L)
                dirtyFlags |= (favorite ? 128L : 64L);

            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= (b ? 8L : 4L);
                dirtyFlags |= (b ? 512L : 256L);
            }
            if ((dirtyFlags & 0x3L) != 0L)
                dirtyFlags |= (noPhone ? 32L : 16L);

            // 0 is VISIBLE and 4 is INVISIBLE, which keeps the view's space. n2 shows the
            // favourite icon, and n shows the initials only when there is no phone. n4 shows
            // secondaryLabel when b is true, and n3 shows amountLabel and statusLabel when b is
            // false, so exactly one layout is visible.
            n = 4;
            n2 = favorite ? 0 : 4;
            n3 = (b ? 4 : 0);
            n4 = (b ? 0 : 4);
            if (noPhone)
                n = 0;

            // A null firstInitials counts as not empty.
            empty = firstInitials != null ? firstInitials.isEmpty() : false;
        }
        else {
            displayName = null;
            number = null;
            initials = null;
            n2 = 0;
            empty = false;
            n = 0;
            n4 = 0;
            n3 = 0;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.iconImage.setVisibility(n2);
            // phone stays null whenever the view model is null or bit 0x3 is clear.
            BindingAdapters.bindPhoneIcon(this.secondIcon, phone, empty);
            TextViewBindingAdapter.setText(this.primaryLabel, initials);
            this.primaryLabel.setVisibility(n);
            TextViewBindingAdapter.setText(this.secondaryLabel, displayName);
            this.secondaryLabel.setVisibility(n4);
            TextViewBindingAdapter.setText(this.amountLabel, displayName);
            this.amountLabel.setVisibility(n3);
            TextViewBindingAdapter.setText(this.statusLabel, number);
            this.statusLabel.setVisibility(n3);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setItem(final ContactViewModel contactViewModel) {
        viewModel = contactViewModel;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setViewModel(final ContactViewModel contactViewModel) {
        setItem(contactViewModel);
    }

}
