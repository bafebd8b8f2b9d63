/*
 * Binds a login web view screen. The LoginViewModel set as presenter supplies a loadingVisibility
 * LiveData that sets the visibility of the frame holding the web view. One observable slot tracks
 * that LiveData, and executeBindings points it at the current presenter's LiveData on every
 * relevant change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import app.activation.LoginViewModel;
import app.base.BaseViewModel;
import app.groups.BindingAdapters;
import es.syteza.appbizum.R;

public class LoginWebViewBinding extends WebViewBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 loadingVisibility emitted, 0x2 presenter replaced, 0x4 full refresh.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout webContainer;
    public final ConstraintLayout rootLayout;
    
    public LoginWebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    
    private LoginWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the loadingVisibility LiveData; slot 2 is the web view
        // found through sViewsWithIds.
        super(bindingComponent, root, 1, (WebView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        webContainer = (FrameLayout) bindings[1];
        webContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                return onChangePresenterLoadingVisibility((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Reached through slot 0 when the observed LiveData emits; only fieldId 0 raises bit 0x1.
     */
    private boolean onChangePresenterLoadingVisibility(MutableLiveData<java.lang.Integer> PresenterLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setPresenter(LoginViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MutableLiveData<java.lang.Integer> presenterLoadingVisibility = null;
        // The presenter is read as BaseViewModel, through which loadingVisibility is accessed.
        BaseViewModel presenter = this.presenter;
        // 0x7 covers all three bits, so any change reads loadingVisibility again and rebinds the
        // container's visibility.
        long presenterFlags = dirtyFlags & 0x7L;
        if (presenterFlags != 0L) {
            if (presenter != null) {
                presenterLoadingVisibility = presenter.loadingVisibility;
            }
            // Registering the current LiveData in slot 0 replaces the previous one; a null
            // presenter passes null and ends the observation.
            updateLiveDataRegistration(0, presenterLoadingVisibility);
            if (presenterLoadingVisibility != null) {
                presenterLoadingVisibility.getValue();
            }
        }
        if (presenterFlags != 0L) {
            // bindVisibility receives the LiveData itself, or null when there is no presenter; the
            // getValue result above is not used.
            BindingAdapters.bindVisibility(this.webContainer, presenterLoadingVisibility);
        }
    }
        
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webviewLogin, 2);
    }
}
