/*
 * Fragment that shows groups in a RecyclerView. Its GroupsViewModel is built lazily and scoped to
 * this fragment. onCreateView binds the layout and registers three observers for the view's
 * lifetime: visible groups go into the shared GroupsAdapter, the hidden count chooses between that
 * adapter and a ConcatAdapter with a hidden-message row, and error messages show a snackbar. Every
 * onResume starts a fetch of groups, and a result code of 10 from the group screen posts a
 * connection error.
 */
package app.login.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.BaseGroupsBinding;
import app.databinding.GroupItemBinding;
import app.databinding.SelectableItemBinding;
import app.groups.ViewModelHelpers;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.creategroup.CreateGroupActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.List;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import l.outline.shared.helpers.SharedHelpers;


import kotlin.jvm.internal.Intrinsics;

public final class GroupsListFragment extends Fragment {
    public static final int $stable = 0;
    /**
     * Created once with the fragment and reused when the view is rebuilt. GroupsListObserver
     * writes its list, and AdapterSwitchObserver places it in the RecyclerView.
     */
    public final GroupsAdapter groupsAdapter = new GroupsAdapter(this);
    /**
     * Holds the Lazy built in the constructor; read it only through getViewModel().
     */
    public final Lazy<GroupsViewModel> viewModelDelegate;

    /**
     * Bound into the layout as its listener; the implementation in onCreateView opens the
     * create-group screen.
     */
    public interface CreateGroupClickListener {
        void onCreateGroup();
    }

    /**
     * Implemented by GroupRowClickListener, one per bound row.
     */
    public interface GroupOpenListener {
        void onOpenGroup();
    }

    /**
     * Implemented by MessageDismissListener for the hidden-groups row.
     */
    public interface HiddenMessageDismissListener {
        void onDismiss();
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final GroupItemBinding binding;
        /**
         * Kept so the row's click handler can start activities from the fragment.
         */
        public final GroupsListFragment fragment;

        public GroupViewHolder(GroupsListFragment groupsListFragment, GroupItemBinding groupItemBinding) {
            super(groupItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(groupItemBinding, "binding");
            this.fragment = groupsListFragment;
            this.binding = groupItemBinding;
        }
    }

    public static final class GroupsAdapter extends RecyclerView.Adapter<GroupViewHolder> {
        /**
         * Starts empty, so the list has no rows until the first visibleGroups update replaces the
         * whole list.
         */
        public List<Group> groups = kotlin.collections.CollectionsKt.emptyList();
        public final GroupsListFragment fragment;

        public GroupsAdapter(GroupsListFragment groupsListFragment) {
            this.fragment = groupsListFragment;
        }

        @Override
        public int getItemCount() {
            return this.groups.size();
        }

        @Override
        public void onBindViewHolder(GroupViewHolder groupViewHolder, int position) {
            Intrinsics.checkNotNullParameter(groupViewHolder, "holder");
            Group group = this.groups.get(position);
            Intrinsics.checkNotNullParameter(group, "group");
            groupViewHolder.binding.setGroup(group);
            // A fresh listener is bound on each bind, so a recycled holder opens the group it now
            // shows, not the one it showed first.
            groupViewHolder.binding.setGroupViewModel(new GroupRowClickListener(groupViewHolder, group));
            // Applies the new bindings at once, so the row shows its group before it is laid out
            // rather than on the next frame.
            groupViewHolder.binding.executePendingBindings();
        }

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // attachToParent is false because RecyclerView adds the row view itself.
            GroupItemBinding groupItemBinding = (GroupItemBinding) DataBindingUtil.inflate(this.fragment.getLayoutInflater(), R.layout.list_item_group, viewGroup, false);
            GroupsListFragment groupsListFragment = this.fragment;
            Intrinsics.checkNotNullExpressionValue(groupItemBinding, "binding");
            return new GroupViewHolder(groupsListFragment, groupItemBinding);
        }
    }

    /**
     * Single-row adapter for the hidden-groups message. AdapterSwitchObserver appends it only when
     * the count is above zero.
     */
    public static final class HiddenMessageAdapter extends RecyclerView.Adapter<HiddenMessageViewHolder> {
        public final int hiddenCount;
        public final GroupsListFragment fragment;

        public HiddenMessageAdapter(GroupsListFragment groupsListFragment, int hiddenCount) {
            this.fragment = groupsListFragment;
            this.hiddenCount = hiddenCount;
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public void onBindViewHolder(HiddenMessageViewHolder hiddenMessageViewHolder, int position) {
            Intrinsics.checkNotNullParameter(hiddenMessageViewHolder, "holder");
            int hiddenCount = this.hiddenCount;
            // The hidden count goes into the binding's position variable, for example 3 when three
            // archived groups are hidden.
            hiddenMessageViewHolder.binding.setPosition(hiddenCount);
            // Tapping dismiss sets hideArchived to false. After that the count becomes 0 and this
            // adapter is dropped.
            hiddenMessageViewHolder.binding.setItem(new MessageDismissListener(hiddenMessageViewHolder));
            hiddenMessageViewHolder.binding.executePendingBindings();
        }

        @Override
        public HiddenMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            SelectableItemBinding selectableItemBinding = (SelectableItemBinding) DataBindingUtil.inflate(this.fragment.getLayoutInflater(), R.layout.list_item_group_hidden_message, viewGroup, false);
            GroupsListFragment groupsListFragment = this.fragment;
            Intrinsics.checkNotNullExpressionValue(selectableItemBinding, "binding");
            return new HiddenMessageViewHolder(groupsListFragment, selectableItemBinding);
        }
    }

