/*
 * Fills a summary screen from an AddExpenseViewModel and routes its two buttons to a
 * NavigationListener. setSummary, setListener, invalidateAll and the LiveData observer only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes those bits and recomputes
 * and rebinds only the groups they mark. Text values come from plain model fields read once per
 * pass, while loadingVisibility is observed through local field slot 0, so a change to it alone
 * re-runs only the progress-bar binding. Click handling reads the listener at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.expense.add.AddExpenseViewModel;
import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.addexpense.AddExpenseSummaryActivity;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the expense summary: group title, date, amount, concept and distribution type come from
 * the view model, and footer visibility follows model.count. Cancel and confirm call the
 * navigation listener.
 * model.count in the comments is the model's loadingVisibility LiveData, shown on the
 * progress bar.
 */
public class AddExpenseSummaryBinding2 extends AddExpenseSummaryBinding implements PositionClickListener.PositionClickCallback {

    // region fields

    // region final fields

    public final ConstraintLayout rootLayout;

    // region views

    public final android.widget.TextView groupTitle;

    public final android.widget.TextView dateText;

    public final android.widget.TextView amountText;

    public final android.widget.TextView conceptText;

    public final android.widget.TextView distributionText;

    public final android.widget.Button cancelButton;

    public final android.widget.Button confirmButton;

    // endregion views

    // region click listener callback

    public final View.OnClickListener mNextCallback;

    public final View.OnClickListener mAddCallback;

    // endregion click listener callback

    // endregion final fields

    // region dirty bitmask

    private static final long DIRTY_COUNT_MASK = 0x1L;
    /**
     * Set by setListener but tested by no branch in executeBindings; it still makes
     * hasPendingBindings true until the next pass.
     */
    private static final long DIRTY_LISTENER_MASK = 0x2L;
    private static final long DIRTY_SUMMARY_MASK = 0x4L;
    /**
     * Only invalidateAll sets this bit, and every guard in executeBindings includes it, so a full
     * invalidation recomputes and rebinds everything, including the click listeners.
     */
    private static final long DIRTY_ALL_MASK = 0x8L;

    // global dirty bitmask
    public long mDirtyFlags = -1L;

    // endregion dirty bitmask

    // maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray sIdsWithIds = new android.util.SparseIntArray();

    static {
        // Views that have an id but no binding tag are placed at fixed slots 8 to 11 of the
        // 12-slot array that mapBindings fills; slots 0 to 7 hold the tagged views.
        sIdsWithIds.put(es.syteza.appbizum.R.id.progress_bar_conf, 8);
        sIdsWithIds.put(es.syteza.appbizum.R.id.appbar, 9);
        sIdsWithIds.put(es.syteza.appbizum.R.id.recycler_view, 10);
        sIdsWithIds.put(es.syteza.appbizum.R.id.main_button, 11);
    }

    // endregion fields

    public AddExpenseSummaryBinding2(@NonNull final DataBindingComponent bindingComponent,
                                     @NonNull final View root) {
        // Maps the whole hierarchy once and hands the array to the private constructor, so the
        // super call can take views from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 12, null, sIdsWithIds));
    }

