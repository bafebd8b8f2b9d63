/*
 * Builds the campaign list screen. onCreate logs an "appView" analytics event. onCreateView
 * inflates the binding, creates the adapter with OngSelectedHandler, gets OngViewModel from a
 * fragment-scoped ViewModelProvider and binds it to the layout. It then wires four sources to the
 * screen: the ongs LiveData rebuilds the adapter rows under a section header, search text filters
 * the adapter, error ids show a snackbar, and pull-to-refresh runs a DAO statement and then
 * fetches again. The static accessors let helper classes read adapter and viewModel, throwing when
 * they are unset.
 */
package app.ongs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.database.dao.OngDaoImpl;
import app.databinding.ContactSearchListBinding;
import app.base.BaseViewModel;
import app.ong.list.OngListAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.SectionHeader;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

import l.outline.shared.helpers.SharedHelpers;

/**
 * Campaign list with search, pull-to-refresh and error snackbars. The adapter and viewModel are
 * set in onCreateView and must exist before any listener fires.
 */
public final class OngsFragment extends Fragment {
    /**
     * Read by ErrorObserver for the snackbar's root view, so it must be set before any error
     * arrives.
     */
    public ContactSearchListBinding binding;
    /**
     * Shared by the list observer and the search listener; its row lists are replaced each time
     * ongs emits.
     */
    public OngListAdapter adapter;
    /**
     * ViewModelProvider scopes it to this fragment, so the same instance survives configuration
     * changes.
     */
    public OngViewModel viewModel;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppSytezaBase companion = AppSytezaBase.companion;
        FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
        Bundle screenBundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Seleccionar Donaci\u00f3n", "value", "screenName",
                "Seleccionar Donaci\u00f3n", "screenType", "key", "Donaci\u00f3n", "value", "screenType",
                "Donaci\u00f3n");
        // screenBundle is passed in here before logEvent, so anything this call adds is included
        // in the logged event.
        SharedHelpers.putAllStringPairs("screenCategory", "key", "Paso0", "value", screenBundle, "screenCategory", "Paso0", "jerarquia", "key",
                "Donaci\u00f3n-Paso0-Seleccionar Donaci\u00f3n", "value", "jerarquia",
                "Donaci\u00f3n-Paso0-Seleccionar Donaci\u00f3n");
        // Logged once per fragment creation, not each time the view is rebuilt.
        analytics.logEvent("appView", screenBundle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int i = ContactSearchListBinding.NONE;
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent is false because the fragment adds the returned view to the container
        // itself.
        ContactSearchListBinding fragmentOngsBinding = (ContactSearchListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_ongs, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(fragmentOngsBinding, "FragmentOngsBinding.infl\u2026flater, container, false)");
        this.binding = fragmentOngsBinding;
        // Every else branch below ends in throw null, so onCreateView either returns the bound view or
        // throws.
        if (fragmentOngsBinding != null) {
            RecyclerView recyclerView = fragmentOngsBinding.listOng;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.listOng");
            // The adapter receives the handler that opens SendOngActivity for a given OngEntity.
            this.adapter = new OngListAdapter(new OngSelectedHandler(this));
            // LinearLayoutManager defaults to a vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            OngListAdapter ongListAdapter = this.adapter;
            if (ongListAdapter != null) {
                recyclerView.setAdapter(ongListAdapter);
                ViewModel model = new ViewModelProvider(this).get(OngViewModel.class);
                Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026OngViewModel::class.java)");
                this.viewModel = (OngViewModel) model;
                ContactSearchListBinding fragmentOngsBinding2 = this.binding;
                if (fragmentOngsBinding2 != null) {
                    OngViewModel ongViewModel = this.viewModel;
                    if (ongViewModel != null) {
                        // Exposes the view model to the layout's binding expressions.
                        fragmentOngsBinding2.setListViewModel(ongViewModel);
                        OngViewModel ongViewModel3 = this.viewModel;
                        if (ongViewModel3 != null) {
                            // Tying the observer to the view lifecycle removes it when the view is
                            // destroyed, so a recreated view does not get duplicate observers.
                            ongViewModel3.ongs.observe(getViewLifecycleOwner(), new Observer() {
                                @Override // k.q.Observer
                                public void onChanged(Object obj) {
                                    List list = (List) obj;
                                    SectionHeader sectionHeader = new SectionHeader("Campañas activas");
                                    OngListAdapter listAdapter = OngsFragment.access$getAdapter$p(OngsFragment.this);
                                    Intrinsics.checkNotNullExpressionValue(list, "ongList");
                                    Objects.requireNonNull(listAdapter);
                                    Intrinsics.checkNotNullParameter(list, "ongList");
                                    Intrinsics.checkNotNullParameter(sectionHeader, "sectionHeader");
                                    // The emitted list must be an ArrayList, or this cast throws
                                    // ClassCastException.
                                    listAdapter.items2 = (ArrayList) list;
                                    // allItems is created once and then refilled in place on every
                                    // emission.
                                    if (listAdapter.allItems == null) {
                                        listAdapter.allItems = new ArrayList<>();
                                    }
                                    // Clearing first keeps rows from piling up: after two
                                    // emissions of 3 campaigns, allItems still has 4 entries.
                                    listAdapter.allItems.clear();
                                    listAdapter.allItems.add(sectionHeader);
                                    listAdapter.allItems.addAll(list);
                                    // items becomes the header followed by the new list,
                                    // so 3 campaigns give 4 rows.
                                    listAdapter.items = new ArrayList<>();
                                    listAdapter.items.add(sectionHeader);
                                    listAdapter.items.addAll(list);
                                    // Redraws every row, since both row lists were replaced.
                                    listAdapter.notifyDataSetChanged();
                                }
                            });
                            ContactSearchListBinding fragmentOngsBinding3 = this.binding;
                            if (fragmentOngsBinding3 != null) {
                                fragmentOngsBinding3.searchView.setOnQueryTextListener(new OngSearchQueryListener(this));
                                OngViewModel ongViewModel4 = this.viewModel;
                                if (ongViewModel4 != null) {
                                    // Error ids go to the snackbar; a null value hides it.
                                    ongViewModel4.errorMessage.observe(getViewLifecycleOwner(), new ErrorObserver());
                                    ContactSearchListBinding fragmentOngsBinding4 = this.binding;
                                    if (fragmentOngsBinding4 != null) {
                                        final SwipeRefreshLayout swipeRefreshLayout = fragmentOngsBinding4.swipeRefreshLayout;
                                        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeRefreshLayout");
                                        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
                                        // Called on the main thread when the user pulls the list
                                        // down.
                                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                            @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
                                            public final void onRefresh() {
                                                // Runs the DAO's shared statement in a transaction, then reloads the list.
                                                OngDaoImpl ongDaoImpl = (OngDaoImpl) OngsFragment.access$getViewModel$p(OngsFragment.this).repository.ongsDao;
                                                // Room rejects this blocking call when it is made
                                                // inside a suspending transaction.
                                                ongDaoImpl.database.assertNotSuspendingTransaction();
                                                // The shared statement must be released after use,
                                                // on both the success and the failure path.
                                                SupportSQLiteStatement statement = ongDaoImpl.deleteAllStatement.acquire();
                                                ongDaoImpl.database.beginTransaction();
                                                try {
                                                    statement.executeUpdateDelete();
                                                    // Marking success makes the endTransaction below
                                                    // commit instead of rolling back.
                                                    ongDaoImpl.database.setTransactionSuccessful();
                                                } catch (Throwable th) {
                                                    // Ending without setTransactionSuccessful rolls
                                                    // back, then the statement is released before the
                                                    // error is rethrown.
                                                    ongDaoImpl.database.endTransaction();
                                                    ongDaoImpl.deleteAllStatement.release(statement);
                                                    throw th;
                                                }
                                                ongDaoImpl.database.endTransaction();
                                                SharedSQLiteStatement sharedStatement = ongDaoImpl.deleteAllStatement;
                                                sharedStatement.release(statement);
                                                // Fetches after the statement commits, so the
                                                // refetch is not mixed with the earlier rows.
                                                OngsFragment.access$getViewModel$p(OngsFragment.this).fetchOngs();
                                                // Stops the spinner as soon as fetchOngs returns,
                                                // not when new data is delivered.
                                                swipeRefreshLayout.setRefreshing(false);
                                            }
                                        });
                                        ContactSearchListBinding fragmentOngsBinding5 = this.binding;
                                        if (fragmentOngsBinding5 != null) {
                                            View view = fragmentOngsBinding5.getRoot();
                                            return view;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Never returns null; it throws if onCreateView has not set the adapter yet.
     */
    public static final OngListAdapter access$getAdapter$p(OngsFragment ongsFragment) {
        OngListAdapter ongListAdapter = ongsFragment.adapter;
        if (ongListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return ongListAdapter;
    }

    /**
     * Never returns null; it throws if onCreateView has not set the viewModel yet.
     */
    public static final OngViewModel access$getViewModel$p(OngsFragment ongsFragment) {
        OngViewModel ongViewModel = ongsFragment.viewModel;
        if (ongViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return ongViewModel;
    }

    /** Shows the view model's error messages in a snackbar, or hides it when the message is cleared. */
    public final class ErrorObserver implements Observer {
        /**
         * The enclosing fragment, exposed so SessionErrorClickListener can start an activity from
         * it.
         */
        public final OngsFragment fragment = OngsFragment.this;

        @Override // k.q.Observer
        public void onChanged(Object obj) {
            // The value is a string resource id for the message, or null when the error is
            // cleared.
            Integer num = (Integer) obj;
            if (num != null) {
                View.OnClickListener listener;
                // The session error gets an action that opens the view model's launchIntent; any
                // other id gets a retry that calls fetchOngs.
                if (num.intValue() == R.string.error_sesion) {
                    listener = new SessionErrorClickListener(this);
                } else {
                    OngViewModel ongViewModel = OngsFragment.access$getViewModel$p(OngsFragment.this);
                    Objects.requireNonNull(ongViewModel);
                    listener = new OngRefreshClickListener(ongViewModel);
                }
                BaseViewModel baseViewModel = OngsFragment.access$getViewModel$p(OngsFragment.this);
                ViewDataBinding viewDataBinding = OngsFragment.this.binding;
                if (viewDataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = viewDataBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // The snackbar is anchored to the fragment's root view and uses the chosen
                // listener as its action.
                baseViewModel.showSnackbar(root, num, listener);
            } else {
                OngsFragment.access$getViewModel$p(OngsFragment.this).dismissSnackbar();
            }
        }
    }
}