    public static final class HiddenMessageViewHolder extends RecyclerView.ViewHolder {
        public final SelectableItemBinding binding;
        public final GroupsListFragment fragment;

        public HiddenMessageViewHolder(GroupsListFragment groupsListFragment, SelectableItemBinding selectableItemBinding) {
            super(selectableItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(selectableItemBinding, "binding");
            this.fragment = groupsListFragment;
            this.binding = selectableItemBinding;
        }
    }

    /**
     * Defers view model creation to first use, because ViewModelProvider needs the fragment's view
     * model store, which is only available once the fragment is attached.
     */
    public GroupsListFragment() {
        // Lazily creates the view model on first access.
        final class ViewModelInitializer extends kotlin.jvm.internal.Lambda<GroupsViewModel> implements kotlin.jvm.functions.Function0<GroupsViewModel> {
            @Override
            public GroupsViewModel invoke() {
                // Keyed by class on this fragment's store, so the same GroupsViewModel instance
                // survives configuration changes.
                androidx.lifecycle.ViewModel viewModel = new ViewModelProvider(GroupsListFragment.this).get(GroupsViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026istViewModel::class.java)");
                return (GroupsViewModel) viewModel;
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        this.viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());
    }

    public final GroupsViewModel getViewModel() {
        return (GroupsViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        // Builds the appView parameters; the second SharedHelpers call writes into the same params
        // bundle.
        Bundle params = SharedHelpers.createBundleOfStrings("screenName", "key", "Tus grupos", "value", "screenName", "Tus grupos",
                "screenType", "key", "Grupos", "value", "screenType", "Grupos");
        SharedHelpers.putAllStringPairs("screenCategory", "key", "Home", "value", params, "screenCategory", "Home", "jerarquia", "key",
                "Grupos-Home-Tus grupos", "value", "jerarquia", "Grupos-Home-Tus grupos");
        // Logged once per onCreate, so a fragment recreated by the system logs the view again.
        analytics.logEvent("appView", params);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        BaseGroupsBinding baseGroupsBinding = (BaseGroupsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_groups_list, viewGroup, false);
        baseGroupsBinding.setViewModel(getViewModel());
        // Without a lifecycle owner the layout's LiveData expressions would not update; the view's
        // owner stops them when the view is destroyed.
        baseGroupsBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Logs the create-group analytics event before starting CreateGroupActivity. No result is
        // requested, so the list refreshes through onResume instead.
        baseGroupsBinding.setListener(new CreateGroupClickListener() {
            @Override
            public void onCreateGroup() {
                AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
                FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle params = new Bundle();
                params.putString("jerarquia", "Grupos-Home-Tus grupos");
                analytics.logEvent("Crear_Grupo_Desde_Grupos", params);
                Fragment fragment = GroupsListFragment.this;
                Context context = fragment.getContext();
                fragment.startActivity(new Intent(context, CreateGroupActivity.class));
            }
        });
        RecyclerView recyclerView = baseGroupsBinding.groupsList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "groupsList");
        // RecyclerView shows nothing without a layout manager; this lays rows out in a vertical
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        GroupsViewModel viewModel = getViewModel();
        // Observers are tied to the view lifecycle, so they are removed with the view and re-added
        // by the next onCreateView, never piling up on the fragment.
        viewModel.visibleGroups.observe(getViewLifecycleOwner(), new GroupsListObserver<>(baseGroupsBinding, this));
        viewModel.hiddenGroupsCount.observe(getViewLifecycleOwner(), new AdapterSwitchObserver<>(baseGroupsBinding, this));
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new HiddenMessageVisibilityObserver<>(viewModel, baseGroupsBinding, this));
        ViewModelHelpers.observeViewModel(this, viewModel);
        Intrinsics.checkNotNullExpressionValue(baseGroupsBinding, "binding");
        return baseGroupsBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        GroupsViewModel viewModel = getViewModel();
        // Runs on each resume, including returns from the group and create-group screens, so the
        // list is fetched again each time.
        FetchGroupsCoroutineKt.launchFetchGroups(viewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result 10 from the group screen means it could not connect.
        if (requestCode == 1 && resultCode == 10) {
            // errorMessage is observed by HiddenMessageVisibilityObserver, which turns this
            // resource id into a snackbar.
            getViewModel().errorMessage.setValue(R.string.error_conection);
        }
    }
}
