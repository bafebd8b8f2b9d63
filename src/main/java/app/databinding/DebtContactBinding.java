/*
 * Binds one GroupDebt to a row showing the debtor's avatar or initials, a name or "you" status
 * line, and the amount. setDebt stores the debt and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, then recomputes every view when
 * either bit is present. Contact data is reached only through the debt, so a null debt or null
 * contact leaves the texts null, the amount at 0 and the avatar hidden.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.groups.BindingAdapters;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class DebtContactBinding extends GroupDebtBinding {

    // Fields -------------------------------------------------------------------------------------

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;
    public final ImageView avatarView;

    // Constructors -------------------------------------------------------------------------------

    public DebtContactBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots and no id map; the private constructor reads slot 0 as root, 1 as avatar, 2
        // as initials, 3 as status and 4 as amount.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private DebtContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[4],   // Amount view
                (TextView) bindings[2],   // Initials view
                (TextView) bindings[3]);  // Status view

        amountView.setTag(null);

        initialsView.setTag(null);

        // Root view
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // Avatar
        avatarView = (ImageView) bindings[1];
        avatarView.setTag(null);

        // Status
        statusView.setTag(null);


        // Registering the binding on the root lets the library find it from the view.
        // invalidateAll comes last because it schedules the first bind, which reads the views
        // assigned above.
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDebt(GroupDebt _debt) {
        this.debt = _debt;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 8 and schedules executeBindings; the 0x1 bit set above is
        // what makes that pass recompute the views.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a setter called during this pass
            // sets fresh bits, which lead to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final GroupDebt debt = this.debt;

        Contact contact = null;
        float amount = 0;
        String initials = null;
        boolean hasImage = false;
        String image = null;
        boolean isContactCurrentUser = false;

        if ((dirtyFlags & 0x3) != 0) {
            if (debt != null) {
                amount = debt.getAmount();
                contact = debt.getContact();
            }

            if (contact != null) {
                initials = contact.getInitials();
                hasImage = contact.getHasImage();
                image = contact.getImage();
                isContactCurrentUser = contact.isCurrentUser();
            }

            // The 0x40/0x80 and 0x100/0x200 bits are added only to this local copy; of them, only
            // 0x100 is tested later, to decide whether the contact name is fetched.
            if ((dirtyFlags & 0x3) != 0) {
                if (hasImage) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x3) != 0) {
                if (isContactCurrentUser) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        // The avatar is shown for contacts with an image and for the current user
        int avatarVisibility = 0;
        int initialsVisibility = 0;
        if ((dirtyFlags & 0x3) != 0) {
            boolean showAvatar = hasImage || isContactCurrentUser;
            if ((dirtyFlags & 0x3) != 0) {
                if (showAvatar) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            // Example: a contact with no image who is not the current user gets avatar GONE and
            // initials VISIBLE. With an image, or for the current user, the avatar is VISIBLE and
            // the initials INVISIBLE, so the initials still hold their space.
            avatarVisibility = showAvatar? View.VISIBLE : View.GONE;
            initialsVisibility = showAvatar? View.INVISIBLE : View.VISIBLE;
        }

        String contactName = null;
        // 0x100 is set only when the contact is not the current user, so the name is fetched just
        // for other people.
        if ((dirtyFlags & 0x100L) != 0 && contact != null) {
            contactName = contact.getName();
        }

        String statusText = null;
        if ((dirtyFlags & 0x3) != 0) {
            // The current user gets the you_parenthesis string; anyone else gets contactName,
            // which stays null when the debt or contact is null.
            statusText = isContactCurrentUser?
                    statusView.getResources().getString(R.string.you_parenthesis) :
                    contactName;
        }

        if ((dirtyFlags & 0x3) != 0) {
            // View BindingAdapters
            BindingAdapters.setAmount(this.amountView, amount, "€", false);
            TextViewBindingAdapter.setText(this.initialsView, initials);
            this.initialsView.setVisibility(initialsVisibility);
            this.avatarView.setVisibility(avatarVisibility);
            BindingAdapters.loadImage(this.avatarView, image);
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
    }
}
