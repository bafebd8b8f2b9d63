package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.ui.listener.PositionClickListener;
import app.ui.sheet.PickImageDialogFragment;
import es.syteza.appbizum.R;

/**
 * Binds three buttons to the image actions held in the inherited state field, and shows the first
 * button only when the inherited enabled flag is true. Each button gets a PositionClickListener
 * built with position 1, 2 or 3. onItemClick switches on that position to call removeImage,
 * pickFromGallery or takePhoto. The click handler reads state at the moment of the click, so
 * setActions needs no view update. Only setAllowRemove and a full rebind change what
 * executeBindings writes.
 */
public class ContactRemoveBindingImpl extends StateBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Bits: 0x1 actions set, 0x2 remove permission set, 0x4 full rebind. The constructor's
     * invalidateAll replaces the starting value of -1.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final android.view.View.OnClickListener firstClickListener;
    public final android.view.View.OnClickListener secondClickListener;
    public final android.view.View.OnClickListener thirdClickListener;

    public ContactRemoveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots with the tagged root layout and the three buttons; no views
        // are mapped by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ContactRemoveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[2];
        this.secondButton.setTag(null);
        this.thirdButton = (Button) bindings[3];
        this.thirdButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        thirdClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
    public void setActions(PickImageDialogFragment.PickImageActions State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setAllowRemove(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
            // A null state makes any click a no-op, and a position outside 1 to 3 is ignored.
            switch(position) {
                case 1: {
                    PickImageDialogFragment.PickImageActions state = this.state;
                    if (state != null) {
                        state.removeImage();
                    }
                    break;
                }
                case 2: {
                    PickImageDialogFragment.PickImageActions state1 = this.state;
                    if (state1 != null) {
                        state1.pickFromGallery();
                    }
                    break;
                }
                case 3: {
                    PickImageDialogFragment.PickImageActions state2 = this.state;
                    if (state2 != null) {
                        state2.takePhoto();
                    }
                    break;
                }
            }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = null;
        int viewVISIBLEViewGONE = 0;

        enabled = this.enabled;

        // bit 0x2: enabled changed, bit 0x4: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides the first button.
            // For example, null or FALSE gives GONE and TRUE gives VISIBLE.
            boolean enabledSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(enabled);

        if((dirtyFlags & 0x6L) != 0) {
            if(enabledSafeUnbox) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

                    viewVISIBLEViewGONE = (enabledSafeUnbox)?(android.view.View.VISIBLE):(android.view.View.GONE);
            }
        // Click listeners are attached only when the full-rebind bit is set, which after
        // construction means the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.thirdButton.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstButton.setVisibility(viewVISIBLEViewGONE);
        }
    }
}
