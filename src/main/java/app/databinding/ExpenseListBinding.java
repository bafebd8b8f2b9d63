package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseViewModel;
import app.scroll.loadmore.OperationsViewModel;
import es.syteza.appbizum.R;

/**
 * List screen base with a header, footer, swipe-refresh list, and empty and loading views. The
 * header model and view model are set separately.
 */
public abstract class ExpenseListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        // Because it is assigned in a static block, DEFAULT_VALUE is not a compile-time constant
        // and is not inlined into callers.
        DEFAULT_VALUE = 0;
    }

    public final ImageView icon;
    public final ConstraintLayout headerLayout;
    public final TextView dateFilter;
    public final ConstraintLayout filter;
    public final RecyclerView listOperations;
    public final TextView footerText;
    public final View emptyView;
    public final View loadingView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public OperationsViewModel mHeaderModel;
    public BaseViewModel mViewModel;

    /**
     * Subclasses must pass views in this order. Each view is stored in the field of the same name.
     */
    public ExpenseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon, androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , android.widget.TextView dateFilter, androidx.constraintlayout.widget.ConstraintLayout filter
        , androidx.recyclerview.widget.RecyclerView listOperations, android.widget.TextView footerText
        , View emptyView, View loadingView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.headerLayout = headerLayout;
        this.dateFilter = dateFilter;
        this.filter = filter;
        this.listOperations = listOperations;
        this.footerText = footerText;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public OperationsViewModel getHeaderModel() {
        return mHeaderModel;
    }
    public BaseViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setHeaderModel(OperationsViewModel HeaderModel);
    public abstract void setViewModel(BaseViewModel ViewModel);

    public static ExpenseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_operations, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
