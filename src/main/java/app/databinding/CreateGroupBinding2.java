/*
 * Binds a create-group form to an EditGroupViewModel held as selectedItem: a category dropdown, a
 * title input, a group icon, an image-pick button, a next button and a loading indicator. Four of
 * the model's LiveData fields are observed in slots 0 to 3 (categoryId, loadingVisibility, group,
 * title), and their changes set bits 0x1 to 0x8; bit 0x10 marks a new click target, 0x20 a new
 * model and 0x40 a full refresh. executeBindings reads and clears the bits, reads only the
 * LiveData whose own bit, the model bit or the refresh bit is set, and writes only the matching
 * views. User edits flow back through categoryListener and titleListener, and clicks reach the
 * FormListener through onItemClick.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;

import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import app.editgroup.form.EditGroupFragment;
import app.editgroup.form.EditGroupViewModel;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import androidx.lifecycle.MutableLiveData;

public class CreateGroupBinding2 extends AutoCompleteFormBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Seven views with no binding expression are found by id into slots 6 to 12 of the 13-slot
     * array; slots 0 to 5 hold the root and the bound views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_conf, 6);
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.fragment_title, 8);
        sViewsWithIds.put(R.id.groups_header, 9);
        sViewsWithIds.put(R.id.create_group_title, 10);
        sViewsWithIds.put(R.id.create_group_subtitle, 11);
        sViewsWithIds.put(R.id.main_button, 12);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextInputEditText titleInput;
    // listeners
    @NonNull
    public final View.OnClickListener nextListener;
    // inverse binding event handlers
    public InverseBindingListener categoryListener = new InverseBindingListener() {
        // Runs when the dropdown selection changes; writing the position into categoryId makes its
        // observer set bit 0x1, so the next pass re-applies that position to the dropdown.
        @Override
        public void onChange() {
            // writes the selected dropdown position back into viewModel.categoryId
            int modelCategoryId = BindingAdapters.getSelectedPosition(autoCompleteView);
            // The model is read when the event fires, so whichever model is current is the one
            // updated; with no model or no categoryId the selection is not stored.
            EditGroupViewModel viewModel = selectedItem;

            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCategoryIdJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCategoryIdJavaLangObjectNull = ((viewModel.categoryId) != (null));
                if (viewModelCategoryIdJavaLangObjectNull) {
                    viewModel.categoryId.setValue(modelCategoryId);
                }
            }
        }
    };
    /**
     * Runs on each text change in titleInput once setTextWatcher has wired it up during the
     * full-refresh pass.
     */
    public InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed text back into viewModel.title
            String modelTitleGetValue = TextViewBindingAdapter.getTextString(titleInput);
            // The typed text is not stored when there is no model or its title LiveData is null.
            EditGroupViewModel viewModel = selectedItem;

            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelTitleJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTitleJavaLangObjectNull = ((viewModel.title) != (null));
                if (viewModelTitleJavaLangObjectNull) {
                    viewModel.title.setValue(modelTitleGetValue);
                }
            }
        }
    };
    @NonNull
    public final Button nextButton;
    @NonNull
    public final ImageButton pickImageButton;
    /**
     * Created once in the constructor; like nextListener, each forwards clicks to onItemClick with
     * its own source id.
     */
    @NonNull
    public final View.OnClickListener iconClickListener;
    @NonNull
    public final View.OnClickListener pickImageClickListener;

    public CreateGroupBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private CreateGroupBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (View) bindings[7]
                , (AutoCompleteTextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (ImageView) bindings[1]
                , (CardView) bindings[9]
                , (FrameLayout) bindings[12]
                , (View) bindings[6]);
        this.autoCompleteView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pickImageButton = (ImageButton) bindings[2];
        this.pickImageButton.setTag(null);
        this.titleInput = (TextInputEditText) bindings[3];
        this.titleInput.setTag(null);
        this.nextButton = (Button) bindings[5];
        this.nextButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.nextListener = new PositionClickListener(this, 3);
        this.iconClickListener = new PositionClickListener(this, 1);
        this.pickImageClickListener = new PositionClickListener(this, 2);
        invalidateAll();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to fieldId 0, a whole-value change, and reports any other id as
        // unhandled.
        switch (localFieldId) {
            case 0: {
                return onChangeSelectedItemCategoryId((MutableLiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeSelectedItemLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeSelectedItemGroup((MutableLiveData<Group>) object, fieldId);
            }
            case 3: {
                return onChangeSelectedItemTitle((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSelectedItemCategoryId(MutableLiveData<Integer> SelectedItemCategoryId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedItemLoadingVisibility(MutableLiveData<Integer> SelectedItemLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedItemGroup(MutableLiveData<Group> SelectedItemGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedItemTitle(MutableLiveData<String> SelectedItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set, but it lies in every mask below, so the first pass reads all four
            // LiveData fields and also does the one-time dropdown and listener setup.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a change during this pass schedule
            // a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        EditGroupViewModel selectedItem = this.selectedItem;
        String selectedItemGroupGetValueImage = null;
        String selectedItemGroupGetValueTitle = null;
        String selectedItemTitleGetValue = null;
        int selectedItemCategoryIdGetValueInt = 0;
        LiveData selectedItemTitle = null;
        boolean selectedItemGroupHasTitle = false;
        MutableLiveData<Integer> selectedItemLoadingVisibility = null;
        LiveData selectedItemGroup = null;
        Group selectedItemGroupGetValue = null;
        LiveData selectedItemCategoryId = null;
        Integer selectedItemCategoryIdGetValue = null;

        // 0x6f covers every LiveData bit plus the model and refresh bits; 0x10 is left out because
        // the presenter is read only at click time.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (selectedItem != null) {
                    selectedItemCategoryId = selectedItem.categoryId;
                }
                // Moves slot 0's observer to the current model's categoryId, or clears it when
                // there is no model.
                updateLiveDataRegistration(0, selectedItemCategoryId);

                if (selectedItemCategoryId != null) {
                    selectedItemCategoryIdGetValue = (Integer) selectedItemCategoryId.getValue();
                }
                // A missing model or a null value becomes position 0.
                selectedItemCategoryIdGetValueInt = ViewDataBinding.safeUnbox(selectedItemCategoryIdGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (selectedItem != null) {
                    selectedItemLoadingVisibility = selectedItem.loadingVisibility;
                }
                updateLiveDataRegistration(1, selectedItemLoadingVisibility);

                if (selectedItemLoadingVisibility != null) {
                    // The LiveData object itself, not this value, is what bindVisibility receives
                    // below.
                    selectedItemLoadingVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (selectedItem != null) {
                    selectedItemGroup = selectedItem.group;
                }
                updateLiveDataRegistration(2, selectedItemGroup);

                if (selectedItemGroup != null) {
                    selectedItemGroupGetValue = (Group) selectedItemGroup.getValue();
                }

                if (selectedItemGroupGetValue != null) {
                    selectedItemGroupGetValueImage = selectedItemGroupGetValue.getImage();
                    selectedItemGroupGetValueTitle = selectedItemGroupGetValue.getTitle();
                }

                // Example: a group titled "Trip" enables the next button; a null group, a null
                // title or an empty title gives false and disables it.
                selectedItemGroupHasTitle = !TextUtils.isEmpty(selectedItemGroupGetValueTitle);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (selectedItem != null) {
                    selectedItemTitle = selectedItem.title;
                }
                updateLiveDataRegistration(3, selectedItemTitle);

                if (selectedItemTitle != null) {
                    selectedItemTitleGetValue = (String) selectedItemTitle.getValue();
                }
            }
        }
        // Done only on a full refresh: fills the dropdown from R.array.categories, hooks up the
        // inverse and click listeners, and sets input type 0 (InputType.TYPE_NULL) so the dropdown
        // takes no typed text.
        if ((dirtyFlags & 0x40L) != 0) {
            AutoCompleteTextView categoryView = this.autoCompleteView;
            BindingAdapters.setEntries(categoryView, categoryView.getResources().getStringArray(R.array.categories));
            BindingAdapters.setItemSelectedListener(this.autoCompleteView, categoryListener);
            iconView.setOnClickListener(iconClickListener);
            pickImageButton.setOnClickListener(pickImageClickListener);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleListener);
            this.nextButton.setOnClickListener(nextListener);
            if (getBuildSdkInt() >= 3) {
                this.autoCompleteView.setInputType(0);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Runs on a category change, a new model or a full refresh.
            BindingAdapters.setSelectedPosition(this.autoCompleteView, selectedItemCategoryIdGetValueInt);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ImageView groupIconView = this.iconView;
            // Loads the group's image with the "circle" option and a placeholder drawable; with no
            // group the image value is null.
            BindingAdapters.loadImage(groupIconView, selectedItemGroupGetValueImage, "circle",
                    AppCompatResources.getDrawable(groupIconView.getContext(), R.drawable.ic_photo_placeholder_64dp));
            // Next depends on the stored group's title, not on the text being typed, which lives
            // in the separate title LiveData.
            this.nextButton.setEnabled(selectedItemGroupHasTitle);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The adapter's setText leaves the view alone when its text already matches, which
            // stops a typed value that titleListener stored from being written back over the
            // cursor.
            TextViewBindingAdapter.setText(this.titleInput, selectedItemTitleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Receives the LiveData itself rather than its value; with no model it receives null.
            BindingAdapters.bindVisibility(dividerView, selectedItemLoadingVisibility);
        }
    }

    @Override
    public void setSearchPresenter(@Nullable EditGroupFragment.FormListener SearchPresenter) {
        // Bit 0x10 lies in no mask of executeBindings, so a new presenter changes no view;
        // property id 3 is announced.
        this.searchPresenter = SearchPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setSelectedItem(@Nullable EditGroupViewModel SelectedItem) {
        // A new model sets 0x20, which lies in all four LiveData masks, so on the next pass every
        // observer moves to the new model's LiveData; property id 27 is announced.
        this.selectedItem = SelectedItem;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    // click callbacks: 1 = group icon, 2 = pick image button, 3 = next button
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The presenter is read at click time, and a click with none set does nothing; the icon
        // and the pick-image button both open the image picker.
        EditGroupFragment.FormListener searchPresenter = this.searchPresenter;
        boolean searchPresenterJavaLangObjectNull = false;

        switch (sourceId) {
            case 1: {
                searchPresenterJavaLangObjectNull = (searchPresenter) != (null);
                if (searchPresenterJavaLangObjectNull) {
                    searchPresenter.openImagePicker();
                }
                break;
            }
            case 2: {
                searchPresenterJavaLangObjectNull = (searchPresenter) != (null);
                if (searchPresenterJavaLangObjectNull) {
                    searchPresenter.openImagePicker();
                }
                break;
            }
            case 3: {
                searchPresenterJavaLangObjectNull = (searchPresenter) != (null);
                if (searchPresenterJavaLangObjectNull) {
                    searchPresenter.next();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
