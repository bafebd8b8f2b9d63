/*
 * Binds one contact row of a debt split. The contact sets the name, the initials or avatar and two
 * texts. The group debt sets whether the row counts as included, shown through a checkbox icon,
 * the quantity, the amount and the row opacity. setContact, setDebt and setToggleCallback store
 * their value, raise a dirty bit and request a rebind; executeBindings then rewrites only the view
 * groups whose bits are set. A tap on the checkbox view calls onToggle on the stored callback.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.distribution.fragment.PercentageDistributionFragment;
import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;

public class ContactDebtItemBinding extends BaseContactDebtBinding implements PositionClickListener.PositionClickCallback {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Click listener built around this object with id 1; it is attached in executeBindings only on
     * a full refresh.
     */
    public final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 contact, 0x2 toggle callback, 0x4 group debt, 0x8 full refresh. Higher bits are
     * set only on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ImageView avatarView;
    public final TextView amountView;
    
    public ContactDebtItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots and no includes; slot 9, the quantity layout, is found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    
    private ContactDebtItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 5, 7, 8 and 9 go to the base class; slots 0, 1 and 6 are kept as this class's
        // own fields.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextInputEditText) bindings[8], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextInputLayout) bindings[9], (ImageView) bindings[7]);
        titleView.setTag(null);
        amount.setTag(null);
        nameView.setTag(null);
        debtView.setTag(null);
        totalView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        avatarView = (ImageView) bindings[1];
        avatarView.setTag(null);
        amountView = (TextView) bindings[6];
        amountView.setTag(null);
        avatar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll so that the first pass, which carries bit 0x8, can attach
        // it.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which each view-writing mask in executeBindings (0x9, 0xc and
                // 0x8) includes, so one full refresh rewrites every view and attaches the click
                // listener.
                mDirtyFlags = 8L;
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
        // There are no observed slots, so nothing outside can dirty this binding; it rebinds only
        // after a setter or invalidateAll.
        return false;
    }
    
    @Override
    public void setToggleCallback(PercentageDistributionFragment.DebtToggleCallback Item) {
        this.item = Item;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, because onItemClick reads the callback at
            // click time and replacing it needs no view update.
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
    public void setDebt(GroupDebt GroupDebt) {
        this.groupDebt = GroupDebt;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Contact contact = this.contact;
        GroupDebt groupDebt = this.groupDebt;
        // contact (0x1) or invalidate-all (0x8)
        long contactFlags = dirtyFlags & 0x9L;
        boolean contactHasImage;
        String contactInitials;
        boolean contactCurrentUser;
        String contactImage;
        String expenseText;
        String debtText;
        if (contactFlags != 0L) {
            if (contact != null) {
                contactHasImage = contact.getHasImage();
                contactInitials = contact.getInitials();
                contactCurrentUser = contact.isCurrentUser();
                contactImage = contact.getImage();
            } else {
                contactHasImage = false;
                contactInitials = null;
                contactCurrentUser = false;
                contactImage = null;
            }
            if (contactFlags != 0L) {
                dirtyFlags |= contactHasImage ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (contactCurrentUser) {
                    // 0x400000 is set only for a contact who is not the current user, and only
                    // then is the contact's own name read at the name step.
                    dirtyFlags = dirtyFlags | 0x2000L | 0x20000L | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x10000L | 0x400000L;
                }
            }
            // Both texts depend on whether the contact is the current user; a null contact leaves
            // contactCurrentUser false, so the other strings are used.
            expenseText = titleView.getResources().getString(contactCurrentUser ? R.string.no_part_of_expense_current_user : R.string.no_part_of_expense);
            debtText = nameView.getResources().getString(contactCurrentUser ? R.string.take_on : R.string.owes_you);
        } else {
            contactHasImage = false;
            contactInitials = null;
            expenseText = null;
            debtText = null;
            contactImage = null;
            contactCurrentUser = false;
        }
        int gone = 8;
        float groupDebtAmount = 0.0F;
        // group debt (0x4) or invalidate-all (0x8)
        long groupDebtFlags = dirtyFlags & 0xcL;
        int debtVisibility;
        String quantityText;
        Drawable checkboxDrawable;
        int expenseVisibility;
        float rootAlpha;
        if (groupDebtFlags != 0L) {
            float groupDebtQuantity;
            if (groupDebt != null) {
                groupDebtAmount = groupDebt.getAmount();
                groupDebtQuantity = groupDebt.getQuantity();
            } else {
                groupDebtQuantity = 0.0F;
            }
            // A null debt marks the contact as left out of the split; any debt object, whatever
            // its quantity, marks the row as included.
            boolean groupDebtEmpty = groupDebt == null;
            if (groupDebtFlags != 0L) {
                if (groupDebtEmpty) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x8000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x4000L | 0x100000L;
                }
            }
            // The cast truncates toward zero, so a quantity of 2.7 shows as "2"; a null debt keeps
            // quantity 0 and shows "0".
            int quantityInt = (int) groupDebtQuantity;
            checkboxDrawable = AppCompatResources.getDrawable(avatar.getContext(), groupDebtEmpty ? R.drawable.ic_checkbox_16dp : R.drawable.ic_checkbox_checked_16dp);
            // 0 and 8 are View.VISIBLE and View.GONE: the no-part-of-expense text shows only
            // without a debt, and the debt label and amount show only with one.
            expenseVisibility = groupDebtEmpty ? 0 : 8;
            // Rows without a debt are drawn at half opacity.
            rootAlpha = groupDebtEmpty ? 0.5F : 1.0F;
            if (groupDebtEmpty) {
                debtVisibility = 8;
            } else {
                debtVisibility = 0;
            }
            quantityText = "" + quantityInt;
        } else {
            // These defaults never reach the views, because the debt writes below test the same
            // 0xc mask.
            debtVisibility = 0;
            checkboxDrawable = null;
            quantityText = null;
            groupDebtAmount = 0.0F;
            expenseVisibility = 0;
            rootAlpha = 0.0F;
        }
        // For the current user 0x400000 is clear, so the name starts as null and is replaced by
        // the you_parenthesis string below.
        String contactName = (dirtyFlags & 0x400000L) != 0L && contact != null ? contact.getName() : null;
        long imageFlags = dirtyFlags & 0x9L;
        int initialsVisibility;
        int avatarVisibility;
        if (imageFlags != 0L) {
            boolean showImage;
            // Example: the current user without a photo still gets the avatar view, since
            // showImage is hasImage or currentUser.
            if (contactHasImage) {
                showImage = true;
            } else {
                showImage = contactCurrentUser;
            }
            if (imageFlags != 0L) {
                if (showImage) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x80000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x40000L;
                }
            }
            // 4 is View.INVISIBLE, so the initials keep their space while the avatar shows; the
            // avatar is removed with GONE while the initials show.
            initialsVisibility = showImage ? 4 : 0;
            avatarVisibility = showImage ? 0 : gone;
        } else {
            initialsVisibility = 0;
            avatarVisibility = 0;
        }
        long nameFlags = dirtyFlags & 0x9L;
        if (nameFlags != 0L) {
            if (contactCurrentUser) {
                contactName = totalView.getResources().getString(R.string.you_parenthesis);
            }
        } else {
            contactName = null;
        }
        if (nameFlags != 0L) {
            // titleView and nameView get their text here from the contact and their visibility
            // below from the debt, so the two halves update independently.
            TextViewBindingAdapter.setText(titleView, expenseText);
            TextViewBindingAdapter.setText(nameView, debtText);
            TextViewBindingAdapter.setText(debtView, contactInitials);
            debtView.setVisibility(initialsVisibility);
            TextViewBindingAdapter.setText(totalView, contactName);
            avatarView.setVisibility(avatarVisibility);
            // The image value is passed even when the avatar is hidden, and it is null for a null
            // contact.
            BindingAdapters.loadImage(avatarView, contactImage);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            titleView.setVisibility(expenseVisibility);
            TextViewBindingAdapter.setText(amount, quantityText);
            nameView.setVisibility(debtVisibility);
            amountView.setVisibility(debtVisibility);
            // The amount is written with the euro sign; with a null debt groupDebtAmount stays 0
            // and the amount view is hidden.
            BindingAdapters.setAmount(amountView, groupDebtAmount, "€", false);
            avatar.setImageDrawable(checkboxDrawable);
            // setAlpha exists only from API level 11, hence the version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.rootLayout.setAlpha(rootAlpha);
            }
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Attached only on a full refresh, which the constructor triggers; the listener finds
            // the current callback at click time.
            avatar.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Copied into a local so the null check and the call use the same reference; id and view
        // are ignored, and a click with no callback set does nothing.
        app.distribution.fragment.PercentageDistributionFragment.DebtToggleCallback item = this.item;
        boolean itemJavaLangObjectNull = false;
    
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onToggle();
        }
    }
        
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 9 is the TextInputLayout passed to the base constructor.
        sViewsWithIds.put(R.id.debt_box, 9);
    }
}
