/*
 * Concrete binding for a group account row that turns one GroupAccount into texts, an avatar and
 * visibility states. setGroupAccount sets bit 1 and invalidateAll sets bit 2. executeBindings
 * snapshots and clears the bits; when either is set, it reads the account and its contact once,
 * derives every text and visibility, then writes all views in one pass. With no account, the
 * values fall back to null texts, a zero balance and the states chosen for false flags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupAccount;

import app.groups.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class GroupAccountBinding extends GroupAccountBaseBinding {

    /**
     * Views from slots 0, 1, 2, 7 and 8 that the base class does not take.
     */
    public final ImageView avatarImage;
    public final TextView balanceText2;
    public final TextView nameText2;
    public final LinearLayout rootLayout;
    public final TextView statusText2;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1L;

    public GroupAccountBinding(DataBindingComponent bindingComponent, View view) {
        // With no includes and no id map, the nine slots are filled from tagged views, each of
        // which is cleared of its tag below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null));
    }

    private GroupAccountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 5, 3, 4 and 6 go to the base fields; the local field count is 0 because nothing is
        // observed.
        super(bindingComponent, view, 0,
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[6]
        );
        this.nameText.setTag(null);
        this.balanceText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText2 = (TextView) bindings[1];
        this.nameText2.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.balanceText2 = (TextView) bindings[7];
        this.balanceText2.setTag(null);
        this.statusText2 = (TextView) bindings[8];
        this.statusText2.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupAccount account = this.groupAccount;
        float balance = 0;
        String neededName = null;
        String str2 = null;
        int settled;
        int balanceVisibility;
        float updateAskMoney;
        int balanceVisibility0;
        String doShowNegative;
        int invisible2;
        String cashyStyleText;
        int balanceVisibilityForGroupImage;
        int visibilityForImageInitial;
        String decimalStyle3;

        // Mask 3 covers bit 1 from setGroupAccount and bit 2 from invalidateAll.
        if ((dirtyFlags & 3) != 0) {
            Contact contact;
            boolean areYouReceivingMoneyBoolean;
            boolean settledBoolean;
            if (account != null) {
                contact = account.getContact();
                balance = account.getBalance();
                areYouReceivingMoneyBoolean = account.getAreYouReceivingMoney();
                settledBoolean = account.isSettled();
            } else {
                contact = null;
                settledBoolean = false;
                balance = 0;
                areYouReceivingMoneyBoolean = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= areYouReceivingMoneyBoolean ? 8192L | 32768L : 4096L | 16384L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= settledBoolean ? 32L : 16L;
            }
            boolean hasImage;
            if (contact != null) {
                decimalStyle3 = contact.getImage();
                neededName = contact.getInitials();
                str2 = contact.getName();
                hasImage = contact.getHasImage();
            } else {
                decimalStyle3 = null;
                hasImage = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasImage ? 8L | 128L : 4L | 64L;
            }
            // Example: a balance of -12.5 makes statusText2 visible showing 12.5 and keeps
            // dateText visible, while a balance of 0 leaves statusText2 gone and hides dateText as
            // GONE.
            boolean negativeBalance = balance < 0;
            updateAskMoney = Math.abs(balance);
            boolean insNullText = balance == 0;

            // The string choice follows the same receiving flag that shows balanceText2.
            doShowNegative = this.dateText.getResources()
                    .getString(areYouReceivingMoneyBoolean ? R.string.she_owes_you : R.string.you_owe_her);
            balanceVisibility0 = areYouReceivingMoneyBoolean ? View.VISIBLE : View.GONE;
            // INVISIBLE rather than GONE keeps the settled view's space in the layout when the
            // account is not settled.
            settled = settledBoolean ? View.VISIBLE : View.INVISIBLE;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= negativeBalance ? 2048L : 1024L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= insNullText ? 512L : 256L;
            }

            // The contact name is the format argument; it is null when there is no contact.
            cashyStyleText = this.nameText2.getResources().getString(R.string.min_amount_description, str2);
            balanceVisibility = negativeBalance ? View.VISIBLE : View.GONE;
            invisible2 = insNullText ? View.GONE : View.VISIBLE;
            // Image and initials exclude each other: with an image the avatar shows and the
            // initials view is INVISIBLE; without one the avatar is GONE and the initials are
            // visible.
            balanceVisibilityForGroupImage = hasImage ? View.VISIBLE : View.GONE;
            visibilityForImageInitial = hasImage ? View.INVISIBLE : View.VISIBLE;
        } else {
            // Reached only when mask 3 has no bit set; these values are not applied, because the
            // write block below has the same test.
            doShowNegative = null;
            cashyStyleText = null;
            decimalStyle3 = null;
            settled = 0;
            invisible2 = 0;
            balanceVisibilityForGroupImage = 0;
            balanceVisibility = 0;
            visibilityForImageInitial = 0;
            updateAskMoney = 0;
            balanceVisibility0 = 0;
        }

        // Roles differ from the field names: nameText takes the settled state, balanceText the
        // initials and statusText the contact name.
        if ((dirtyFlags & 3) != 0) {
            this.nameText.setVisibility(settled);
            TextViewBindingAdapter.setText(this.balanceText, neededName);
            this.balanceText.setVisibility(visibilityForImageInitial);
            TextViewBindingAdapter.setText(this.statusText, str2);
            TextViewBindingAdapter.setText(this.dateText, doShowNegative);
            this.dateText.setVisibility(invisible2);
            TextViewBindingAdapter.setText(this.nameText2, cashyStyleText);
            this.avatarImage.setVisibility(balanceVisibilityForGroupImage);
            // loadImage is called even while the avatar is hidden, with a null image when there is
            // no contact.
            BindingAdapters.loadImage(this.avatarImage, decimalStyle3);
            this.balanceText2.setVisibility(balanceVisibility0);
            // balanceText2 gets the signed balance and statusText2 the absolute one, both with the
            // euro sign and the same false flag.
            BindingAdapters.setAmount(this.balanceText2, balance, "\u20ac", false);
            this.statusText2.setVisibility(balanceVisibility);
            BindingAdapters.setAmount(this.statusText2, updateAskMoney, "\u20ac", false);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observable fields.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites a pending bit 1; bit 2 alone still passes mask 3 and rebinds everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setGroupAccount(GroupAccount groupAccount) {
        this.groupAccount = groupAccount;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
