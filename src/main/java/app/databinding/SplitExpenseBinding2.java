/*
 * Updates the split-expense screen from a DistributionViewModel. isValid and distributionTab
 * LiveData changes, and new view model or activity references, set bits in mDirtyFlags, and
 * executeBindings updates the dropdown selection, next button state and title from the bits it
 * takes. A pick in the dropdown goes the other way: the inverse listener writes the position into
 * distributionTab, whose change then comes back as local field 1. Next button clicks reach
 * onItemClick, which calls the activity listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.splitexpense.SplitExpenseActivity;

import app.ui.listener.PositionClickListener;
import app.groups.BindingAdapters;
import app.distribution.DistributionViewModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the split-expense screen. The distribution dropdown is two-way bound to distributionIndex,
 * the title shows the amount, and the next button is routed to the activity listener.
 * distributionIndex is held in the view model's distributionTab LiveData.
 */
public class SplitExpenseBinding2 extends SplitExpenseBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Slots for views found by id: 4 app bar, 5 the dropdown's TextInputLayout, 6 fragment
     * container and 7 main_button, all handed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.distribution_type_dropdown, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.main_button, 7);
    }

    public final ConstraintLayout mboundView0;

    public final AutoCompleteTextView mboundView2;

    /**
     * Source id 1 listener for nextButton, attached on the full pass.
     */
    public final View.OnClickListener mCallback2;

    /**
     * Must exist before invalidateAll runs, because the full pass registers it with the dropdown
     * through setItemSelectedListener.
     */
    public InverseBindingListener mboundView2androidTextAttrChanged;

    /**
     * The tagged Button in slot 3; its enabled state follows isValid.
     */
    public final Button nextButton;

    /**
     * Pending-change bits per the flag mapping at the end; the initial -1 is replaced by 0x10 in
     * the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public SplitExpenseBinding2(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 to 3 for tagged views and 4 to 7 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SplitExpenseBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed LiveData fields: isValid as id 0 and distributionIndex as id 1.
        // titleText at index 1 is held by the base class, so its tag is cleared only after super.
        super(bindingComponent, root, 2
            , (View) bindings[4]
            , (TextInputLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AutoCompleteTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.nextButton = (Button) bindings[3];
        this.nextButton.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback2 = new PositionClickListener(this, 1);
        // writes the selected dropdown position back into viewModel.distributionIndex
        this.mboundView2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the dropdown's current position through BindingAdapters and stores it in
                // distributionTab only when both the view model and that LiveData are present;
                // otherwise nothing is written.
                int index = BindingAdapters.getSelectedPosition(mboundView2);
                boolean nonnullViewModel = false;
                // viewModel
                DistributionViewModel viewModel = mViewModel;


                nonnullViewModel = (viewModel) != (null);
                if (nonnullViewModel) {

                    boolean viewModelDistributionIndexAreaBoolean = false;
                    // viewModel.distributionIndex
                    MutableLiveData<java.lang.Integer> viewModelDistributionIndex = viewModel.distributionTab;

                    viewModelDistributionIndexAreaBoolean = (viewModelDistributionIndex) != (null);
                    if (viewModelDistributionIndexAreaBoolean) {



                        // setValue notifies observers, including this binding under local id 1, so
                        // the change schedules a pass that applies the same position back to the
                        // dropdown.
                        viewModelDistributionIndex.setValue(index);
                    }
                }
            }
        };
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        DistributionViewModel viewModel = mViewModel;
        boolean viewModelIsValidGetValue;
        int viewModelDistributionIndexGetValue;
        java.lang.String titleString;
        // 0x1b covers isValid, distributionIndex, the view model and full invalidation. A change
        // of activity on its own reads nothing.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 is isValid, a new view model or a full pass.
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.isValid
                MutableLiveData<java.lang.Boolean> viewModelIsValid;
                if (viewModel != null) {
                    viewModelIsValid = viewModel.isValid;
                } else {
                    viewModelIsValid = null;
                }
                updateLiveDataRegistration(0, viewModelIsValid);
                // A null LiveData or value unboxes to false, keeping next disabled.
                viewModelIsValidGetValue = safeUnbox(viewModelIsValid != null ? viewModelIsValid.getValue() : null);
            } else {
                viewModelIsValidGetValue = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.distributionIndex
                MutableLiveData<java.lang.Integer> viewModelDistributionIndex;
                if (viewModel != null) {
                    viewModelDistributionIndex = viewModel.distributionTab;
                } else {
                    viewModelDistributionIndex = null;
                }
                updateLiveDataRegistration(1, viewModelDistributionIndex);
                // A missing index unboxes to 0, so position 0 is applied.
                viewModelDistributionIndexGetValue = safeUnbox(viewModelDistributionIndex != null ? viewModelDistributionIndex.getValue() : null);
            } else {
                viewModelDistributionIndexGetValue = 0;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // formatter.format(amount)
                java.lang.String formattedAmount;
                if (viewModel != null) {
                    // getInstance gives the default locale's number format; with at least two
                    // fraction digits 12.5 becomes 12.50, using that locale's decimal separator.
                    NumberFormat formatter = DecimalFormat.getInstance();
                    formatter.setMinimumFractionDigits(2);
                    // amount is read once per view model change or full pass, not observed, so
                    // later changes to it do not refresh the title.
                    formattedAmount = formatter.format(java.lang.Float.valueOf(viewModel.amount));
                } else {
                    formattedAmount = null;
                }
                // With no view model the null amount is passed as the format argument of
                // R.string.how_to_split_expense.
                titleString = this.titleText.getResources().getString(R.string.how_to_split_expense, formattedAmount);
            } else {
                titleString = null;
            }
        } else {
            titleString = null;
            viewModelIsValidGetValue = false;
            viewModelDistributionIndexGetValue = 0;
        }
        // Full pass only: fills the dropdown entries, hooks up the inverse listener and next
        // click, and sets input type 0 when the getBuildSdkInt check passes.
        if((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setEntries(this.mboundView2, this.mboundView2.getResources().getStringArray(R.array.distribution_types));
            BindingAdapters.setItemSelectedListener(this.mboundView2, mboundView2androidTextAttrChanged);
            this.nextButton.setOnClickListener(mCallback2);
            if (getBuildSdkInt() >= 3) {
                this.mboundView2.setInputType(0);
            }
        }
        if((dirtyFlags & 0x1aL) != 0) {
            // On a full pass this runs after setEntries, so the position applies to a filled list.
            BindingAdapters.setSelectedPosition(this.mboundView2, viewModelDistributionIndexGetValue);
        }
        if((dirtyFlags & 0x19L) != 0) {
            this.nextButton.setEnabled(viewModelIsValidGetValue);
        }
        if((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }
    /**
     * Any source id calls activity.next(); the listener is read at click time, so a null activity
     * makes the click do nothing.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // activity
        SplitExpenseActivity.DistributionContainerListener activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.next();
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
                // Assigns 0x10, which every mask in executeBindings contains, so the next pass
                // redoes all reads and the one-time dropdown and button setup.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow updateLiveDataRegistration: 0 isValid, 1 distributionTab; a true return
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsValid((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDistributionIndex((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property has changed
    private boolean onChangeViewModelIsValid(MutableLiveData<java.lang.Boolean> ViewModelIsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistributionIndex(MutableLiveData<java.lang.Integer> ViewModelDistributionIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(SplitExpenseActivity.DistributionContainerListener Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 is outside 0x1b and every write mask, so an activity change triggers a pass that
            // writes nothing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DistributionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every read mask and in every write mask but the full-pass one, so a new
            // view model re-registers both LiveData and rewrites selection, button and title
            // without repeating the dropdown setup.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isValid
        flag 1 (0x2L): viewModel.distributionIndex
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
