/*
 * Binds a contact row to a ContactViewModel. setModel sets bit 1 and invalidateAll sets bit 2, and
 * executeBindings updates all five views whenever either bit is set (mask 3). It reads the model's
 * initials, display name, phone, favorite and no-phone flags, turns the two flags into
 * visibilities, and writes the texts, visibilities and a phone icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.contacts.list.ContactViewModel;
import app.groups.BindingAdapters;
import es.syteza.appbizum.R;

public class ItemLabelBinding extends ContactBinding
{

    public long mDirtyFlags;

    public ItemLabelBinding(DataBindingComponent dataBindingComponent, View view) {
        // The 5 slots, indices 0 to 4, are all found through layout tags, since no id map is
        // passed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, null));
    }

    private ItemLabelBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[1],
                (TextView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[4]);
        mDirtyFlags = -1;
        avatar.setTag((Object) null);
        deleteIcon.setTag((Object) null);
        nameText.setTag((Object) null);
        rootLayout.setTag((Object) null);
        phoneText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int viewModelFavoriteBooleanBooleanAvatarVISIBLEAvatarINVISIBLE = 0;
        int nameVisibility = 0;
        String viewModelPhone = null;
        boolean viewModelPhoneIsEmpty = false;
        String viewModelNameText = null;
        String viewModelName = null;
        String viewModelInitials = null;
        boolean viewModelFavorite = false;
        boolean viewModelPhone2 = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactViewModel viewModel2 = this.mModel;
        // 3 is 1|2: a new model or a full rebind.
        long modelAvatarVisibility = dirtyFlags & 3;
        if (modelAvatarVisibility != 0) {
            if (viewModel2 != null) {
                viewModelNameText = viewModel2.getInitials();
                viewModelFavorite = viewModel2.isFavorite();
                viewModelName = viewModel2.getDisplayName();
                viewModelInitials = viewModel2.getInitials();
                viewModelPhone = viewModel2.getPhone();
                viewModelPhone2 = viewModel2.hasNoPhone();
            }
            long modelAvatarVisibility2 = dirtyFlags & 3;
            if (modelAvatarVisibility2 != 0) {
                // Bits 4 to 32 go only into the local copy, and later tests use mask 3 alone, so
                // they don't affect which views update.
                if (viewModelFavorite) {
                    dirtyFlags |= 32;
                }
                else {
                    dirtyFlags |= 16;
                }
            }
            long modelFlagPhone = dirtyFlags & 3;
            if (modelFlagPhone != 0) {
                if (viewModelPhone2) {
                    dirtyFlags |= 8;
                }
                else {
                    dirtyFlags |= 4;
                }
            }
            // Worked example: with a null model, favorite and no-phone both stay false, so avatar
            // and nameText get 4 (INVISIBLE) and all texts are null. A favorite contact with no
            // phone gets 0 (VISIBLE) for both.
            int viewModelFavoriteBooleanBooleanAvatarVISIBLEAvatarINVISIBLE2 = viewModelFavorite ? 0 : 4;
            int viewModelPhoneBooleanBooleanNameVisibilityINVISIBLENameVisibilityVISIBLE2 = viewModelPhone2 ? 0 : 4;
            // Both branches give the same two visibilities. Only non-null initials also set the
            // emptiness flag passed to bindPhoneIcon; otherwise it stays false.
            if (viewModelInitials != null) {
                boolean viewModelNameTextIsEmpty = viewModelInitials.isEmpty();
                int phoneVisibility = viewModelFavoriteBooleanBooleanAvatarVISIBLEAvatarINVISIBLE2;
                viewModelFavoriteBooleanBooleanAvatarVISIBLEAvatarINVISIBLE = phoneVisibility;
                viewModelPhoneIsEmpty = viewModelNameTextIsEmpty;
                nameVisibility = viewModelPhoneBooleanBooleanNameVisibilityINVISIBLENameVisibilityVISIBLE2;
            }
            else {
                int phoneVisibility = viewModelFavoriteBooleanBooleanAvatarVISIBLEAvatarINVISIBLE2;
                viewModelFavoriteBooleanBooleanAvatarVISIBLEAvatarINVISIBLE = phoneVisibility;
                nameVisibility = viewModelPhoneBooleanBooleanNameVisibilityINVISIBLENameVisibilityVISIBLE2;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.avatar.setVisibility(viewModelFavoriteBooleanBooleanAvatarVISIBLEAvatarINVISIBLE);
            BindingAdapters.bindPhoneIcon(this.deleteIcon, viewModelPhone, viewModelPhoneIsEmpty);
            // As wired here, nameText receives getInitials() and phoneText receives
            // getDisplayName().
            TextViewBindingAdapter.setText(this.nameText, viewModelNameText);
            this.nameText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.phoneText, viewModelName);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs; 2 alone matches mask 3 and so forces a full pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (localFieldCount 0), so there is nothing to react to.
        return false;
    }

    @Override
    public void setModel(ContactViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
