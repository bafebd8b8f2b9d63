/*
 * Shows the selected entity of an OngSelectionViewModel as two texts: its alias in titleView and
 * its name in valueView. setSummaryModel stores the model, sets bit 0x1 and asks for a rebind,
 * while invalidateAll sets 0x2. executeBindings reads and clears the bits and, when either is set,
 * re-reads selectedOng and writes both texts. selectedOng is read during a pass but not observed,
 * so a later change to it reaches the views only through a new setSummaryModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.entity.OngEntity;
import app.ong.list.OngSelectionViewModel;
import es.syteza.appbizum.R;
import kotlin.jvm.internal.Intrinsics;

public class TitleDetailBinding extends SummaryCardBinding {

    /**
     * The two guidelines have no binding expression and are found by id into slots 3 and 4 of the
     * five-slot array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline6, 3);
        sViewsWithIds.put(R.id.guideline5, 4);
    }

    public TitleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (Guideline) bindings[4]
                , (Guideline) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones flags with 0x2 so the first pass writes both texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OngSelectionViewModel summaryModel = this.summaryModel;
        String summaryModelGetOngAlias = null;
        String summaryModelGetOngName;

        // With no model, both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0 && summaryModel != null) {
            Object summaryModelSelectedOngGetValue = summaryModel.selectedOng.getValue();
            // checkNotNull throws NullPointerException when a model is set but selectedOng holds
            // no value, so that value must be present before a pass runs.
            Intrinsics.checkNotNull(summaryModelSelectedOngGetValue);
            summaryModelGetOngName = ((OngEntity) summaryModelSelectedOngGetValue).name;
            Object summaryModelSelectedOngGetValue1 = summaryModel.selectedOng.getValue();
            Intrinsics.checkNotNull(summaryModelSelectedOngGetValue1);
            summaryModelGetOngAlias = ((OngEntity) summaryModelSelectedOngGetValue1).alias;
        } else {
            summaryModelGetOngName = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, summaryModelGetOngAlias);
            TextViewBindingAdapter.setText(this.valueView, summaryModelGetOngName);
        }
    }

    @Override
    public void setSummaryModel(@Nullable OngSelectionViewModel SummaryModel) {
        this.summaryModel = SummaryModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
