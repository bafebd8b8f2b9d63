/*
 * Binds a contact and its optional GroupDebt to a share-distribution row with avatar or initials,
 * name, status, debt label, amount, quantity input and a check box. Each setter stores its value
 * and sets a bit (contact 0x1, listener 0x2, debt 0x4), and invalidateAll sets 0x8.
 * executeBindings refreshes the contact views on 0x1 or 0x8 and the debt views on 0x4 or 0x8. The
 * listener is never drawn; it is read only when the check box click reaches onItemClick through
 * the PositionClickListener built in the constructor.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.distribution.fragment.ShareDistributionFragment;
import app.groups.BindingAdapters;
import l.outline.shared.helpers.SharedHelpers;
import app.ui.listener.PositionClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;

public class DebtShareBinding extends ContactDebtBinding implements PositionClickListener.PositionClickCallback {

    // Fields -------------------------------------------------------------------------------------

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;
    public final ImageView avatarView;
    public final TextView amountView;

    // Click listener
    public final View.OnClickListener clickListener;

    // Constructors -------------------------------------------------------------------------------

    public DebtShareBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots and no id map. The private constructor passes slots 2 to 5 and 7 to 9 to the
        // parent and keeps slot 0 as root, 1 as avatar and 6 as amount.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private DebtShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (TextView) bindings[4],   // Status view
              (TextInputEditText) bindings[9], // Quantity input
              (TextView) bindings[5],   // Debt label view
              (TextView) bindings[2],   // Initials view
              (TextView) bindings[3],   // Name view
              (TextInputLayout) bindings[8],  // Quantity layout
              (ImageView) bindings[7]   // Check box
        );

        // Status view
        statusView.setTag(null);

        // Quantity input
        quantityInput.setTag(null);

        // Debt label view
        debtLabelView.setTag(null);

        // Initials view
        initialsView.setTag(null);

        // Name view
        nameView.setTag(null);

        // Quantity layout
        quantityLayout.setTag(null);

        // Root layout
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // Avatar view
        this.avatarView = (ImageView) bindings[1];
        avatarView.setTag(null);

        // Amount view
        this.amountView = (TextView) bindings[6];
        amountView.setTag(null);

        // Check box
        checkBox.setTag(null);

        // invalidateAll below sets 0x8, the only bit that attaches clickListener to the check box,
        // so the listener must be created before it.
        root.setTag(R.id.dataBinding, this);

        clickListener = new PositionClickListener(this, 1);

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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListener(ShareDistributionFragment.ShareDistributionListener _presenter) {
        this.presenter = _presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // executeBindings has no branch for 0x2; only the stored field matters, because
        // onItemClick reads it at click time.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setContact(Contact _contact) {
        this.contact = _contact;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setDebt(GroupDebt _debt) {
        this.debt = _debt;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final Contact contact = this.contact;
        final GroupDebt debt = this.debt;
        
        boolean hasImage = false;
        String initials = null;
        boolean isContactCurrentUser = false;
        String image = null;
        String noPartOfExpenseText = null;
        String debtLabelText = null;
        // 0x9 means a contact change or a full invalidation. With a null contact the locals keep
        // their defaults: no image, null initials and the non-current-user strings.
        if ((dirtyFlags & 0x9) != 0) {
            if (contact != null) {
                hasImage = contact.getHasImage();
                initials = contact.getInitials();
                isContactCurrentUser = contact.isCurrentUser();
                image = contact.getImage();
            }

            if ((dirtyFlags & 0x9) != 0) {
                if (hasImage) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x9) != 0) {
                if (isContactCurrentUser) {
                    // Only 0x400000, set for someone other than the current user, is read again
                    // below, where it decides whether the contact name is loaded.
                    dirtyFlags |= 0x2000L | 0x20000L | 0x800000L;
                }
                else {
                    dirtyFlags |= 0x1000L | 0x10000L | 0x400000L;
                }
            }

            // Both strings are picked by isContactCurrentUser, for example take_on versus owes_you
            // for the debt label, and they are built even when contact is null.
            noPartOfExpenseText = statusView.getResources().getString(isContactCurrentUser? R.string.no_part_of_expense_current_user : R.string.no_part_of_expense);
            debtLabelText = debtLabelView.getResources().getString(isContactCurrentUser? R.string.take_on : R.string.owes_you);
        }

        float amount = 0;
        float quantity = 0;
        boolean debtIsNull = false;
        int debtLabelVisibility = 0;
        String quantityInputQuantity = null;
        int statusViewVisibility = 0;
        float rootAlpha = 0;
        String quantityDescription = null;
        Drawable checkBoxDrawable = null;
        if ((dirtyFlags & 0xC) != 0) {
            if (debt != null) {
                amount = debt.getAmount();
                quantity = debt.getQuantity();
            }
            // A missing debt marks the contact as outside the expense: status visible, debt label
            // and amount gone, row at half alpha and the plain check box drawable. A present debt
            // reverses each of these.
            debtIsNull = debt == null;
            if ((dirtyFlags & 0xC) != 0) {
                if (debtIsNull) {
                    dirtyFlags |= 0x200L | 0x800L | 0x8000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L | 0x4000L | 0x100000L;
                }
            }

            debtLabelVisibility = debtIsNull? View.GONE : View.VISIBLE;
            statusViewVisibility = debtIsNull? View.VISIBLE : View.GONE;
            rootAlpha = debtIsNull? 0.5f : 1.0f;
            // quantity is truncated to int before both uses, so 2.9 becomes 2 for the input text
            // and for choosing the plural of R.plurals.shares; a null debt gives 0.
            quantityInputQuantity = SharedHelpers.concatInt("", (int)quantity);
            quantityDescription = SharedHelpers.concatStrings(" ", quantityLayout.getResources().getQuantityString(R.plurals.shares, (int)quantity));
            checkBoxDrawable = AppCompatResources.getDrawable(checkBox.getContext(), debtIsNull? R.drawable.ic_checkbox_16dp : R.drawable.ic_checkbox_checked_16dp);
        }

        String participantName = null;
        // Depends on the 0x400000 bit set in the contact block above, so this must run after it.
        // For the current user the name stays null here and is replaced below.
        if ((dirtyFlags & 0x400000L) != 0 && contact != null) {
            participantName = contact.getName();
        }

        // The avatar is shown for contacts with an image and for the current user
        int initialsVisibility = 0;
        int avatarVisibility = 0;
        if ((dirtyFlags & 0x9) != 0) {
            boolean showAvatar = hasImage || isContactCurrentUser;
            if ((dirtyFlags & 0x9) != 0) {
                if (showAvatar) {
                    dirtyFlags |= 0x80L | 0x80000L;
                } else {
                    dirtyFlags |= 0x40L | 0x40000L;
                }
            }
            initialsVisibility = showAvatar? View.INVISIBLE : View.VISIBLE;
            avatarVisibility = showAvatar? View.VISIBLE : View.GONE;
        }

        // The current user gets the you_parenthesis string instead of a name. Outside a contact or
        // full update the value is null, and nameView is left as it is, since it is written only
        // under the same mask.
        if ((dirtyFlags & 0x9) != 0) {
            if (isContactCurrentUser) {
                participantName = nameView.getResources().getString(R.string.you_parenthesis);
            }
        } else {
            participantName = null;
        }

        if ((dirtyFlags & 0x9) != 0) {
            // View BindingAdapters
            TextViewBindingAdapter.setText(this.statusView, noPartOfExpenseText);
            TextViewBindingAdapter.setText(this.debtLabelView, debtLabelText);

            TextViewBindingAdapter.setText(this.initialsView, initials);
            this.initialsView.setVisibility(initialsVisibility);

            TextViewBindingAdapter.setText(this.nameView, participantName);
            this.avatarView.setVisibility(avatarVisibility);

            BindingAdapters.loadImage(this.avatarView, image);
        }

        if ((dirtyFlags & 0xC) != 0) {
            // View BindingAdapters
            this.statusView.setVisibility(statusViewVisibility);
            TextViewBindingAdapter.setText(this.quantityInput, quantityInputQuantity);

            this.debtLabelView.setVisibility(debtLabelVisibility);
            this.quantityLayout.setSuffixText(quantityDescription);

            // amountView reuses the debt label's visibility, so both hide together when there is
            // no debt.
            this.amountView.setVisibility(debtLabelVisibility);
            BindingAdapters.setAmount(this.amountView, amount, "€", false);

            this.checkBox.setImageDrawable(checkBoxDrawable);

            // The SDK check guards setAlpha, which views offer from API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(rootAlpha);
            }
        }

        // Click listener
        if ((dirtyFlags & 0x8) != 0) {
            // Attached only on a full invalidation (0x8), which the constructor triggers, so the
            // setters never re-attach it.
            this.checkBox.setOnClickListener(clickListener);
        }
    }

    // PositionClickListener ----------------------------------------------------------------------

    @Override
    public final void onItemClick(int position, View view) {
        // Position and view are ignored. Any click calls onConfirm on the current listener, and
        // nothing happens while none is set.
        final ShareDistributionFragment.ShareDistributionListener presenter = this.presenter;

        final boolean presenterNotNull = (presenter != null);
        if (presenterNotNull) {
            presenter.onConfirm();
        }
    }
}
