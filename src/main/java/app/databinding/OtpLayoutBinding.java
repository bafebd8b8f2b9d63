package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.confirmation.forms.OtpInstructionViewModel;
import es.syteza.appbizum.R;

/**
 * Shows or hides the whole OTP block depending on state.enabled.
 */
public class OtpLayoutBinding extends OtpInputBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    
    public OtpLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    
    private OtpLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are root 0, input layout 1 and edit text 2. The base takes the edit text first,
        // then the layout.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a full rebind and 0x1 a new state. executeBindings acts on either through
                // the 0x3 mask.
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
    public void setState(OtpInstructionViewModel State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateEnabled = false;
        int viewModelStateEnabled40 = 0;
        app.confirmation.forms.OtpInstructionViewModel state = this.mState;
        
        // A null state counts as disabled, so the block is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            if (state != null) {
                stateEnabled = state.enabled;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateEnabled) {
                        // Bits 0x8 and 0x4 only record the branch taken, and no later check reads
                        // them.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // hidden (GONE) while the state is disabled
            if(!stateEnabled) {
                    viewModelStateEnabled40 = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 0 (VISIBLE) when enabled, 8 (GONE) otherwise.
            this.rootLayout.setVisibility(viewModelStateEnabled40);
        }
    }
        
    static {
        sViewsWithIds = new SparseIntArray();
        // Both views are mapped by id only, into slots 1 and 2.
        sViewsWithIds.put(R.id.otp_layout, 1);
        sViewsWithIds.put(R.id.otp, 2);
    }
}
