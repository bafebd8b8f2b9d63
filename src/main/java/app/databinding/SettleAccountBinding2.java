/*
 * Fills the settle-account screen from a GroupAccount and forwards the two action buttons to the
 * listener. Each setter stores its value, raises a dirty bit under lock and requests a rebind.
 * executeBindings takes and clears the bits and recomputes every account-derived value when the
 * account changed or on the initial bind (mask 6). It attaches the button listeners only on the
 * initial bind (bit 4). The listener itself is read at click time, not during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupAccount;
import es.syteza.appbizum.ui.settleaccount.SettleAccountActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the settle-account screen. Dirty bits: 1 is the listener, 2 the account and 4 the initial
 * bind. Higher bits only record branches taken in d().
 * Comments name the runtime members by their short names: d() is executeBindings(), j()
 * invalidateAll(), h() hasPendingBindings(), q() requestRebind().
 */
public class SettleAccountBinding2 extends BaseSettleAccountBinding implements PositionClickListener.PositionClickCallback {
   /**
    * The appbar and title ids go into slots 11 and 12 of the 13-slot array; the other slots come
    * from binding tags.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public final Button payButton;
   public final ImageView avatarView;
   public final TextView amountView;
   public final TextView absAmountView;
   public final Button receiveButton;
   /**
    * Source id 1 goes on the receive button and asks for payment.
    */
   public final View.OnClickListener firstClickListener;
   /**
    * Source id 2 goes on the pay button and marks the account as paid.
    */
   public final View.OnClickListener secondClickListener;
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.appbar, 11);
      sViewsWithIds.put(R.id.title, 12);
   }

   public SettleAccountBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
   }

   // Receives the views mapped once from the layout.
   private SettleAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order matters: the base binding receives slots 5, 11, 3, 4, 6, 1 and 12 in its
      // parameter order.
      super(bindingComponent, root, 0, (TextView) bindings[5], (View) bindings[11], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[12]);
      this.mDirtyFlags = -1L;
      // Only tagged views are cleared here; appbar and title, found by id, are not touched.
      this.settledView.setTag(null);
      this.nameView.setTag(null);
      this.initialsView.setTag(null);
      this.noteView.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.payButton = (Button) bindings[10];
      this.payButton.setTag(null);
      this.avatarView = (ImageView) bindings[2];
      this.avatarView.setTag(null);
      this.amountView = (TextView) bindings[7];
      this.amountView.setTag(null);
      this.absAmountView = (TextView) bindings[8];
      this.absAmountView.setTag(null);
      this.receiveButton = (Button) bindings[9];
      this.receiveButton.setTag(null);
      this.statusView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.firstClickListener = new PositionClickListener(this, 1);
      this.secondClickListener = new PositionClickListener(this, 2);
      // Replaces the -1 above with only bit 4 and schedules the first bind.
      this.invalidateAll();
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      boolean noListener = false;
      boolean hasListener;
      // An unknown source id does nothing, and a null handler drops the tap in either case.
      switch (sourceId) {
      case 1:
         SettleAccountActivity.SettleAccountListener requestListener = this.handler;
         if (requestListener != null) {
            hasListener = true;
         } else {
            hasListener = false;
         }

         if (hasListener) {
            requestListener.requestPayment();
         }
         break;
      case 2:
         SettleAccountActivity.SettleAccountListener paidListener = this.handler;
         if (paidListener != null) {
            hasListener = true;
         } else {
            hasListener = noListener;
         }

         if (hasListener) {
            paidListener.markAsPaid();
         }
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Snapshot and reset under one lock, so a setter running meanwhile is handled either in
         // this pass or the next.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      GroupAccount account = this.account;
      float balance = 0.0F;
      long accountDirty = dirtyFlags & 6L;
      String name;
      int payVisibility;
      int settledVisibility;
      int avatarVisibility;
      String actionText;
      float absBalance;
      int receiveVisibility;
      String noteText;
      int noteVisibility;
      String image;
      String initials;
      int negativeVisibility;
      int initialsVisibility;
      // Recomputed when the account changed (bit 2) or on the initial bind (bit 4). A null account
      // acts as a zero, unsettled balance that the user is not receiving, with no contact.
      if (accountDirty != 0L) {
         Contact contact;
         boolean receivingMoney;
         boolean settled;
         if (account != null) {
            contact = account.getContact();
            balance = account.getBalance();
            receivingMoney = account.getAreYouReceivingMoney();
            settled = account.isSettled();
         } else {
            contact = null;
            settled = false;
            balance = 0.0F;
            receivingMoney = false;
         }

         // The bits OR-ed in here only record branches in the local copy; none of them overlaps
         // masks 6 or 4, so they never change which views are written.
         if (accountDirty != 0L) {
            long flags;
            long extraFlag;
            if (receivingMoney) {
               flags = dirtyFlags | 64L | 256L | 262144L;
               extraFlag = 1048576L;
            } else {
               flags = dirtyFlags | 32L | 128L | 131072L;
               extraFlag = 524288L;
            }

            dirtyFlags = flags | extraFlag;
         }

         if ((dirtyFlags & 6L) != 0L) {
            dirtyFlags |= settled ? 1024L : 512L;
         }

         boolean hasImage;
         if (contact != null) {
            image = contact.getImage();
            initials = contact.getInitials();
            name = contact.getName();
            hasImage = contact.getHasImage();
         } else {
            image = null;
            initials = null;
            name = null;
            hasImage = false;
         }

         if ((dirtyFlags & 6L) != 0L) {
            long flags;
            long extraFlag;
            if (hasImage) {
               flags = dirtyFlags | 16L;
               extraFlag = 4096L;
            } else {
               flags = dirtyFlags | 8L;
               extraFlag = 2048L;
            }

            dirtyFlags = flags | extraFlag;
         }

         boolean negative;
         // Example: a balance of -12.5 gives negative true, absBalance 12.5 and zero false, so the
         // absolute amount view and the note both show.
         if (balance < 0.0F) {
            negative = true;
         } else {
            negative = false;
         }

         absBalance = Math.abs(balance);
         boolean zero = true;
         // An exact float comparison: only a balance of exactly 0 hides the note.
         if (balance != 0.0F) {
            zero = false;
         }

         // When receiving money, the receive button is GONE (8) and the pay button and signed
         // amount are VISIBLE (0), with receive_money_from and she_owes_you. Otherwise the buttons
         // swap, with send_money_to and you_owe_her.
         receiveVisibility = receivingMoney ? 8 : 0;
         actionText = this.statusView.getResources()
               .getString(receivingMoney ? R.string.receive_money_from : R.string.send_money_to);
         noteText = receivingMoney ? this.noteView.getResources().getString(R.string.she_owes_you)
               : this.noteView.getResources().getString(R.string.you_owe_her);
         if (receivingMoney) {
            payVisibility = 0;
         } else {
            payVisibility = 8;
         }

         // An unsettled account leaves the settled view INVISIBLE (4), so it keeps its space in
         // the layout.
         settledVisibility = settled ? 0 : 4;
         if ((dirtyFlags & 6L) != 0L) {
            dirtyFlags |= negative ? 65536L : 32768L;
         }

         if ((dirtyFlags & 6L) != 0L) {
            dirtyFlags |= zero ? 16384L : 8192L;
         }

         // With an image the avatar shows and the initials turn INVISIBLE; without one the avatar
         // is GONE and the initials show.
         avatarVisibility = hasImage ? 0 : 8;
         noteVisibility = zero ? 8 : 0;
         negativeVisibility = negative ? 0 : 8;
         initialsVisibility = !hasImage ? 0 : 4;
      } else {
         // These defaults are never applied, because the writes below use the same mask 6.
         noteText = null;
         image = null;
         initials = null;
         name = null;
         actionText = null;
         settledVisibility = 0;
         noteVisibility = 0;
         payVisibility = 0;
         avatarVisibility = 0;
         negativeVisibility = 0;
         initialsVisibility = 0;
         absBalance = 0.0F;
         receiveVisibility = 0;
      }

      if ((6L & dirtyFlags) != 0L) {
         this.settledView.setVisibility(settledVisibility);
         // nameView receives the initials and their visibility, and initialsView receives the
         // contact name.
         TextViewBindingAdapter.setText(this.nameView, initials);
         this.nameView.setVisibility(initialsVisibility);
         TextViewBindingAdapter.setText(this.initialsView, name);
         TextViewBindingAdapter.setText(this.noteView, noteText);
         this.noteView.setVisibility(noteVisibility);
         this.payButton.setVisibility(payVisibility);
         this.avatarView.setVisibility(avatarVisibility);
         BindingAdapters.loadImage(this.avatarView, image);
         this.amountView.setVisibility(payVisibility);
         // amountView shows the signed balance and shares the pay button's visibility;
         // absAmountView shows the magnitude, only for a negative balance.
         BindingAdapters.setAmount(this.amountView, balance, "€", false);
         this.absAmountView.setVisibility(negativeVisibility);
         BindingAdapters.setAmount(this.absAmountView, absBalance, "€", false);
         this.receiveButton.setVisibility(receiveVisibility);
         TextViewBindingAdapter.setText(this.statusView, actionText);
      }

      // Bit 4 is set only by invalidateAll, so the listeners are attached once per full rebind.
      if ((dirtyFlags & 4L) != 0L) {
         this.payButton.setOnClickListener(this.secondClickListener);
         this.receiveButton.setOnClickListener(this.firstClickListener);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, because bit 4 alone recomputes every account view and rewires
         // the buttons.
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The super call declares zero local fields, so there is no observed field to react to.
      return false;
   }

   @Override
   public void setAccount(GroupAccount account) {
      // The field is stored before the bit is set, so the scheduled rebind reads the new account.
      this.account = account;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public void setListener(SettleAccountActivity.SettleAccountListener listener) {
      this.handler = listener;
      synchronized (this) {
         // Bit 1 is tested by neither mask 6 nor mask 4, so this rebind redraws nothing; taps pick
         // up the new handler directly.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }
}
