/*
 * Binds an app-version row. mapBindings locates the root layout, two Guidelines and two TextViews,
 * and the constructor passes them to VersionBaseBinding in its parameter order. A pass writes to
 * no view: setInfo has an empty body and executeBindings only clears mDirtyFlags, so the texts
 * come from the layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings2.VersionSettingState;
import es.syteza.appbizum.R;

public class VersionBinding extends VersionBaseBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.marginLeft, 1);
        VIEW_IDS.put(R.id.labelVersionApp, 2);
        VIEW_IDS.put(R.id.marginRight, 3);
        VIEW_IDS.put(R.id.textVersionApp, 4);
    }

    // bit 1 (0x2L): initial full rebind
    public long mDirtyFlags = -1L;

    public VersionBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, then by id marginLeft in 1, the label in 2, marginRight in 3
        // and textVersionApp in 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private VersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2],
                (Guideline) bindings[1], (Guideline) bindings[3], (TextView) bindings[4]);
        // Clears the tag that mapBindings used to find the root layout, then tags the root view
        // with this binding.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind; it keeps hasPendingBindings true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setInfo(VersionSettingState Info) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
