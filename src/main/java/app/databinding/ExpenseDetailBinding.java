package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.ui.expensedetail.ExpenseDetailActivity;
import ui.expensedetail.ExpenseDetailViewModel;

/**
 * Base for the expense detail layout bindings. It holds the app bar, progress bar and list, plus
 * the listener and view model that the setters store.
 */
public abstract class ExpenseDetailBinding extends ViewDataBinding {

    public ExpenseDetailBinding(Object bindingComponent, View root, int localFieldCount, View divider, View header, RecyclerView recyclerView) {
        // localFieldCount is the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.appbar = divider;
        this.progressBarConf = header;
        this.recyclerView = recyclerView;
    }

    public abstract void setActivity(ExpenseDetailActivity.ExpenseDetailListener Activity);

    public final View appbar;
    public final View progressBarConf;
    public final RecyclerView recyclerView;
    public ExpenseDetailActivity.ExpenseDetailListener mActivity;
    public ExpenseDetailViewModel mDetail;
    public abstract void setDetail(ExpenseDetailViewModel Detail);

    public ExpenseDetailActivity.ExpenseDetailListener getActivity() {
        return mActivity;
    }

    public ExpenseDetailViewModel getDetail() {
        return mDetail;
    }
}
