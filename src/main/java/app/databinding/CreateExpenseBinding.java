/*
 * Updates the group summary layout from a CreateGroupSummaryViewModel, extending
 * CreateGroupSummaryBinding. Changes to the view model's four LiveData fields, or to the view
 * model or navigator references, set bits in mDirtyFlags, and requestRebind leads to
 * executeBindings, which takes and clears those bits and writes only the views whose inputs
 * changed. The constructor maps the views, creates the click listener and calls invalidateAll, so
 * the first pass writes every view. Clicks on the button come back through onItemClick, which
 * reads the navigator at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.R;

import app.ui.listener.PositionClickListener;
import app.ui.listener.PositionClickListener.PositionClickCallback;
import app.groups.BindingAdapters;
import app.creategroup.summary.CreateGroupSummaryViewModel;
import app.creategroup.summary.CreateGroupSummaryFragment.NextStepListener;

import java.util.List;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the group summary layout: title, category name, a next button enabled only when contacts
 * are chosen, and progress.
 * The comments keep the expressions' first names: category_id is the view model's categoryId,
 * chosen_contacts its contacts, loading its loadingVisibility and title its groupTitle.
 */
public class CreateExpenseBinding extends CreateGroupSummaryBinding implements PositionClickCallback {

    /**
     * Maps the ids of views found by id rather than by binding tag to their slot in the bindings
     * array: slot 4 is the progress view, 5 contacts_list and 6 main_button, all passed to the
     * base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar_conf, 4);
        sViewsWithIds.put(R.id.contacts_list, 5);
        sViewsWithIds.put(R.id.main_button, 6);
    }

    /**
     * Pending-change bits as listed in the flag mapping at the end of the class; the initial -1 is
     * replaced with 0x40 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    /**
     * Forwards clicks with source id 1 to onItemClick; executeBindings attaches it to mboundView4
     * only on a full pass.
     */
    public final View.OnClickListener mCallback5;

    public final TextView mboundView2;

    public final TextView mboundView3;

    public final Button mboundView4;

