/*
 * Binds an Expense into a tappable row. The row shows the concept, a day and a month label from
 * the creation date, an owed or owing label, a status line naming the creator and amount, and the
 * balance in two amount views, at most one of them visible. setExpense raises flag 0x1 and
 * invalidateAll raises 0x4; either makes executeBindings recompute every view. setPresenter's flag
 * 0x2 updates no view, because onItemClick reads mPresenter on tap. Branch flags above 0x4 are
 * added only to executeBindings' local copy, to choose which status string to format.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExpenseItemBinding2 extends ExpenseItemBinding implements app.ui.listener.PositionClickListener.PositionClickCallback {

    /**
     * Only the caret image is located by id, into slot 8; slots 0 to 7 come from layout tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.syteza.appbizum.R.id.caret, 8);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView7;
    // listeners
    public final android.view.View.OnClickListener mCallback3;

    public ExpenseItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ExpenseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives six views by slot. The root row at slot 0 and the texts at slots 2
        // and 7 are kept in this class's own fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.dateView.setTag(null);
        this.nameView.setTag(null);
        this.amountView.setTag(null);
        this.statusView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.noteView.setTag(null);
        root.setTag(es.syteza.appbizum.R.id.dataBinding, this);
        // listeners
        mCallback3 = new app.ui.listener.PositionClickListener(this, 1);
        // Sets only flag 0x4, which drives both the full recomputation in executeBindings and the
        // one-time attachment of the row click listener.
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
    public void setExpense(es.syteza.appbizum.models.Expense Expense) {
        // The expense is stored at once, but the views change only on the next scheduled
        // executeBindings pass.
        this.mExpense = Expense;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPresenter(app.ui.group.activity.GroupActivityFragment.ItemActionListener Presenter) {
        // Flag 0x2 schedules a rebind that updates nothing, since no check in executeBindings uses
        // that bit. The new presenter is picked up directly by onItemClick.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float expenseBalanceTowardsYou = 0;
        es.syteza.appbizum.models.Expense expense = mExpense;
        java.lang.String expenseConcept = null;
        java.util.Date expenseCreatedAt = null;
        es.syteza.appbizum.models.Contact expenseCreatedBy = null;
        boolean expenseBalanceTowardsYouEquals0f = false;
        boolean expenseBalanceTowardsYouGreaterThanOrEqual0f = false;
        boolean expenseBalanceTowardsYouLessThanOrEqual0f = false;
        boolean expenseCreatedByCurrentUser = false;
        java.lang.String noteViewResourcesGetStringMonthFormatExpenseCreatedAt = null;
        java.lang.String noteViewMonthFormatSubstring03 = null;
        java.lang.String mboundView2ResourcesGetStringDayFormatExpenseCreatedAt = null;
        java.lang.String nameViewOwedLabel = null;
        int dateViewVisibility = 0;
        int nameViewVisibility = 0;
        int mboundView7Visibility = 0;
        float expenseAmount = 0;
        java.lang.String statusViewResourcesGetStringExpenseByCurrentUserExpenseAmount = null;
        java.lang.String statusViewResourcesGetStringExpenseByOtherUserExpenseCreatedByGetNameExpenseAmount = null;
        java.lang.String expenseCreatedByGetName = null;
        java.lang.String statusViewText = null;

        // Mask 0x5 means a new expense or a full invalidation. With a null expense, the balance
        // stays 0 and createdAt and createdBy stay null. The row then shows the not-current-user
        // texts, with every balance-dependent view hidden.
        if ((dirtyFlags & 0x5L) != 0) {



                // Reads the four values that every later step depends on. The amount is read
                // separately below, only where a status string needs it.
                if (expense != null) {
                    // read expense.createdAt
                    expenseCreatedAt = expense.getCreatedAt();
                    // read expense.balanceTowardsYou
                    expenseBalanceTowardsYou = expense.getBalanceTowardsYou();
                    // read expense.createdBy
                    expenseCreatedBy = expense.getCreatedBy();
                    // read expense.concept
                    expenseConcept = expense.getConcept();
                }


                // read @string/month_format
                noteViewResourcesGetStringMonthFormatExpenseCreatedAt = noteView.getResources().getString(es.syteza.appbizum.R.string.month_format, expenseCreatedAt);
                // read @string/day_format
                mboundView2ResourcesGetStringDayFormatExpenseCreatedAt = mboundView2.getResources().getString(es.syteza.appbizum.R.string.day_format, expenseCreatedAt);


                // read expense.balanceTowardsYou == 0f
                expenseBalanceTowardsYouEquals0f = (expenseBalanceTowardsYou) == (0f);
                // read expense.balanceTowardsYou >= 0f
                expenseBalanceTowardsYouGreaterThanOrEqual0f = (expenseBalanceTowardsYou) >= (0f);
                // read expense.balanceTowardsYou <= 0f
                expenseBalanceTowardsYouLessThanOrEqual0f = (expenseBalanceTowardsYou) <= (0f);
                // Three comparisons choose the visibilities below. Example: balance 12.5 keeps
                // nameView and dateView VISIBLE and hides mboundView7. Balance -3 keeps nameView
                // and mboundView7 VISIBLE and hides dateView. Balance 0 hides all three, so at
                // most one of the two amount views appears.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (expenseBalanceTowardsYouEquals0f) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (expenseBalanceTowardsYouGreaterThanOrEqual0f) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (expenseBalanceTowardsYouLessThanOrEqual0f) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // A null creator counts as not the current user. That selects flags 0x80 and 0x200,
            // and so the you_owe_label and expense_by_other_user texts.
            if (expenseCreatedBy != null) {
                // read expense.createdBy.isCurrentUser()
                expenseCreatedByCurrentUser = expenseCreatedBy.isCurrentUser();
            }
            // Flag 0x400 means only the current-user status string is formatted below, and 0x200
            // only the other-user one. Exactly one of the two is set on each expense pass, since
            // mDirtyFlags itself never carries these bits.
            if ((dirtyFlags & 0x5L) != 0) {
                if (expenseCreatedByCurrentUser) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            // The month text is cut to its first three characters, so the formatted month_format
            // string must be at least three characters long or substring throws.
            if (noteViewResourcesGetStringMonthFormatExpenseCreatedAt != null) {
                // read @string/month_format.substring(0, 3)
                noteViewMonthFormatSubstring03 = noteViewResourcesGetStringMonthFormatExpenseCreatedAt.substring(0, 3);
            }


                // read expense.balanceTowardsYou == 0f ? View.INVISIBLE : View.VISIBLE
                nameViewVisibility = ((expenseBalanceTowardsYouEquals0f) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read expense.balanceTowardsYou >= 0f ? View.INVISIBLE : View.VISIBLE
                mboundView7Visibility = ((expenseBalanceTowardsYouGreaterThanOrEqual0f) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read expense.balanceTowardsYou <= 0f ? View.INVISIBLE : View.VISIBLE
                dateViewVisibility = ((expenseBalanceTowardsYouLessThanOrEqual0f) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read expense.createdBy.isCurrentUser() ? @string/you_are_owed_label : @string/you_owe_label
                nameViewOwedLabel = ((expenseCreatedByCurrentUser) ? (nameView.getResources().getString(es.syteza.appbizum.R.string.you_are_owed_label)) : (nameView.getResources().getString(es.syteza.appbizum.R.string.you_owe_label)));
        }
        // Mask 0x600 matches either status flag, so the amount is read on every expense pass
        // before either format call uses it.
        if ((dirtyFlags & 0x600L) != 0) {

                if (expense != null) {
                    // read expense.amount
                    expenseAmount = expense.getAmount();
                }
            if ((dirtyFlags & 0x400L) != 0) {
                // read @string/expense_by_current_user
                statusViewResourcesGetStringExpenseByCurrentUserExpenseAmount = statusView.getResources().getString(es.syteza.appbizum.R.string.expense_by_current_user, expenseAmount);
            }
        }
        // With a null creator the name stays null and is passed to the other-user format together
        // with the amount.
        if ((dirtyFlags & 0x200L) != 0) {

                if (expenseCreatedBy != null) {
                    // read expense.createdBy.getName()
                    expenseCreatedByGetName = expenseCreatedBy.getName();
                }
            // read @string/expense_by_other_user
            statusViewResourcesGetStringExpenseByOtherUserExpenseCreatedByGetNameExpenseAmount = statusView.getResources().getString(es.syteza.appbizum.R.string.expense_by_other_user, expenseCreatedByGetName, expenseAmount);
        }

        // Picks the status string formatted above; the other one stays null and is never shown.
        if ((dirtyFlags & 0x5L) != 0) {

                if (expenseCreatedByCurrentUser) {
                        statusViewText = statusViewResourcesGetStringExpenseByCurrentUserExpenseAmount;
                }
                else {
                        statusViewText = statusViewResourcesGetStringExpenseByOtherUserExpenseCreatedByGetNameExpenseAmount;
                }
        }
        // Both amount views get the same signed balance with the "€" argument. Their visibilities
        // decide which one is seen: dateView only for a positive balance, mboundView7 only for a
        // negative one.
        if ((dirtyFlags & 0x5L) != 0) {

            this.dateView.setVisibility(dateViewVisibility);
            app.groups.BindingAdapters.setAmount(this.dateView, expenseBalanceTowardsYou, "€", false);
            TextViewBindingAdapter.setText(this.nameView, nameViewOwedLabel);
            this.nameView.setVisibility(nameViewVisibility);
            TextViewBindingAdapter.setText(this.amountView, expenseConcept);
            // statusView receives either the current-user text with the amount, or the other-user
            // text with the creator's name and the amount.
            TextViewBindingAdapter.setText(this.statusView, statusViewText);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2ResourcesGetStringDayFormatExpenseCreatedAt);
            this.mboundView7.setVisibility(mboundView7Visibility);
            app.groups.BindingAdapters.setAmount(this.mboundView7, expenseBalanceTowardsYou, "€", false);
            TextViewBindingAdapter.setText(this.noteView, noteViewMonthFormatSubstring03);
        }
        // The row click listener is attached only on a full invalidation, which the constructor
        // triggers once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        app.ui.group.activity.GroupActivityFragment.ItemActionListener presenter = mPresenter;



        // With no presenter set, a tap on the row does nothing. sourceId is ignored because the
        // row has a single callback.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onAction();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expense
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
        flag 3 (0x8L): expense.balanceTowardsYou >= 0f ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10L): expense.balanceTowardsYou >= 0f ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): expense.balanceTowardsYou <= 0f ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): expense.balanceTowardsYou <= 0f ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): expense.createdBy.isCurrentUser() ? @string/you_are_owed_label : @string/you_owe_label
        flag 8 (0x100L): expense.createdBy.isCurrentUser() ? @string/you_are_owed_label : @string/you_owe_label
        flag 9 (0x200L): @string/expense_by_other_user
        flag 10 (0x400L): @string/expense_by_current_user
        flag 11 (0x800L): expense.balanceTowardsYou == 0f ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): expense.balanceTowardsYou == 0f ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
