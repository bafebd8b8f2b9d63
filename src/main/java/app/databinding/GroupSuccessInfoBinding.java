/*
 * Binds an OngConfirmationViewModel to four text views inside a layout whose visibility follows
 * the model's enabled flag. setProfile stores the model, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock,
 * derives every text and the visibility from the current model, then writes all five views
 * together. The amount text is made by formatting pageText with BindingAdapters.formatAmount and
 * inserting the result into a string resource read from a static application context.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.entity.OngEntity;
import app.confirmation.forms.OngConfirmationViewModel;
import app.groups.BindingAdapters;
import de.hdodenhof.circleimageview.CircleImageView;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

public class GroupSuccessInfoBinding extends ProfileBaseBinding {
  /**
   * Shared by all instances: mapBindings places the view with id image_ong in slot 5, which
   * reaches the base class as a CircleImageView.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.image_ong, 5);
  }

  /**
   * Starts with every bit set, and invalidateAll in the constructor replaces it with 0x2.
   */
  public long dirtyFlags = -1;

  public GroupSuccessInfoBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots are filled; slot 5 comes from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private GroupSuccessInfoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[4], (CircleImageView) bindings[5], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3]);
    this.detailText.setTag(null);
    this.titleText.setTag(null);
    this.contentLayout.setTag(null);
    this.actionText.setTag(null);
    this.subtitleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setProfile(@Nullable OngConfirmationViewModel Profile) {
    this.profile = Profile;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OngConfirmationViewModel profile = this.profile;
    String profilePageText = null;
    int enabledHintTextViewVISIBLEViewGONE = 0;
    String profileOfLabel;
    String profileOngItemName;
    String profileActionLabel;

    if ((dirtyFlags & 0x3L) != 0) {
        boolean profileBooleanIsEnabled;
        // With a null profile every text is set to null and the row is hidden.
        if (profile != null) {
            profileBooleanIsEnabled = profile.enabled;
            profileOfLabel = profile.ofLabel;
            OngEntity ongItem = profile.ongItem;
            if (ongItem != null) {
                profileOngItemName = ongItem.name;
            } else {
                // A profile without an ongItem gets an empty title, whereas a null profile gives a
                // null title.
                profileOngItemName = "";
            }
            profileActionLabel = profile.actionLabel;
            String amountEuro = BindingAdapters.formatAmount(profile.pageText);
            AppSytezaBase instance = AppSytezaBase.instance;
            // The string is read from the static context field of the application base class, not
            // from this view's resources. That field must be non-null before the first rebind with
            // a non-null profile.
            Context context = AppSytezaBase.context;
            profilePageText = context.getString(R.string.confirmation_register_users_amount, amountEuro);
        } else {
            profileBooleanIsEnabled = false;
            profileOfLabel = null;
            profileOngItemName = null;
            profileActionLabel = null;
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(profileBooleanIsEnabled) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }

        // The row shows only when profile.enabled is true.
        enabledHintTextViewVISIBLEViewGONE = ((profileBooleanIsEnabled) ? (View.VISIBLE) : (View.GONE));
    } else {
        profileOfLabel = null;
        profileOngItemName = null;
        profileActionLabel = null;
    }

    // Either bit lands here, 0x1 from setProfile or 0x2 from invalidateAll, so each pass rewrites
    // all five views at once.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.detailText, profilePageText);
      TextViewBindingAdapter.setText(this.titleText, profileOngItemName);
      this.contentLayout.setVisibility(enabledHintTextViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.actionText, profileActionLabel);
      TextViewBindingAdapter.setText(this.subtitleText, profileOfLabel);
    }
  }
}
