/*
 * Binds a contact row from a ContactViewModel. setViewModel stores the model, sets bit 0 and
 * requests a rebind. executeBindings then reads the flags, phone, initials, display name and the
 * current ContactsEntity from getContactData, and sets three icons and four text views. The entity
 * is fetched again for each field it supplies, and every fetch passes through checkNotNull, so the
 * contact LiveData must hold a value before a view model is bound. No LiveData is observed, so
 * entity changes appear only after another setViewModel or invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import es.syteza.appbizum.R;
import app.contacts.list.ContactViewModel;
import app.data.entity.ContactsEntity;
import app.groups.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.content.res.AppCompatResources;

public class ItemStatusBindingImpl extends IconRowBinding  {

    public ItemStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All eight views, at indices 0 to 7, are found by binding tag; no ids are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private ItemStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed-field slots are passed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Each view bound by an expression has its binding tag cleared, and root is tagged with
        // this binding.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough to enter the 0x3 block.
                mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void setViewModel(ContactViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0 and the full-rebind bit 1 both enter the same block, so any change rebinds
            // every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactViewModel viewModel = this.viewModel;
        java.lang.String viewModelInitials = null;
        Drawable firstIconDrawable = null;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelInitials1 = null;
        java.lang.String viewModelNumber = null;
        java.lang.String viewModelDisplayName = null;
        int withExtraInfoVisibility = 0;
        int favoriteVisibility = 0;
        int selectedVisibility = 0;
        int labelVisibility = 0;
        int withoutExtraInfoVisibility = 0;
        boolean viewModelInitialsIsEmpty = false;

        // With a null view model, every value keeps its default: null texts, the selected,
        // favorite and label views INVISIBLE, the empty_on drawable, the with-extra-info views
        // INVISIBLE and detailView VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean viewModelIsFavorite = false;
                boolean viewModelSelectedItemView = false;
                boolean viewModelHasNoPhone = false;
                int showPressed = 0;
                int hasExtraInfo = 0;

                if (viewModel != null) {
                    viewModelIsFavorite = viewModel.isFavorite();
                    // Selection mode sets the selected icon's visibility here, and below it
                    // decides the pressed background.
                    viewModelSelectedItemView = viewModel.getSelectionMode();
                    viewModelInitials = viewModel.getInitials();
                    viewModelPhone = viewModel.getPhone();
                    viewModelHasNoPhone = viewModel.hasNoPhone();
                    // getInitials is read twice: the first copy feeds the phone icon's empty check
                    // and the second becomes the label text.
                    viewModelInitials1 = viewModel.getInitials();
                    Object contactValue = viewModel.getContactData().getValue();
                    Intrinsics.checkNotNull(contactValue);
                    // The entity's number becomes subtitleView's text.
                    viewModelNumber = ((ContactsEntity) contactValue).number;
                    viewModelDisplayName = viewModel.getDisplayName();
                    Object contactValue1 = viewModel.getContactData().getValue();
                    Intrinsics.checkNotNull(contactValue1);
                    // pressed background only for select types "S" and "B" while the item is selected
                    selectType: {
                        // Example: selectType "S" or "B" with selection mode on gives showPressed
                        // 1, and "B" with selection off gives 0. A null or any other type compares
                        // unequal to both strings, takes the break and gives 0 whatever the mode.
                        if (!Intrinsics.areEqual(((ContactsEntity) contactValue1).selectType, "S")) {
                            Object contactValue2 = viewModel.getContactData().getValue();
                            Intrinsics.checkNotNull(contactValue2);
                            if (!Intrinsics.areEqual(((ContactsEntity) contactValue2).selectType, "B")) {
                                showPressed = 0;
                                break selectType;
                            }
                        }
                        // Reached only when selectType is "S" or "B".
                        if (viewModel.getSelectionMode()) {
                            showPressed = 1;
                        } else {
                            showPressed = 0;
                        }
                    }
                    Object contactValue3 = viewModel.getContactData().getValue();
                    Intrinsics.checkNotNull(contactValue3);
                    java.lang.String extraInfo = ((ContactsEntity) contactValue3).name;
                    // Example: a name of "ab" gives 0 ^ 1 = 1, so hasExtraInfo is 1; a null or
                    // empty name gives 1 ^ 1 = 0.
                    hasExtraInfo = (extraInfo != null && extraInfo.length() != 0 ? 0 : 1) ^ 1;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFavorite) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSelectedItemView) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasNoPhone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(showPressed != 0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasExtraInfo != 0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }

                // Starts INVISIBLE and turns VISIBLE below only when hasExtraInfo is 1. valueView
                // and subtitleView therefore appear together, while detailView takes the opposite
                // state.
                withExtraInfoVisibility = android.view.View.INVISIBLE;
                favoriteVisibility = ((viewModelIsFavorite) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                selectedVisibility = ((viewModelSelectedItemView) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                labelVisibility = ((viewModelHasNoPhone) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // The drawable is loaded from the icon's own context on every rebind: pressed when
                // showPressed is 1, otherwise empty_on.
                firstIconDrawable = AppCompatResources.getDrawable(this.firstIcon.getContext(), ((showPressed != 0) ? (es.syteza.appbizum.R.drawable.pressed) : (es.syteza.appbizum.R.drawable.empty_on)));
                withoutExtraInfoVisibility = ((hasExtraInfo != 0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                if (hasExtraInfo != 0) {
                    withExtraInfoVisibility = android.view.View.VISIBLE;
                }
                // Null initials count as not empty, so bindPhoneIcon gets false for both null and
                // non-empty initials.
                viewModelInitialsIsEmpty = ((viewModelInitials)!=null)?(viewModelInitials.isEmpty()):(false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstIcon.setImageDrawable(firstIconDrawable);
            this.firstIcon.setVisibility(selectedVisibility);
            this.secondIcon.setVisibility(favoriteVisibility);
            // What thirdIcon shows is left to bindPhoneIcon, which receives the phone and the
            // empty-initials flag.
            BindingAdapters.bindPhoneIcon(this.thirdIcon, viewModelPhone, viewModelInitialsIsEmpty);
            TextViewBindingAdapter.setText(this.labelView, viewModelInitials1);
            this.labelView.setVisibility(labelVisibility);
            // The display name goes to both valueView and detailView, whose visibilities are
            // always opposite, so only one of them shows it.
            TextViewBindingAdapter.setText(this.valueView, viewModelDisplayName);
            this.valueView.setVisibility(withExtraInfoVisibility);
            TextViewBindingAdapter.setText(this.detailView, viewModelDisplayName);
            this.detailView.setVisibility(withoutExtraInfoVisibility);
            // The number shares valueView's visibility, so it shows only when the entity name is
            // non-empty.
            TextViewBindingAdapter.setText(this.subtitleView, viewModelNumber);
            this.subtitleView.setVisibility(withExtraInfoVisibility);
        }
    }
    // bit 0: viewModel set, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