    public CreateExpenseBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 7 slots: 0 to 3 for the tagged views kept below and 4 to 6
        // for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CreateExpenseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one slot for each LiveData that executeBindings
        // registers under ids 0 to 3.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[5]
            , (FrameLayout) bindings[6]
            , (View) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[3];
        this.mboundView4.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // root view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback5 = new PositionClickListener(this, 1);
        // Must come after mCallback5 is assigned, because the full pass it schedules attaches that
        // listener to the button.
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 is part of every mask executeBindings tests, so the
            // next pass recomputes and writes all views and attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
        // categoryId, 1 contacts, 2 loadingVisibility, 3 groupTitle; returning true makes
        // ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategoryId((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelChosenContacts((MutableLiveData<java.util.List<es.syteza.appbizum.models.Contact>>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property has changed
    private boolean onChangeViewModelCategoryId(MutableLiveData<java.lang.Integer> ViewModelCategoryId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChosenContacts(MutableLiveData<java.util.List<es.syteza.appbizum.models.Contact>> ViewModelChosenContacts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setNavigator(NextStepListener Navigator) {
        this.mNavigator = Navigator;
        synchronized(this) {
            // 0x10 is outside 0x6f and every write mask, so a navigator change rebinds no view;
            // onItemClick reads mNavigator when the click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CreateGroupSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 sits in every per-field mask, so a new view model re-registers all four
            // LiveData observers on its fields and rewrites the text, button and progress views,
            // but does not reattach the click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands during this pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        CreateGroupSummaryViewModel viewModel = mViewModel;
        // categories[viewModel.category_id.getValue()]
        java.lang.String viewModelCategory;
        // viewModel.chosen_contacts.getValue().size() > 0
        boolean viewModelChosenContactsGetValueSizeInt0;
        // viewModel.loading
        MutableLiveData<java.lang.Integer> viewModelLoading;
        // viewModel.title.getValue()
        java.lang.String viewModelTitleGetValue;
        // 0x6f covers the four LiveData bits, the view model and full invalidation; a
        // navigator-only change skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // viewModel.category_id
                LiveData<java.lang.Integer> viewModelCategoryId;
                if (viewModel != null) {
                    viewModelCategoryId = viewModel.categoryId;
                } else {
                    viewModelCategoryId = null;
                }
                // Registering under id 0 routes this LiveData's changes to onFieldChange case 0,
                // and after a view model swap it moves observation to the current view model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelCategoryId);
                // safeUnbox turns a missing value or a null LiveData into 0, so with no value the
                // first category is shown.
                int viewModelCategoryIdGetValue = safeUnbox(viewModelCategoryId != null ? viewModelCategoryId.getValue() : null);
                java.lang.String[] categories = this.mboundView3.getResources().getStringArray(R.array.categories);
                // Out-of-range ids give null text: with a 5-entry array, id 2 shows categories[2],
                // while 7 or -1 leaves the category view blank.
                if (categories != null && viewModelCategoryIdGetValue >= 0 && viewModelCategoryIdGetValue < categories.length) {
                    viewModelCategory = categories[viewModelCategoryIdGetValue];
                } else {
                    viewModelCategory = null;
                }
            } else {
                viewModelCategory = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // viewModel.chosen_contacts
                LiveData<? extends List<?>> viewModelChosenContacts;
                if (viewModel != null) {
                    viewModelChosenContacts = viewModel.contacts;
                } else {
                    viewModelChosenContacts = null;
                }
                viewModelChosenContactsGetValueSizeInt0 = true;
                updateLiveDataRegistration(1, viewModelChosenContacts);
                List<?> viewModelChosenContactsGetValue;
                if (viewModelChosenContacts != null) {
                    viewModelChosenContactsGetValue = viewModelChosenContacts.getValue();
                } else {
                    viewModelChosenContactsGetValue = null;
                }
                // A null list counts as size 0, so the button is enabled only when at least one
                // contact is chosen: 3 contacts give true, an empty or null list gives false.
                if ((viewModelChosenContactsGetValue != null ? viewModelChosenContactsGetValue.size() : 0) <= 0) {
                    viewModelChosenContactsGetValueSizeInt0 = false;
                }
            } else {
                viewModelChosenContactsGetValueSizeInt0 = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loadingVisibility;
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                // The value read here is discarded; the LiveData itself is handed to
                // BindingAdapters.bindVisibility below.
                if (viewModelLoading != null) {
                    viewModelLoading.getValue();
                }
            } else {
                viewModelLoading = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // viewModel.title
                LiveData<java.lang.String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.groupTitle;
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
        } else {
            viewModelCategory = null;
            viewModelLoading = null;
            viewModelChosenContactsGetValueSizeInt0 = false;
            viewModelTitleGetValue = null;
        }
        if((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGetValue);
        }
        if((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCategory);
        }
        if((dirtyFlags & 0x62L) != 0) {
            this.mboundView4.setEnabled(viewModelChosenContactsGetValueSizeInt0);
        }
        // Only full invalidation attaches the listener; later passes keep the one already set.
        if((dirtyFlags & 0x40L) != 0) {
            this.mboundView4.setOnClickListener(mCallback5);
        }
        if((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.bindVisibility(this.progressBar, viewModelLoading);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // navigator != null
        boolean navigatorJavaLangObjectNull = false;
        // navigator
        NextStepListener navigator = mNavigator;



        // sourceId is ignored since the only listener uses id 1; with no navigator set the click
        // does nothing.
        navigatorJavaLangObjectNull = (navigator) != (null);
        if (navigatorJavaLangObjectNull) {


            navigator.next();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.categoryId
        flag 1 (0x2L): viewModel.contacts
        flag 2 (0x4L): viewModel.loadingVisibility
        flag 3 (0x8L): viewModel.groupTitle
        flag 4 (0x10L): navigator
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
