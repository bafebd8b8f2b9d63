/*
 * Keeps two text views of a percentage-distribution screen in step with a view model's
 * remainingPercentage and totalPercentage LiveData. Setting the model, or a change in either
 * LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock, moves its observers onto whichever LiveData it reads, and
 * writes only the views whose inputs changed. Bit 0x1 marks the remaining value, 0x2 the total,
 * 0x4 a new model and 0x8 a full refresh, so the masks 0xd and 0xe select the remaining output and
 * the total output.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.distribution.fragment.PercentageDistributionViewModel;
import es.syteza.appbizum.R;

public class AmountProgressBinding extends RecyclerListBinding {

    /**
     * Views that take no binding expression are found by id and put into slots 3 to 6 of the
     * seven-slot array built by mapBindings; slots 0 to 2 hold the root and the two bound text
     * views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_text, 3);
        sViewsWithIds.put(R.id.current_total, 4);
        sViewsWithIds.put(R.id.remaining, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView percentageText;

    public AmountProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AmountProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching local field ids 0 and 1 in
        // onFieldChange; the id-only views from slots 3 to 6 are handed to the parent binding.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[1];
        this.amountText.setTag(null);
        this.percentageText = (TextView) bindings[2];
        this.percentageText.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return this instance for
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initialiser has set every flag bit and narrows the flags to 0x8,
        // which lies in both 0xd and 0xe, so the first pass writes both text views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for remainingPercentage
        // and 1 for totalPercentage.
        switch (localFieldId) {
            case 0: {
                return onChangeListModelRemainingPercentage((LiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeListModelTotalPercentage((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeListModelRemainingPercentage(LiveData<Integer> ListModelRemainingPercentage, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; any other id is ignored and reported
        // as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListModelTotalPercentage(LiveData<Integer> ListModelTotalPercentage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PercentageDistributionViewModel listModel = this.listModel;
        int amountTextColor = 0;
        String amountTextString = null;
        String listModelRemainingPercentageString;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd: the remaining value, the model or a full refresh changed.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData listModelRemainingPercentage;
                if (listModel != null) {
                    listModelRemainingPercentage = listModel.remainingPercentage;
                } else {
                    listModelRemainingPercentage = null;
                }
                // Moves the slot-0 observer onto the current model's LiveData, or drops it when
                // there is no model.
                updateLiveDataRegistration(0, listModelRemainingPercentage);
                // A missing model or a null value unboxes to 0, so the label reads "0%"; a value
                // of 35 gives "35%".
                listModelRemainingPercentageString = ViewDataBinding.safeUnbox(listModelRemainingPercentage != null
                        ? (Integer) listModelRemainingPercentage.getValue() : null) + "%";
            } else {
                listModelRemainingPercentageString = null;
            }
            long totalDirtyFlags = dirtyFlags & 0xeL;
            if (totalDirtyFlags != 0) {
                LiveData<Integer> listModelTotalPercentage;
                if (listModel != null) {
                    listModelTotalPercentage = listModel.totalPercentage;
                } else {
                    listModelTotalPercentage = null;
                }
                updateLiveDataRegistration(1, listModelTotalPercentage);
                int listModelTotalPercentageValueInt = ViewDataBinding.safeUnbox(listModelTotalPercentage != null
                        ? listModelTotalPercentage.getValue() : null);
                // a total above 100% is shown in the error colour
                boolean listModelTotalPercentageValueIntGreaterThan100 = listModelTotalPercentageValueInt > 100.0F;
                if (totalDirtyFlags != 0) {
                    dirtyFlags |= listModelTotalPercentageValueIntGreaterThan100 ? 0x20L : 0x10L;
                }
                // Example: a total of 120 fills the amount_of_percentages string with 120 and
                // picks R.color.error; a total of 80, or exactly 100, picks R.color.grey_hard.
                amountTextString = amountText.getResources().getString(R.string.amount_of_percentages,
                        Integer.valueOf(listModelTotalPercentageValueInt));
                amountTextColor = ViewDataBinding.getColorFromResource(amountText,
                        listModelTotalPercentageValueIntGreaterThan100 ? R.color.error : R.color.grey_hard);
            }
        } else {
            listModelRemainingPercentageString = null;
        }
        // Outputs are written only when their inputs were dirty, so a change to the remaining
        // value alone leaves the amount text and its colour untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountTextString);
            this.amountText.setTextColor(amountTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.percentageText, listModelRemainingPercentageString);
        }
    }

    @Override
    public void setViewModel(@Nullable PercentageDistributionViewModel ListModel) {
        // A new model sets bit 0x4, which lies in both 0xd and 0xe, so both outputs are recomputed
        // and both observers move to the new model's LiveData; property id 27 is announced.
        this.listModel = ListModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
