/*
 * Updates the expense detail screen from an ExpenseDetailViewModel. Four LiveData fields of the
 * view model (loading, statusMessage, expense, splitVisible), plus the view model and activity
 * references, set bits in mDirtyFlags; executeBindings takes those bits, reads only the inputs
 * they cover, adds local bits that record which text variant to build, and writes just the
 * affected views. The split and delete buttons share this class as their click callback, and
 * onItemClick forwards them to the activity by source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.expensedetail.ExpenseDetailActivity;

import app.ui.listener.PositionClickListener;
import app.groups.BindingAdapters;
import ui.expensedetail.ExpenseDetailViewModel;

import java.util.Date;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExpenseDetailBinding2 extends ExpenseDetailBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Slots for views found by id rather than by binding tag; they reach the base constructor in
     * the order app bar (10), progress view (9), recycler view (11).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar_conf, 9);
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }

    public final ConstraintLayout mboundView0;

    public final TextView mboundView1;

    public final TextView mboundView2;

    public final TextView mboundView3;

    public final TextView mboundView4;

    public final TextView mboundView5;

    public final TextView mboundView6;

    public final Button mboundView7;

    public final Button mboundView8;

    /**
     * Source id 2; attached to the delete button mboundView8 on a full pass.
     */
    public final View.OnClickListener mCallback3;

    /**
     * Source id 1; attached to the split button mboundView7 on a full pass.
     */
    public final View.OnClickListener mCallback4;

    public ExpenseDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 12 slots: 0 to 8 for the tagged views assigned below and 9 to 11 for the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ExpenseDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the LiveData ids 0 to 3 registered in executeBindings.
        super(bindingComponent, root, 4
            , (View) bindings[10]
            , (View) bindings[9]
            , (RecyclerView) bindings[11]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback3 = new PositionClickListener(this, 2);
        this.mCallback4 = new PositionClickListener(this, 1);
        // Runs after both click listeners exist because the full pass it triggers attaches them;
        // it also replaces the all-ones initial value of mDirtyFlags with 0x40.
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40, which every mask tested in executeBindings includes, so every view is
            // recomputed and both listeners are attached.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match updateLiveDataRegistration in executeBindings: 0 loading, 1 statusMessage, 2
        // expense, 3 splitVisible; returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusMessage((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelExpense((LiveData<Expense>) object, fieldId);
            case 3 :
                return onChangeViewModelSplitVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property has changed
    private boolean onChangeViewModelLoading(MutableLiveData<Integer> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusMessage(LiveData<Integer> ViewModelStatusMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpense(LiveData<Expense> ViewModelExpense, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSplitVisible(LiveData<Boolean> ViewModelSplitVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(ExpenseDetailActivity.ExpenseDetailListener Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x10 is outside every read and write mask, so changing the activity redraws nothing;
            // onItemClick reads mActivity when a button is pressed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDetail(ExpenseDetailViewModel viewModel) {
        this.mDetail = viewModel;
        synchronized(this) {
            // 0x20 is in every read mask, so a new view model re-registers all four LiveData and
            // recomputes every view except the click listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The 0x80 to 0x4000 bits added below go only into this local copy and steer the rest
            // of this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpenseDetailViewModel viewModel = mDetail;
        int statusMessageRes;
        boolean statusMessageEmpty;
        String groupTitle;
        Contact createdBy;
        boolean createdByCurrentUser;
        String createdAtText;
        int deleteVisibility;
        int splitVisibility;
        String concept;
        MutableLiveData<Integer> viewModelLoading;
        float amount;
        // 0x6f covers the four LiveData bits, the view model and full invalidation; an
        // activity-only change skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    // The value is discarded; the LiveData itself goes to
                    // BindingAdapters.bindVisibility at the end.
                    viewModelLoading.getValue();
                }
            } else {
                viewModelLoading = null;
            }
            // statusMessageDirty is nonzero for the LiveData bit, a new view model or a full pass.
            long statusMessageDirty = dirtyFlags & 0x62L;
            if (statusMessageDirty != 0) {
                LiveData<Integer> viewModelStatusMessage;
                if (viewModel != null) {
                    viewModelStatusMessage = viewModel.statusMessage;
                } else {
                    viewModelStatusMessage = null;
                }
                updateLiveDataRegistration(1, viewModelStatusMessage);
                // statusMessage holds a string resource id, with 0 meaning no message; a null
                // LiveData or value unboxes to 0.
                statusMessageRes = safeUnbox(viewModelStatusMessage != null ? viewModelStatusMessage.getValue() : null);
                statusMessageEmpty = statusMessageRes == 0;
                // Records which text variant to build: 0x4000 for an empty message, 0x2000 for one
                // to look up.
                if (statusMessageDirty != 0) {
                    if (statusMessageEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                statusMessageRes = 0;
                statusMessageEmpty = false;
            }
            // The group comes from getGroup(), not a LiveData, so the title refreshes only when
            // the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                Group group;
                if (viewModel != null) {
                    group = viewModel.getGroup();
                } else {
                    group = null;
                }
                if (group != null) {
                    groupTitle = group.getTitle();
                } else {
                    groupTitle = null;
                }
            } else {
                groupTitle = null;
            }
            long expenseDirty = dirtyFlags & 0x64L;
            if (expenseDirty != 0) {
                LiveData<Expense> viewModelExpense;
                if (viewModel != null) {
                    viewModelExpense = viewModel.expense;
                } else {
                    viewModelExpense = null;
                }
                updateLiveDataRegistration(2, viewModelExpense);
                Expense expense;
                if (viewModelExpense != null) {
                    expense = viewModelExpense.getValue();
                } else {
                    expense = null;
                }
                Date createdAt;
                if (expense != null) {
                    createdBy = expense.getCreatedBy();
                    amount = expense.getAmount();
                    concept = expense.getConcept();
                    createdAt = expense.getCreatedAt();
                } else {
                    // With no expense loaded the amount falls back to 0 and the other fields to
                    // null.
                    createdAt = null;
                    createdBy = null;
                    amount = 0.0F;
                    concept = null;
                }
                if (createdBy != null) {
                    createdByCurrentUser = createdBy.isCurrentUser();
                } else {
                    createdByCurrentUser = false;
                }
                if (expenseDirty != 0) {
                    // Creator-is-you sets 0x100 and 0x400, anyone else 0x80 and 0x200; only 0x80
                    // is tested later, to build the other-user text.
                    if (createdByCurrentUser) {
                        dirtyFlags |= 0x100L | 0x400L;
                    } else {
                        dirtyFlags |= 0x80L | 0x200L;
                    }
                }
                // createdAt may be null here; it is passed unchanged as the format argument of
                // R.string.date_format.
                createdAtText = mboundView3.getResources().getString(R.string.date_format, createdAt);
                // Only the expense's own creator sees the delete button; a null creator or expense
                // counts as someone else and gives GONE.
                deleteVisibility = createdByCurrentUser ? View.VISIBLE : View.GONE;
            } else {
                createdAtText = null;
                createdBy = null;
                deleteVisibility = 0;
                amount = 0.0F;
                concept = null;
                createdByCurrentUser = false;
            }
            long splitVisibleDirty = dirtyFlags & 0x68L;
            if (splitVisibleDirty != 0) {
                LiveData<Boolean> viewModelSplitVisible;
                if (viewModel != null) {
                    viewModelSplitVisible = viewModel.splitVisible;
                } else {
                    viewModelSplitVisible = null;
                }
                updateLiveDataRegistration(3, viewModelSplitVisible);
                // A null LiveData or value unboxes to false, hiding the split button.
                boolean splitVisible = safeUnbox(viewModelSplitVisible != null ? viewModelSplitVisible.getValue() : null);
                if (splitVisibleDirty != 0) {
                    dirtyFlags |= splitVisible ? 0x1000L : 0x800L;
                }
                splitVisibility = splitVisible ? View.VISIBLE : View.GONE;
            } else {
                splitVisibility = 0;
            }
        } else {
            amount = 0.0F;
            viewModelLoading = null;
            groupTitle = null;
            statusMessageRes = 0;
            createdAtText = null;
            createdBy = null;
            deleteVisibility = 0;
            splitVisibility = 0;
            concept = null;
            statusMessageEmpty = false;
            createdByCurrentUser = false;
        }
        String addedByText;
        // Built only for another user's expense: the creator's name, or null when there is no
        // creator, fills R.string.expense_added_by_other.
        if ((dirtyFlags & 0x80L) != 0) {
            String createdByName = createdBy != null ? createdBy.getName() : null;
            addedByText = mboundView1.getResources().getString(R.string.expense_added_by_other, createdByName);
        } else {
            addedByText = null;
        }
        // Looks up the message text only when statusMessage is nonzero, so resource id 0 is never
        // passed to getString.
        String statusText = (dirtyFlags & 0x2000L) != 0 ? getRoot().getContext().getString(statusMessageRes) : null;
        long expenseFlags = dirtyFlags & 0x64L;
        if (expenseFlags != 0) {
            // For the current user's own expense the by-you string fills the null left by the
            // skipped 0x80 branch; an expense by anyone else keeps the other-user text.
            if (createdByCurrentUser) {
                addedByText = mboundView1.getResources().getString(R.string.expense_added_by_you);
            }
        } else {
            addedByText = null;
        }
        long statusMessageFlags = dirtyFlags & 0x62L;
        if (statusMessageFlags != 0) {
            // A zero status id yields empty text.
            if (statusMessageEmpty) {
                statusText = "";
            }
        } else {
            statusText = null;
        }
        // All expense-derived views are written together whenever the expense, view model or
        // full-pass bits are set.
        if (expenseFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, addedByText);
            TextViewBindingAdapter.setText(this.mboundView3, createdAtText);
            BindingAdapters.setAmount(this.mboundView4, amount, "\u20ac", false);
            TextViewBindingAdapter.setText(this.mboundView5, concept);
            this.mboundView8.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, groupTitle);
        }
        if (statusMessageFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, statusText);
        }
        // Listeners are attached only on full invalidation and kept across later passes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Split button visibility comes from the value computed under 0x68; an unset
            // splitVisible leaves it GONE.
            this.mboundView7.setVisibility(splitVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.bindVisibility(this.progressBarConf, viewModelLoading);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // sourceId picks the action: 1 from the split button calls onSplit, 2 from the delete
        // button calls onDelete; with no activity set nothing happens.
        switch(sourceId) {
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExpenseDetailActivity.ExpenseDetailListener activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onSplit();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                ExpenseDetailActivity.ExpenseDetailListener activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.statusMessage
        flag 2 (0x4L): viewModel.expense
        flag 3 (0x8L): viewModel.splitVisible
        flag 4 (0x10L): activity
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): creator is not the current user
        flag 8 (0x100L): creator is the current user
        flag 9 (0x200L): creator is not the current user
        flag 10 (0x400L): creator is the current user
        flag 11 (0x800L): viewModel.splitVisible is false
        flag 12 (0x1000L): viewModel.splitVisible is true
        flag 13 (0x2000L): viewModel.statusMessage is set
        flag 14 (0x4000L): viewModel.statusMessage is 0
    flag mapping end*/
}
