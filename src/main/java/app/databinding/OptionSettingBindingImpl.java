package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings2.NormalSettingState;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.OptionSetting;

/**
 * Shows the name of the option currently held in a NormalSettingState's liveOption. setViewModel
 * marks bit 0x1 and requests a rebind, and invalidateAll marks the full-rebind bit 0x2.
 * executeBindings writes the name whenever either bit is set.
 */
public class OptionSettingBindingImpl extends OptionSettingBinding {

    /**
     * The guidelines and the image are found by id in slots 2 to 4. Slots 0 and 1 hold the tagged
     * root and the name text.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marginLeft, 2);
        sViewsWithIds.put(R.id.marginRight, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
    }
    public long mDirtyFlags = -1;

    public OptionSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private OptionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. liveOption is read with getValue but never registered, so a
        // later change to it shows only after the next setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewModel(NormalSettingState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a bit set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLiveOptionValueName = null;
        NormalSettingState viewModel = null;


        viewModel = mViewModel;

        // With no view model the name stays null, and the text is cleared.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                OptionSetting viewModelLiveOptionValue = viewModel.liveOption.getValue();
                viewModelLiveOptionValueName = viewModelLiveOptionValue.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelLiveOptionValueName);
        }
    }
}
