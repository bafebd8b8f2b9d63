/*
 * Binds one settings row. setViewState stores an OptionItem and marks it dirty, and
 * executeBindings later copies the item's icon drawable and title string into the views.
 * mDirtyFlags is guarded by synchronizing on the binding, so a setter racing with a pass schedules
 * another pass instead of losing its bit. A click anywhere on the row goes through mCallback1 to
 * onItemClick, which runs the current item's onClick. The icon and title values are read once per
 * pass and not observed, so later changes to them show only after setViewState or invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.group.GroupSettingsActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupSettingsBinding extends GroupSettingsBaseBinding implements PositionClickListener.PositionClickCallback {

    // bit 0 (0x1L): view state changed, bit 1 (0x2L): initial full rebind
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;

    public GroupSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three tagged views into an array: slot 0 is the root layout, slot 1 the title and
        // slot 2 the icon, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private GroupSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be looked up
        // again from that view.
        root.setTag(R.id.dataBinding,this);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, so the next pass rewrites the icon, the title and
                // the click listener even when no item has been set.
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
    public void setViewState(GroupSettingsActivity.OptionItem ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupSettingsActivity.OptionItem viewState = this.viewState;
        Drawable viewStateIconValue = null;
        String viewStateTitleValue;

        // Both bits lead here; with a null item the icon and title stay null and the views are
        // cleared rather than keeping an earlier row's content.
        if ((dirtyFlags & 0x3L) != 0 && viewState != null) {
            viewStateIconValue = (Drawable) viewState.icon.getValue();
            viewStateTitleValue = (String) viewState.title.getValue();
        } else {
            viewStateTitleValue = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setImageDrawable(viewStateIconValue);
            TextViewBindingAdapter.setText(this.title, viewStateTitleValue);
        }
        // The listener object never changes, so it is attached on a full rebind only and not again
        // on each item change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        GroupSettingsActivity.OptionItem viewState = this.viewState;
        boolean viewStateJavaLangObjectNull = (viewState) != (null);
        if (viewStateJavaLangObjectNull) {
            viewState.onClick.invoke();
        }
    }
}
