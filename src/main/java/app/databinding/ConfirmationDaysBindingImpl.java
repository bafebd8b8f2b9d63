/*
 * Binds a PinFormViewModel to a layout that shows a days error message, and hides the whole layout
 * when there is no error. setDays and invalidateAll record change bits in mDirtyFlags under a lock
 * and request a rebind. executeBindings later takes and clears those bits, and it updates the
 * views only when the view model was set or a full rebind is pending.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.confirmation.forms.PinFormViewModel;
import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

public class ConfirmationDaysBindingImpl extends ConfirmationDaysBinding {

    /**
     * Maps the grid view's id to slot 2 of the array that mapBindings fills; slots 0 and 1 hold
     * the tagged root layout and the text view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridview, 2);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x2; bit 0x1 marks a new view model.
     */
    public long mDirtyFlags = -1;
    // views
    public final ConstraintLayout rootLayout;

    public ConfirmationDaysBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ConfirmationDaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views; the root is then tagged
        // with this binding so it can be looked up from its view.
        this.daysText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public void setDays(PinFormViewModel Days) {
        this.mDays = Days;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding leaves
            // its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidRStringConfirmationDays = null;
        int viewVISIBLE = 0;
        boolean daysHasError = false;
        PinFormViewModel days = null;


        days = mDays;

        // 0x3 covers both a new view model and a full rebind. With a null view model the text
        // becomes null and, because daysHasError stays false, the layout becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {


                if (days != null) {
                    daysHasError = days.hasError;
                    Context context = AppSytezaBase.context;
                    // The message is formatted through the application-wide static context, with
                    // the current value of days.errors as its format argument.
                    androidRStringConfirmationDays = context.getString(R.string.confirmation_days, days.errors.getValue());
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(daysHasError) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                viewVISIBLE = (daysHasError)?(android.view.View.VISIBLE):(android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.daysText, androidRStringConfirmationDays);
            this.rootLayout.setVisibility(viewVISIBLE);
        }
    }
}
