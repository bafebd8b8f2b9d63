/*
 * Binds one row of a group's account list to a GroupAccount and a selection flag. From the
 * contact, balance, settled state and whether money is being received, it works out texts, two
 * amounts and many visibilities in a single pass. Setters record bits in mDirtyFlags: 1 listener,
 * 2 account, 4 selected, 8 full rebind. executeBindings applies each group of views only when its
 * mask matches: 10 for the account views, 12 for the divider, 8 for the click listener. A click on
 * the root layout goes through PositionClickListener to onItemClick, which calls the listener
 * stored by setBalance.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.groups.BindingAdapters;
import app.ui.group.activity.SettleAccountsFragment.AccountActionListener;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupAccount;

public class ItemGroupAccountBinding extends GroupAccountBinding2
  implements PositionClickListener.PositionClickCallback

{
  public long mDirtyFlags;
  public final ConstraintLayout rootLayout;
  public final ImageView imageView;
  public final View divider;
  public final TextView nameText3;
  public final TextView balanceText3;
  public final TextView statusText;
  public final View.OnClickListener rootClickListener;

  public ItemGroupAccountBinding(DataBindingComponent dataBindingComponent, View view) {
    // No id map is passed, so all 11 slots are found through layout tags.
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, null));
  }

  /**
   * localFieldCount is 0, so nothing is observed; this is why onFieldChange returns false.
   */
  private ItemGroupAccountBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    super(dataBindingComponent, view, 0, (TextView) bindings[4], (ImageView) bindings[9], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[5]);
    // invalidateAll replaces this with 8. Since 8 is in the 10, 12 and 8 masks, the first pass
    // fills every view.
    mDirtyFlags = -1;
    nameText.setTag((Object) null);
    avatar.setTag((Object) null);
    balanceText.setTag((Object) null);
    initialsText.setTag((Object) null);
    memberText.setTag((Object) null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag((Object) null);
    imageView = (ImageView) bindings[1];
    imageView.setTag((Object) null);
    divider = (View) bindings[10];
    divider.setTag((Object) null);
    nameText3 = (TextView) bindings[6];
    nameText3.setTag((Object) null);
    balanceText3 = (TextView) bindings[7];
    balanceText3.setTag((Object) null);
    statusText = (TextView) bindings[8];
    statusText.setTag((Object) null);
    view.setTag(R.id.dataBinding, this);
    rootClickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onItemClick(int position, View source) {
    // The position is ignored because only the root layout has a PositionClickListener.
    AccountActionListener balance = this.balance;
    if (balance != null) {
      balance.onAccountClick();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GroupAccount groupAccount = this.groupAccount;
    Boolean selected = this.selected;
    float groupAccountOwe = 0;
    String groupAccountContactImage = null;
    // 10 is 8|2: a full rebind or a new account.
    long modelAvatarVisibility = dirtyFlags & 10;
    float groupAccountBalanceFloat;
    String groupAccountContactInitials;
    int unsettledVisibility;
    int imageVisibility;
    String groupAccountNameText3;
    int oweTextVisibility;
    int receivingVisibility;
    String groupAccountContactName;
    int negativeBalanceVisibility;
    int settledVisibility;
    int initialsVisibility;
    if (modelAvatarVisibility != 0) {
      Contact groupAccountContact;
      boolean groupAccountAreYouReceivingMoney;
      boolean groupAccountSettled;
      if (groupAccount != null) {
        groupAccountContact = groupAccount.getContact();
        groupAccountBalanceFloat = groupAccount.getBalance();
        groupAccountAreYouReceivingMoney = groupAccount.getAreYouReceivingMoney();
        groupAccountSettled = groupAccount.isSettled();
      }
      else {
        groupAccountContact = null;
        groupAccountSettled = false;
        groupAccountBalanceFloat = 0;
        groupAccountAreYouReceivingMoney = false;
      }
      if (modelAvatarVisibility != 0) {
        if (groupAccountAreYouReceivingMoney) {
          // These higher bits go only into the local copy. Every later test masks with 8, 10 or
          // 12, so they do not change which views are updated.
          dirtyFlags |= 0x80000;
          dirtyFlags |= 0x200000;
        }
        else {
          dirtyFlags |= 0x40000;
          dirtyFlags |= 0x100000;
        }
      }
      long modelSettledSettledGroupVISIBLEGONE = dirtyFlags & 10;
      if (modelSettledSettledGroupVISIBLEGONE != 0) {
        if (groupAccountSettled) {
          dirtyFlags |= 0x80;
          dirtyFlags |= 0x800;
        }
        else {
          dirtyFlags |= 0x40;
          dirtyFlags |= 0x400;
        }
      }
      boolean groupAccountContactHasImage;
      if (groupAccountContact != null) {
        groupAccountContactImage = groupAccountContact.getImage();
        groupAccountContactInitials = groupAccountContact.getInitials();
        groupAccountContactName = groupAccountContact.getName();
        groupAccountContactHasImage = groupAccountContact.getHasImage();
      }
      else {
        groupAccountContactInitials = null;
        groupAccountContactName = null;
        groupAccountContactHasImage = false;
      }
      long modelHasImageInt = dirtyFlags & 10;
      if (modelHasImageInt != 0) {
        if (groupAccountContactHasImage) {
          dirtyFlags |= 0x20;
          dirtyFlags |= 0x200;
        }
        else {
          dirtyFlags |= 0x10;
          dirtyFlags |= 0x100;
        }
      }
      // Worked example: a balance of -12.5 gives lessThanZero true, isZero false and owe 12.5, so
      // memberText and balanceText3 show, with balanceText3 showing 12.5. A balance of 0 makes
      // both GONE.
      boolean groupAccountBalanceLessThanZero = groupAccountBalanceFloat < 0;
      groupAccountOwe = Math.abs(groupAccountBalanceFloat);
      boolean groupAccountBalanceIsZero = groupAccountBalanceFloat == 0;
      if (groupAccountAreYouReceivingMoney) {
        groupAccountNameText3 = this.memberText.getResources().getString(R.string.she_owes_you);
      }
      else {
        groupAccountNameText3 = this.memberText.getResources().getString(R.string.you_owe_her);
      }
      // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. When settled, nameText shows while avatar
      // and statusText are GONE. When unsettled, avatar and statusText show and nameText is
      // INVISIBLE, so it keeps its space.
      receivingVisibility = groupAccountAreYouReceivingMoney ? 0 : 8;
      settledVisibility = groupAccountSettled ? 0 : 4;
      unsettledVisibility = groupAccountSettled ? 8 : 0;
      if ((dirtyFlags & 10) != 0) {
        if (groupAccountBalanceLessThanZero) {
          dirtyFlags |= 0x8000;
        }
        else {
          dirtyFlags |= 0x4000;
        }
      }
      if ((dirtyFlags & 10) != 0) {
        if (groupAccountBalanceIsZero) {
          dirtyFlags |= 0x2000;
        }
        else {
          dirtyFlags |= 0x1000;
        }
      }
      // With an image, imageView shows and the initials in balanceText turn INVISIBLE. Without
      // one, imageView is GONE and the initials show.
      imageVisibility = groupAccountContactHasImage ? 0 : 8;
      oweTextVisibility = groupAccountBalanceIsZero ? 8 : 0;
      negativeBalanceVisibility = groupAccountBalanceLessThanZero ? 0 : 8;
      initialsVisibility = groupAccountContactHasImage ? 4 : 0;
    }
    else {
      // These defaults never reach a view, because every update that uses them is gated by the
      // same mask 10.
      groupAccountContactName = null;
      groupAccountContactInitials = null;
      groupAccountNameText3 = null;
      unsettledVisibility = 0;
      imageVisibility = 0;
      groupAccountBalanceFloat = 0;
      oweTextVisibility = 0;
      receivingVisibility = 0;
      negativeBalanceVisibility = 0;
      settledVisibility = 0;
      initialsVisibility = 0;
    }
    long selectedIsDividerVisibility2 = dirtyFlags & 12;
    int dividerVisibility;
    if (selectedIsDividerVisibility2 != 0) {
      // safeUnbox maps a null flag to false, so an unset selection leaves the divider VISIBLE;
      // true makes it INVISIBLE.
      boolean selectedIsDividerVisibility = ViewDataBinding.safeUnbox(selected);
      if (selectedIsDividerVisibility2 != 0) {
        if (selectedIsDividerVisibility) {
          dirtyFlags |= 0x20000;
        }
        else {
          dirtyFlags |= 0x10000;
        }
      }
      dividerVisibility = selectedIsDividerVisibility ? 4 : 0;
    }
    else {
      dividerVisibility = 0;
    }
    if ((dirtyFlags & 10) != 0) {
      this.nameText.setVisibility(settledVisibility);
      this.avatar.setVisibility(unsettledVisibility);
      TextViewBindingAdapter.setText(this.balanceText, groupAccountContactInitials);
      this.balanceText.setVisibility(initialsVisibility);
      TextViewBindingAdapter.setText(this.initialsText, groupAccountContactName);
      TextViewBindingAdapter.setText(this.memberText, groupAccountNameText3);
      this.memberText.setVisibility(oweTextVisibility);
      this.imageView.setVisibility(imageVisibility);
      // With no contact, the image URI stays null here.
      BindingAdapters.loadImage(this.imageView, groupAccountContactImage);
      this.nameText3.setVisibility(receivingVisibility);
      // nameText3 gets the signed balance and balanceText3 the absolute value, both with the euro
      // sign. receivingVisibility and negativeBalanceVisibility decide which of them shows.
      BindingAdapters.setAmount(this.nameText3, groupAccountBalanceFloat, "\u20ac", false);
      this.balanceText3.setVisibility(negativeBalanceVisibility);
      BindingAdapters.setAmount(this.balanceText3, groupAccountOwe, "\u20ac", false);
      this.statusText.setVisibility(unsettledVisibility);
    }
    if ((dirtyFlags & 8) != 0) {
      // Only a full rebind attaches the listener. setBalance doesn't need to, because onItemClick
      // reads this.balance at click time.
      this.rootLayout.setOnClickListener(this.rootClickListener);
    }
    if ((dirtyFlags & 12) != 0) {
      this.divider.setVisibility(dividerVisibility);
    }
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
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, and 8 lies in all three masks, so pending bits collapse into
      // one full pass.
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setGroupAccount(GroupAccount GroupAccount) {
    this.groupAccount = GroupAccount;
    synchronized (this) {
      // Bit 2 is only in mask 10, so a new account refreshes the account views but not the
      // divider.
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setBalance(AccountActionListener Balance) {
    this.balance = Balance;
    synchronized (this) {
      // Bit 1 is in no mask; the stored listener is only read on a click.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setSelected(Boolean Selected) {
    this.selected = Selected;
    synchronized (this) {
      // Bit 4 is only in mask 12, so only the divider is refreshed.
      mDirtyFlags |= 4;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
}