    private AddExpenseSummaryBinding2(final DataBindingComponent bindingComponent,
                                      final View root,
                                      final Object[] bindings) {
        // One local field slot is reserved for the loadingVisibility LiveData used in
        // executeBindings. The app bar, main button, progress bar and recycler view go to the base
        // class from their id slots.
        super(bindingComponent, root, 1,
                (View) bindings[9]
                , (android.widget.FrameLayout) bindings[11]
                , (View) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupTitle = (android.widget.TextView) bindings[1];
        this.groupTitle.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.conceptText = (android.widget.TextView) bindings[4];
        this.conceptText.setTag(null);
        this.distributionText = (android.widget.TextView) bindings[5];
        this.distributionText.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[6];
        this.cancelButton.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[7];
        this.confirmButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // onItemClick treats position 2 as next, and executeBindings gives this listener to
        // confirmButton.
        this.mNextCallback = new PositionClickListener(this, 2);
        // onItemClick maps position 1 to onBack, and this listener goes to cancelButton.
        this.mAddCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // region click listeners

    @Override
    public final void onItemClick(final int position, final View view) {
        // A null listener makes either button do nothing, and any other position is ignored.
        switch (position) {
            case 1: {
                final AddExpenseSummaryActivity.NavigationListener navigationListener = this.listener;
                if (navigationListener != null) {
                    navigationListener.onBack();
                }
                break;
            }
            case 2: {
                final AddExpenseSummaryActivity.NavigationListener navigationListener = this.listener;
                if (navigationListener != null) {
                    navigationListener.next();
                }
                break;
            }
        }
    }

    // endregion click listeners

    // region binds

    @Override
    public void executeBindings() {

        // data retrieval

        // region field cache

        final long cacheDirtyFlags;
        // Snapshot and reset under the lock, so a setter or LiveData change that arrives during
        // this pass marks the next pass instead of being cleared.
        synchronized (AddExpenseSummaryBinding2.this) {
            cacheDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }
        // Read once into a local, so every value of this pass comes from the same model even if
        // setSummary replaces it mid-pass.
        final AddExpenseViewModel model = this.summary;
        // endregion

        // region computed values

        String summaryGroupName = null;
        String summaryDateFormatted = null;
        float summaryAmount = 0f;
        String summaryConcept = null;
        int summaryDistributionTypeText = 0;
        MutableLiveData<Integer> update = null;

        // A change of loadingVisibility alone (flags 0x1) enters here only to refresh its
        // registration. Texts are recomputed only when the summary or all bit is set, and the text
        // binds below use that same guard, so the null defaults are never written over texts that
        // were not recomputed.
        if ((cacheDirtyFlags & (DIRTY_COUNT_MASK | DIRTY_SUMMARY_MASK | DIRTY_ALL_MASK)) != 0) {

            if ((cacheDirtyFlags & (DIRTY_SUMMARY_MASK | DIRTY_ALL_MASK)) != 0) {
                Date date = null;
                Group group = null;
                // With a null model the texts stay null, the amount stays 0, and the date string
                // is formatted with a null argument.
                if (model != null) {
                    date = (Date) model.currentDate.getValue();

                    final Expense.DistributionType distributionType = model.distributionType;
                    if (distributionType == null) {
                        // Each of these fields is a Kotlin lateinit property. Reading one that was
                        // never assigned throws UninitializedPropertyAccessException here, so the
                        // model must be fully filled before it is bound.
                        Intrinsics.throwUninitializedPropertyAccessException("distributionType");
                        throw null;
                    }
                    // Maps the enum by ordinal: 0 equal parts, 1 exact parts, 2 percentages, 3
                    // shares, so a distribution at ordinal 2 shows R.string.percentages; any
                    // further constant throws NoWhenBranchMatchedException.
                    switch (distributionType.ordinal()) {
                        case 0: {
                            summaryDistributionTypeText = R.string.equal_parts;
                            break;
                        }
                        case 1: {
                            summaryDistributionTypeText = R.string.exact_parts;
                            break;
                        }
                        case 2: {
                            summaryDistributionTypeText = R.string.percentages;
                            break;
                        }
                        case 3: {
                            summaryDistributionTypeText = R.string.shares;
                            break;
                        }
                        default: {
                            throw new NoWhenBranchMatchedException();
                        }
                    }

                    summaryConcept = model.concept;
                    if (summaryConcept == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("concept");
                        throw null;
                    }

                    group = model.group;
                    if (group == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("group");
                        throw null;
                    }

                    summaryAmount = model.amount;
                }
                // The date is the single format argument of R.string.date_format, resolved with
                // dateText's resources.
                summaryDateFormatted = this.dateText.getResources().getString(R.string.date_format, date);
                summaryGroupName = group != null ? group.getTitle() : null;
            }

            // observable and stacked update
            update = model != null ? model.loadingVisibility : null;
            // Moves local slot 0 to the current model's LiveData, dropping the observer on a
            // previous model's; with a null model the slot is cleared.
            updateLiveDataRegistration(0, update);
            if (update != null) {
                final Integer count = update.getValue();
            }
        }

        // endregion

        // region binds

        // region view

        if ((cacheDirtyFlags & (DIRTY_SUMMARY_MASK | DIRTY_ALL_MASK)) != 0) {

            // binds data
            TextViewBindingAdapter.setText(this.groupTitle, summaryGroupName);
            TextViewBindingAdapter.setText(this.dateText, summaryDateFormatted);
            BindingAdapters.setAmount(this.amountText, summaryAmount, "\u20ac", false);
            TextViewBindingAdapter.setText(this.conceptText, summaryConcept);
            this.distributionText.setText(summaryDistributionTypeText);
        }

        // endregion view

        // region view

        if ((cacheDirtyFlags & DIRTY_ALL_MASK) != 0) {

            // binds listeners
            this.cancelButton.setOnClickListener(mAddCallback);
            // Listeners are attached only on a full invalidation, which the constructor triggers;
            // setListener does not reattach them because the click handler reads this.listener
            // directly.
            this.confirmButton.setOnClickListener(mNextCallback);
        }

        // endregion view

        // region view

        if ((cacheDirtyFlags & (DIRTY_COUNT_MASK | DIRTY_SUMMARY_MASK | DIRTY_ALL_MASK)) != 0) {

            // binds data
            BindingAdapters.bindVisibility(this.progressBarConf, update);
        }

        // endregion view

        // endregion binds

    }

    // endregion binds

    // region update callbacks

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 exists, holding the loadingVisibility LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeSummaryCount((MutableLiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSummaryCount(MutableLiveData<Integer> SummaryCount, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the binding dirty. Returning true tells the base class a rebind
            // is needed, and that rebind refreshes just the progress-bar visibility.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= DIRTY_COUNT_MASK;
                }
                return true;
            }
        }
        return false;
    }

    // endregion update callbacks

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, since the flags start at -1L and
        // invalidateAll then leaves the all bit set.
        synchronized (AddExpenseSummaryBinding2.this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setSummary(@Nullable final AddExpenseViewModel summary) {
        // A new model sets the summary bit, which recomputes all texts and re-registers
        // loadingVisibility on the new model.
        this.summary = summary;
        synchronized (AddExpenseSummaryBinding2.this) {
            mDirtyFlags |= DIRTY_SUMMARY_MASK;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setListener(@Nullable final AddExpenseSummaryActivity.NavigationListener listener) {
        this.listener = listener;
        synchronized (AddExpenseSummaryBinding2.this) {
            mDirtyFlags |= DIRTY_LISTENER_MASK;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with the all bit, which every guard accepts, then schedules
        // executeBindings.
        synchronized (AddExpenseSummaryBinding2.this) {
            mDirtyFlags = DIRTY_ALL_MASK;
        }
        requestRebind();
    }

}
