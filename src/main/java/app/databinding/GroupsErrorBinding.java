/*
 * Binds an error screen with a root LinearLayout and a Button, plus a view found by the
 * fragment_container id. setHandler stores the listener and marks bit 0, but no view depends on
 * it: onItemClick reads the field at click time, so a new handler takes effect without waiting for
 * a pass. A button click reaches onItemClick through mCallback1 and calls onGoHome on the current
 * handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.groupserror.GroupsErrorActivity;

public class GroupsErrorBinding extends GroupsErrorBaseBinding implements PositionClickListener.PositionClickCallback {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.fragment_container, 2);
    }
    // views
    public final LinearLayout mboundView0;
    public final Button mboundView1;
    // listeners
    public final View.OnClickListener mCallback1;

    // bit 0 (0x1L): handler changed, bit 1 (0x2L): initial full rebind
    public long mDirtyFlags = -1L;

    public GroupsErrorBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the button, and 2 the fragment_container view, which
        // VIEW_IDS lets mapBindings find by id instead of by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private GroupsErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding,this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setHandler(GroupsErrorActivity.ErrorListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit writes anything; the listener is fixed, so it is attached once
        // and a handler change needs no view update.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        GroupsErrorActivity.ErrorListener handler = this.handler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, a button click does nothing.
        if (handlerJavaLangObjectNull) {
            handler.onGoHome();
        }
    }
}
