/*
 * Fills one debt row from a contact and a group debt and forwards checkbox taps to a distribution
 * listener; contact, debt and listener are read from the base binding. Each setter stores its
 * value, sets a dirty bit under the object's lock and requests a rebind. executeBindings takes and
 * clears the bits at once and updates only the view groups whose mask is set. Mask 9 covers
 * contact texts and the avatar, mask 10 the amounts, checkbox and alpha, and bit 8 alone attaches
 * the click listener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.distribution.fragment.ExactDistributionFragment;
import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupDebt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds one debt row. Dirty bits: 1 is the contact, 2 the group debt, 4 the listener and 8 the
 * initial full bind. Higher bits only record which branch d() took.
 * Comments name the runtime members by their short names: d() is executeBindings(), j()
 * invalidateAll(), h() hasPendingBindings(), q() requestRebind().
 */
public class DebtItemBinding extends EditContactBaseBinding implements PositionClickListener.PositionClickCallback {
   /**
    * Maps the debt_box id to slot 9 of the 10-slot bindings array; the other slots are filled from
    * the layout's binding tags.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public final ImageView avatarView;
   public final TextView amountView;
   /**
    * Created once with source id 1 and attached to iconImage on the initial bind; a tap calls back
    * into onItemClick.
    */
   public final View.OnClickListener clickListener;
   /**
    * Only the low four bits are ever stored here; the higher bits exist only in executeBindings'
    * local copy and are gone after each pass.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.debt_box, 9);
   }

   public DebtItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
   }

   // Receives the views mapped once from the layout.
   private DebtItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order matters: the base binding receives slots 4, 8, 5, 2, 3, 9 and 7 in its
      // parameter order, and slot 9 is the id-mapped debt_box.
      super(bindingComponent, root, 0, (TextView) bindings[4], (TextInputEditText) bindings[8], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextInputLayout) bindings[9], (ImageView) bindings[7]);
      this.mDirtyFlags = -1L;
      // Clearing each tag removes the layout's binding marker from the view; the root is then
      // tagged with this binding so it can be looked up from the view.
      this.titleText.setTag(null);
      this.amountInput.setTag(null);
      this.labelText.setTag(null);
      this.hintText.setTag(null);
      this.subtitleText.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.avatarView = (ImageView) bindings[1];
      this.avatarView.setTag(null);
      this.amountView = (TextView) bindings[6];
      this.amountView.setTag(null);
      this.iconImage.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.clickListener = new PositionClickListener(this, 1);
      // Replaces the -1 set above with only the initial-bind bit 8 and schedules the first
      // executeBindings.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Snapshot and reset together, so a setter running at the same time either lands in this
      // pass or leaves its bit for the next one.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Contact contact = this.contact;
      GroupDebt groupDebt = this.groupDebt;
      long contactDirty = dirtyFlags & 9L;
      boolean hasImage;
      String initials;
      boolean currentUser;
      String noPartText;
      String relationText;
      String image;
      // Recomputed when the contact changed (bit 1) or on the initial bind (bit 8); a null contact
      // means no image, no initials and not the current user.
      if (contactDirty != 0L) {
         if (contact != null) {
            hasImage = contact.getHasImage();
            initials = contact.getInitials();
            currentUser = contact.isCurrentUser();
            image = contact.getImage();
         } else {
            hasImage = false;
            initials = null;
            currentUser = false;
            image = null;
         }

         if (contactDirty != 0L) {
            dirtyFlags |= hasImage ? 32L : 16L;
         }

         // These extra bits only steer later steps: 4194304, set for anyone other than the current
         // user, is what lets the name be read from the contact further down.
         if ((dirtyFlags & 9L) != 0L) {
            if (currentUser) {
               dirtyFlags = dirtyFlags | 2048L | 131072L | 8388608L;
            } else {
               dirtyFlags = dirtyFlags | 1024L | 65536L | 4194304L;
            }
         }

         // Example: for the current user the row uses no_part_of_expense_current_user and take_on
         // as the relation label; for anyone else it uses no_part_of_expense and owes_you.
         noPartText = currentUser ? this.titleText.getResources().getString(R.string.no_part_of_expense_current_user)
               : this.titleText.getResources().getString(R.string.no_part_of_expense);
         relationText = currentUser ? this.labelText.getResources().getString(R.string.take_on)
               : this.labelText.getResources().getString(R.string.owes_you);
      } else {
         hasImage = false;
         initials = null;
         relationText = null;
         noPartText = null;
         image = null;
         currentUser = false;
      }

      float quantity = 0.0F;
      long debtDirty = dirtyFlags & 10L;
      int amountVisibility;
      float amount;
      int noPartVisibility;
      float alpha;
      Drawable checkboxDrawable;
      // Recomputed when the debt changed (bit 2) or on the initial bind; a null debt counts as no
      // share, with quantity and amount both 0.
      if (debtDirty != 0L) {
         if (groupDebt != null) {
            quantity = groupDebt.getQuantity();
            amount = groupDebt.getAmount();
         } else {
            amount = 0.0F;
         }

         boolean noDebt;
         if (groupDebt == null) {
            noDebt = true;
         } else {
            noDebt = false;
         }

         if (debtDirty != 0L) {
            long flags;
            long extraFlag;
            if (noDebt) {
               flags = dirtyFlags | 128L | 8192L | 32768L;
               extraFlag = 2097152L;
            } else {
               flags = dirtyFlags | 64L | 4096L | 16384L;
               extraFlag = 1048576L;
            }

            dirtyFlags = flags | extraFlag;
         }

         // No share: the no-part text is VISIBLE (0), the amount views are GONE (8), the row fades
         // to half alpha and the unchecked checkbox shows. With a debt it is the reverse at full
         // alpha.
         noPartVisibility = noDebt ? 0 : 8;
         alpha = noDebt ? 0.5F : 1.0F;
         if (noDebt) {
            checkboxDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.ic_checkbox_16dp);
         } else {
            checkboxDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.ic_checkbox_checked_16dp);
         }

         if (noDebt) {
            amountVisibility = 8;
         } else {
            amountVisibility = 0;
         }
      } else {
         // These defaults never reach a view, because the writes below are guarded by the same
         // mask 10.
         checkboxDrawable = null;
         amountVisibility = 0;
         amount = 0.0F;
         noPartVisibility = 0;
         alpha = 0.0F;
      }

      // Evaluated before the current-user check below. For the current user bit 4194304 is unset,
      // so getName is skipped and the you_parenthesis string is used instead. Example: setContact
      // with another user sets bit 1, the branch above adds 4194304, and the name comes from
      // getName.
      String name = (4194304L & dirtyFlags) != 0L && contact != null ? contact.getName() : null;
      long imageDirty = dirtyFlags & 9L;
      int initialsVisibility;
      int avatarVisibility;
      if (imageDirty != 0L) {
         boolean showAvatar;
         // An avatar shows when the contact has an image or is the current user: initials become
         // INVISIBLE (4) and the avatar VISIBLE. Otherwise the avatar is GONE and the initials
         // visible. The current user without an image still gets loadImage with whatever getImage
         // returned.
         if (hasImage) {
            showAvatar = true;
         } else {
            showAvatar = currentUser;
         }

         if (imageDirty != 0L) {
            long flags;
            long extraFlag;
            if (showAvatar) {
               flags = dirtyFlags | 512L;
               extraFlag = 524288L;
            } else {
               flags = dirtyFlags | 256L;
               extraFlag = 262144L;
            }

            dirtyFlags = flags | extraFlag;
         }

         initialsVisibility = showAvatar ? 4 : 0;
         avatarVisibility = showAvatar ? 0 : 8;
      } else {
         avatarVisibility = 0;
         initialsVisibility = 0;
      }

      long nameDirty = dirtyFlags & 9L;
      if (nameDirty != 0L) {
         if (currentUser) {
            name = this.subtitleText.getResources().getString(R.string.you_parenthesis);
         }
      } else {
         // With no contact change the name is discarded; the writes below are skipped under the
         // same mask anyway.
         name = null;
      }

      // Only a contact change or the initial bind rewrites the texts, the initials visibility and
      // the avatar; a debt-only change leaves them as they are.
      if (nameDirty != 0L) {
         TextViewBindingAdapter.setText(this.titleText, noPartText);
         TextViewBindingAdapter.setText(this.labelText, relationText);
         TextViewBindingAdapter.setText(this.hintText, initials);
         this.hintText.setVisibility(initialsVisibility);
         TextViewBindingAdapter.setText(this.subtitleText, name);
         this.avatarView.setVisibility(avatarVisibility);
         BindingAdapters.loadImage(this.avatarView, image);
      }

      // The input is filled from quantity and amountView from amount with a euro sign; labelText
      // shares the amount visibility, so it hides together with the amounts when there is no
      // share.
      if ((dirtyFlags & 10L) != 0L) {
         this.titleText.setVisibility(noPartVisibility);
         BindingAdapters.setAmount(this.amountInput, quantity, null, true);
         this.labelText.setVisibility(amountVisibility);
         this.amountView.setVisibility(amountVisibility);
         BindingAdapters.setAmount(this.amountView, amount, "€", false);
         this.iconImage.setImageDrawable(checkboxDrawable);
         if (ViewDataBinding.getBuildSdkInt() >= 11) {
            this.rootLayout.setAlpha(alpha);
         }
      }

      // Bit 8 is set only by invalidateAll, so the listener is attached once per full rebind
      // rather than on every change.
      if ((dirtyFlags & 8L) != 0L) {
         this.iconImage.setOnClickListener(this.clickListener);
      }
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      // Only one clickable source exists, so sourceId is not checked; with no listener set, the
      // tap is dropped.
      ExactDistributionFragment.ExactDistributionListener listener = this.debtModel;
      boolean hasListener;
      if (listener != null) {
         hasListener = true;
      } else {
         hasListener = false;
      }

      if (hasListener) {
         listener.onDebtAction();
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // True while a setter or invalidateAll has left a bit that executeBindings has not consumed
      // yet.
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
         // Assigns rather than ORs: pending setter bits are dropped, since bit 8 alone recomputes
         // every view group.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The super call registers zero local fields, so there is never an observed field change to
      // react to.
      return false;
   }

   @Override
   public void setListener(ExactDistributionFragment.ExactDistributionListener debtModel) {
      this.debtModel = debtModel;
      synchronized (this) {
         // Bit 4 is in none of the masks executeBindings tests, so a new listener redraws nothing;
         // onItemClick reads it at tap time.
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public void setContact(Contact contact) {
      // The field is stored before the bit is set, so the rebind the bit triggers reads the new
      // contact.
      this.contact = contact;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   @Override
   public void setDebt(GroupDebt groupDebt) {
      this.groupDebt = groupDebt;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(8);
      this.requestRebind();
   }
}
