package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import app.contacts.ContactSelectionViewModel;
import app.fingerprint2.FingerprintViewModel;
import es.syteza.appbizum.R;

// Class implementation -------------------------------------------------------------------------

public abstract class RefreshListBinding extends ViewDataBinding {

    // Constants ----------------------------------------------------------------------------------

    public static final int DEFAULT_FLAGS = 0;

    // Fields -------------------------------------------------------------------------------------

    // Data binding
    protected ContactSelectionViewModel viewModel;
    public FingerprintViewModel mFingerprintViewModel;

    // Swipe to refresh
    public final SwipeRefreshLayout swipeRefreshLayout;

    // Root layout
    public final ConstraintLayout contentLayout;

    // Header layout
    public final MaterialButton viewButtonMultiple;

    // List
    public final RecyclerView listPeopleSelected;
    public final RecyclerView listPeople;
    public final View mainProgressBar;

    // Footer layout
    public final MaterialButton buttonCreateGroup;
    public final TextView textPermissions;

    // Constructors -------------------------------------------------------------------------------

    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton materialButton,
                              MaterialButton materialButton1, ConstraintLayout constraintLayout, RecyclerView listPeople,
                              RecyclerView listPeopleSelected, View mainProgressBar, FrameLayout frameLayout,
                              SearchView searchView, SwipeRefreshLayout swipeRefreshLayout, TextView textPermissions,
                              MaterialButton viewButtonMultiple) {
        // localFieldCount is passed straight to ViewDataBinding and must match the observable
        // fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);

        // Swipe to refresh layout
        this.swipeRefreshLayout = swipeRefreshLayout;

        // Header layout
        this.viewButtonMultiple = viewButtonMultiple;

        // Root layout
        this.contentLayout = constraintLayout;

        // List
        this.listPeople = listPeople;
        // listPeople and listPeopleSelected are both RecyclerViews and are told apart only by
        // position, as the fourth and fifth view arguments. Swapping them still compiles.
        this.listPeopleSelected = listPeopleSelected;
        this.mainProgressBar = mainProgressBar;

        // Footer layout
        this.buttonCreateGroup = materialButton;
        // buttonCreateGroup is the first MaterialButton argument and viewButtonMultiple the last.
        // Only their position decides which field each one fills.
        this.textPermissions = textPermissions;
    }

    // Public interface ---------------------------------------------------------------------------

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ContactSelectionViewModel viewModel);

    public abstract void setFingerprintViewModel(FingerprintViewModel fingerprintViewModel);

    public ContactSelectionViewModel getViewModel() {
        return viewModel;
    }

    public FingerprintViewModel getFingerprintViewModel() {
        return mFingerprintViewModel;
    }
}
