/*
 * Binds a switch row. mapBindings locates the root ConstraintLayout, two Guidelines, a TextView
 * and a SwitchMaterial, and the constructor hands them to SwitchBinding. A pass writes to no view:
 * executeBindings only clears mDirtyFlags, and setViewModel has an empty body. The views therefore
 * show whatever their layout defines.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.settings2.TouchIdSettingState;
import es.syteza.appbizum.R;

public class SwitchRowBinding extends SwitchBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.marginLeft, 1);
        VIEW_IDS.put(R.id.textView4, 2);
        VIEW_IDS.put(R.id.marginRight, 3);
        VIEW_IDS.put(R.id.switch1, 4);
    }

    // bit 1 (0x2L): initial full rebind
    public long mDirtyFlags = -1L;

    public SwitchRowBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, then by id marginLeft in 1, the TextView in 2, marginRight in
        // 3 and the switch in 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private SwitchRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Guideline) bindings[1],
                (Guideline) bindings[3], (SwitchMaterial) bindings[4], (TextView) bindings[2]);
        // Clears the tag that mapBindings used to find the root layout, so the view keeps no
        // binding tag.
        this.root.setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be looked up
        // from that view.
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind; hasPendingBindings stays true until the next
                // executeBindings clears it.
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
    public void setViewModel(TouchIdSettingState ViewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
