/*
 * Binds a screen with a toolbar, a progress view and a WebView to a ChangePassViewModel, driving
 * the progress view's visibility from the model's loadingVisibility LiveData. setModel marks bit
 * 1, and executeBindings then registers that LiveData as local field 0 and hands it to
 * BindingAdapters.bindVisibility. When the LiveData changes, onFieldChange marks bit 0 and the
 * same pass runs again. As with any LiveData observed by a binding, these updates arrive only
 * while a lifecycle owner is set on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.groups.BindingAdapters;
import app.base.BaseViewModel;
import app.settings.profile.security.changepass.ChangePassViewModel;
import es.syteza.appbizum.R;

public class LoginBinding extends WebLoginBaseBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbarPass, 1);
        VIEW_IDS.put(R.id.progress_bar_conf, 2);
        VIEW_IDS.put(R.id.webviewLogin, 3);
    }
    // views
    public final ConstraintLayout mboundView0;

    // bit 0 (0x1L): loading visibility changed, bit 1 (0x2L): model changed, bit 2 (0x4L): initial full rebind
    public long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, and VIEW_IDS places toolbarPass in slot 1, the
        // progress_bar_conf view in slot 2 and the WebView in slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the loadingVisibility LiveData; slot 2 becomes
        // the base class's content view.
        super(bindingComponent, root, 1, (View) bindings[2], (View) bindings[1], (WebView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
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
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingVisibility(MutableLiveData<Integer> LoadingVisibility, int fieldId) {
        // Only field id 0 counts as a change here; returning true makes the binding schedule a
        // rebind, and false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(ChangePassViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Integer> modelLoadingVisibility = null;
        BaseViewModel model = this.model;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    modelLoadingVisibility = model.loadingVisibility;
                }
                // Registering again on every pass moves observation to the current model's
                // LiveData; with a null model it stops observing the previous one.
                updateLiveDataRegistration(0, modelLoadingVisibility);

                if (modelLoadingVisibility != null) {
                    Integer modelLoadingVisibilityValue = modelLoadingVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // content is the progress_bar_conf view; bindVisibility receives the LiveData itself,
            // or null when no model is set.
            BindingAdapters.bindVisibility(this.content, modelLoadingVisibility);
        }
    }
}
