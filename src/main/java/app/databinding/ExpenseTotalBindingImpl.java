package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.distribution.fragment.ExactDistributionViewModel;
import es.syteza.appbizum.R;
import app.groups.BindingAdapters;

/**
 * Binds an ExactDistributionViewModel to two text views. One shows the distributed total against
 * the expense amount and is coloured as an error when the total is larger; the other shows the
 * remaining amount. The LiveData fields remainingAmount and total are registered as local fields 0
 * and 1. A change to either one reaches onFieldChange, sets its own dirty bit and schedules
 * executeBindings. Each pass recomputes only the text whose inputs changed, and it re-registers
 * the LiveData taken from the current view model.
 */
public class ExpenseTotalBindingImpl extends ExpenseTotalBinding {

    /**
     * Views found by id: help text in slot 3, current total in 4, remaining in 5, list in 6. Slots
     * 0 to 2 hold the tagged root and the two bound text views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_text, 3);
        sViewsWithIds.put(R.id.current_total, 4);
        sViewsWithIds.put(R.id.remaining, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    /**
     * Bits: 0x1 remainingAmount changed, 0x2 total changed, 0x4 view model set, 0x8 full rebind.
     */
    public long mDirtyFlags = -1;
    // views
    public final ConstraintLayout rootLayout;
    public final TextView text1;
    public final TextView text;

    public ExpenseTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ExpenseTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one for each LiveData registered in executeBindings. The
        // current_total view in slot 4 arrives as currentLayout.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text1 = (TextView) bindings[1];
        this.text1.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public void setViewModel(ExactDistributionViewModel Amounts) {
        this.mAmounts = Amounts;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateLiveDataRegistration. Any other id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeAmounts((LiveData<Float>) object, fieldId);
            case 1 :
                return onChangeAmountsTotalDistributed((LiveData<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAmounts(LiveData<Float> AmountsRemainingAmount, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountsTotalDistributed(LiveData<Float> AmountsTotalDistributed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExactDistributionViewModel amounts = null;
        float amountsRemainingAmountValueF = 0f;
        java.lang.String contextResourcesGetStringEsSytezaAppbizumR = null;
        int totalDistributedTextColor = 0;


        amounts = mAmounts;

        // 0xd means remaining amount, view model or full rebind, and 0xe means total, view model
        // or full rebind. A change in one LiveData therefore leaves the other text untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Float> amountsRemainingAmount = null;
                if (amounts != null) {
                    amountsRemainingAmount = amounts.remainingAmount;
                }
                // Registering the new LiveData, or null, replaces any earlier observer in slot 0,
                // so switching view models stops updates from the old one. LiveData is observed
                // only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, amountsRemainingAmount);

                Float amountsRemainingAmountValue = null;
                if (amountsRemainingAmount != null) {
                    amountsRemainingAmountValue = amountsRemainingAmount.getValue();
                }

                // A missing view model, LiveData or value all show as 0.
                amountsRemainingAmountValueF = (amountsRemainingAmountValue != null) ? amountsRemainingAmountValue : 0f;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Float> amountsTotalDistributed = null;
                float amountsAmount = 0f;
                if (amounts != null) {
                    amountsTotalDistributed = amounts.total;
                    // amount is a plain float read at bind time, so a change to it shows only
                    // after setViewModel or invalidateAll.
                    amountsAmount = amounts.amount;
                }
                updateLiveDataRegistration(1, amountsTotalDistributed);

                Float amountsTotalDistributedValue = null;
                if (amountsTotalDistributed != null) {
                    amountsTotalDistributedValue = amountsTotalDistributed.getValue();
                }

                // This unboxed copy, with null read as 0, is used only for the comparison below.
                float amountsTotalDistributedGetValueF = (amountsTotalDistributedValue == null) ? 0f : amountsTotalDistributedValue;
                contextResourcesGetStringEsSytezaAppbizumR = text1.getResources().getString(R.string.amount_of_exact_quantities, amountsTotalDistributedValue, amountsAmount);

                // more has been distributed than the expense amount
                boolean amountsAmountAmountsTotalDistributedGetValueF = (amountsAmount - amountsTotalDistributedGetValueF) < 0f;

            if((dirtyFlags & 0xeL) != 0) {
                if(amountsAmountAmountsTotalDistributedGetValueF) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: amount 50 and total 60 give 50 - 60 = -10, which is below zero, so the
                // error colour is used. A total of 50 gives 0, which is not below zero, so
                // grey_hard is used.
                totalDistributedTextColor = getColorFromResource(text1, amountsAmountAmountsTotalDistributedGetValueF ? R.color.error : R.color.grey_hard);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.text1, contextResourcesGetStringEsSytezaAppbizumR);
            this.text1.setTextColor(totalDistributedTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The remaining value, 0 when missing, goes to the app's setAmount adapter together
            // with a currency symbol and a false flag.
            BindingAdapters.setAmount(this.text, amountsRemainingAmountValueF, "€", false);
        }
    }
}
