/*
 * Abstract data binding base that receives four views but keeps none of them. It holds only a
 * FingerprintViewModel, which subclasses store through setExpenseListModel and getExpenseListModel
 * reads back from mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.fingerprint2.FingerprintViewModel;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public FingerprintViewModel mViewModel;

    public ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView expensesRecycler, androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.ConstraintLayout errorContainer, View progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setExpenseListModel(FingerprintViewModel ExpenseListModel);

    public FingerprintViewModel getExpenseListModel() {
        return mViewModel;
    }
}
