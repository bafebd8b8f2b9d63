package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import app.base.BaseViewModel;

// Class implementation -------------------------------------------------------------------------

public abstract class RefreshListBinding extends ViewDataBinding {

    // Constants ----------------------------------------------------------------------------------

    public static final int DEFAULT_FLAGS = 0;

    // Fields -------------------------------------------------------------------------------------

    // Data binding
    public BaseViewModel viewModel;

    // Swipe to refresh
    public final SwipeRefreshLayout refreshLayout;

    // Root layout
    public final ConstraintLayout contentLayout;

    // Header layout
    public final MaterialButton actionButton;

    // List
    public final RecyclerView historyList;
    public final RecyclerView listView;
    public final View emptyView;

    // Footer layout
    public final MaterialButton primaryButton;
    public final TextView statusText;

    // Constructors -------------------------------------------------------------------------------

    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton materialButton,
                              MaterialButton materialButton1, ConstraintLayout constraintLayout, RecyclerView listView,
                              RecyclerView historyList, View emptyView, FrameLayout frameLayout,
                              SearchView searchView, SwipeRefreshLayout refreshLayout, TextView statusText,
                              MaterialButton actionButton) {
        // localFieldCount is passed straight to ViewDataBinding and must match the observable
        // fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);

        // Swipe to refresh layout
        this.refreshLayout = refreshLayout;

        // Header layout
        this.actionButton = actionButton;

        // Root layout
        this.contentLayout = constraintLayout;

        // List
        this.listView = listView;
        // listView and historyList are both RecyclerViews and are told apart only by position, as
        // the fourth and fifth view arguments. Swapping them still compiles.
        this.historyList = historyList;
        this.emptyView = emptyView;

        // Footer layout
        this.primaryButton = materialButton;
        // primaryButton is the first MaterialButton argument and actionButton the last. Only their
        // position decides which field each one fills.
        this.statusText = statusText;
    }

    // Public interface ---------------------------------------------------------------------------

    public abstract void setViewModel(BaseViewModel viewModel);
}
