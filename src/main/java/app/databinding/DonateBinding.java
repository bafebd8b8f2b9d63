/*
 * Concrete binding for the donation layout. It copies the selected entry's id code, alias and name
 * into three text views and drives the progress view from the validation model's loading LiveData.
 * Setters and the LiveData callback only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose bits are set: bit 1 is a loading change, 2 the selection model, 4 the validation
 * model and 8 the full refresh set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import es.syteza.appbizum.R;

import app.groups.BindingAdapters;
import app.base.BaseViewModel;
import app.ong.list.OngSelectionViewModel;
import app.send.coroutine.ValidationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DonateBinding extends DonateBaseBinding {

    /**
     * Maps layout ids to slots in the array built by mapBindings; slots 0 to 3 are not listed and
     * are the tagged views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 8.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.progress_bar_conf, 4);
        viewIds.put(R.id.toolbarInfoApp, 5);
        viewIds.put(R.id.guideline, 6);
        viewIds.put(R.id.marginLeftScreen, 7);
        viewIds.put(R.id.marginRightScreen, 8);
        viewIds.put(R.id.guideline2, 9);
        viewIds.put(R.id.label_importe, 10);
        viewIds.put(R.id.amount, 11);
        viewIds.put(R.id.euro, 12);
        viewIds.put(R.id.button_donate, 13);
    }

    public DonateBinding(DataBindingComponent bindingComponent, View view) {
        // 14 is the slot count, indices 0 to 13, matching the highest slot mapped above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIds));
    }

    private DonateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, so slot 12 lands in euro and
        // slot 4 in the progress view; a local field count of 1 is the loading LiveData at local
        // id 0.
        super(bindingComponent, view, 1,
                (EditText) bindings[11],
                (MaterialButton) bindings[13],
                (TextView) bindings[2],
                (TextView) bindings[12],
                (Guideline) bindings[6],
                (Guideline) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[3],
                (Guideline) bindings[7],
                (Guideline) bindings[8],
                (TextView) bindings[1],
                (View) bindings[4],
                (View) bindings[5]
        );
        // Binding tags are cleared once their views are found, and the root is then tagged with
        // this binding so it can be looked up from the view.
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.conversionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock so bits set by another thread during this pass are
        // kept for the next one.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OngSelectionViewModel ongModel = this.viewModel;
        BaseViewModel accountModel = this.donateModel;

        String receiptCode = null;
        String conversionText = null;
        String conversionText0 = null;
        MutableLiveData<Integer> progressLiveData = null;

        // 0xa is bits 8 and 2: a full refresh or a new selection model.
        if ((dirtyFlags & 0xa) != 0 && ongModel != null) {
            String id = ongModel.selectedOng.getValue().id;
            // The start index is clamped to 0. For example, the id "ABC1234567" (length 10) starts
            // at 5 and gives "(Cod. 34567)", while a 3-character id is kept whole.
            int length = id.length();
            // Only the last five characters of the id are shown as the code
            String code = id.substring(length - (5 > length ? length : 5));
            receiptCode = "(Cod. " + code + ")";
            conversionText = ongModel.selectedOng.getValue().alias;
            conversionText0 = ongModel.selectedOng.getValue().name;
        }
        // 13 is bits 8, 4 and 1. Registering local field 0 on each pass moves observation to the
        // current model's loadingVisibility, or drops it when there is no validation model.
        if ((dirtyFlags & 13) != 0) {
            if (accountModel != null) {
                progressLiveData = accountModel.loadingVisibility;
            }
            updateLiveDataRegistration(0, progressLiveData);
            if (progressLiveData != null) {
                progressLiveData.getValue();
            }
        }

        // If the selection model is null, all three strings stay null and the views are set to
        // null text.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.titleText, receiptCode);
            TextViewBindingAdapter.setText(this.descriptionText, conversionText);
            TextViewBindingAdapter.setText(this.conversionText, conversionText0);
        }
        if ((dirtyFlags & 13) != 0) {
            // The adapter receives the LiveData itself, not its value; it is null when no
            // validation model is set.
            BindingAdapters.bindVisibility(this.progressBar, progressLiveData);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingViewModel((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingViewModel(MutableLiveData<?> loadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 is inside mask 13 but not mask 10, so a loading change refreshes only the
                // progress view, not the texts.
                this.dirtyFlags |= 1L;
            }
            return true;
        }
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
            // Assigning rather than OR-ing drops pending bits 1, 2 and 4; bit 8 alone still
            // matches both masks and refreshes everything.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(OngSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setDonateModel(ValidationViewModel donateModel) {
        this.donateModel = donateModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
}
