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
import app.groups.BindingAdapters;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.creategroup.CreateGroupActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.List;

import k.q.m0;
import k.q.n0;

import p.p.c.h;

/**
 * Lists the user's groups newest first. A footer row is appended while archived groups are hidden
 * and at least one exists.
 */
public final class GroupsListFragment extends Fragment {
    public static final int $stable = 0;
    /**
     * Stays the same adapter for the fragment's whole life. Observers replace its list and may
     * wrap it together with the hidden-message adapter.
     */
    public final GroupsAdapter groupsAdapter = new GroupsAdapter(this);
    /**
     * Filled on the first getViewModel() call by the initializer set up in the constructor.
     */
    public final p.c viewModelDelegate;

    public interface CreateGroupClickListener {
        void onCreateGroup();
    }

    public interface GroupOpenListener {
        void onOpenGroup();
    }

    public interface HiddenMessageDismissListener {
        void onDismiss();
    }

    /**
     * Keeps the fragment so that a row click can open the group screen from it.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final GroupItemBinding binding;
        public final GroupsListFragment fragment;

        public GroupViewHolder(GroupsListFragment groupsListFragment, GroupItemBinding groupItemBinding) {
            super(groupItemBinding.f);
            h.e(groupItemBinding, "binding");
            this.fragment = groupsListFragment;
            this.binding = groupItemBinding;
        }
    }

    public static final class GroupsAdapter extends RecyclerView.Adapter<GroupViewHolder> {
        /**
         * Starts with the same default list that GroupsListMapper returns when there is no
         * listing.
         */
        public List<Group> groups = p.l.f.o2;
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
            h.e(groupViewHolder, "holder");
            Group group = this.groups.get(position);
            h.e(group, "group");
            groupViewHolder.binding.setGroup(group);
            // A new listener is made on every bind, so a recycled row opens the group it now
            // shows.
            groupViewHolder.binding.setGroupViewModel(new GroupRowClickListener(groupViewHolder, group));
            groupViewHolder.binding.f();
        }

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            h.e(viewGroup, "parent");
            GroupItemBinding groupItemBinding = (GroupItemBinding) k.l.e.c(this.fragment.z(), R.layout.list_item_group, viewGroup, false);
            GroupsListFragment groupsListFragment = this.fragment;
            h.d(groupItemBinding, "binding");
            return new GroupViewHolder(groupsListFragment, groupItemBinding);
        }
    }

    /**
     * Single-row footer for hidden groups. It always reports one item, whatever hiddenCount is.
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
            h.e(hiddenMessageViewHolder, "holder");
            int hiddenCount = this.hiddenCount;
            // The hidden count goes into the binding's position slot; with 3 hidden archived
            // groups the row is bound with 3.
            hiddenMessageViewHolder.binding.setPosition(hiddenCount);
            // Dismissing this row clears hideArchived, which makes the hidden count zero and
            // removes this footer.
            hiddenMessageViewHolder.binding.setItem(new MessageDismissListener(hiddenMessageViewHolder));
            hiddenMessageViewHolder.binding.f();
        }

        @Override
        public HiddenMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            h.e(viewGroup, "parent");
            SelectableItemBinding selectableItemBinding = (SelectableItemBinding) k.l.e.c(this.fragment.z(), R.layout.list_item_group_hidden_message, viewGroup, false);
            GroupsListFragment groupsListFragment = this.fragment;
            h.d(selectableItemBinding, "binding");
            return new HiddenMessageViewHolder(groupsListFragment, selectableItemBinding);
        }
    }

    public static final class HiddenMessageViewHolder extends RecyclerView.ViewHolder {
        public final SelectableItemBinding binding;
        public final GroupsListFragment fragment;

        public HiddenMessageViewHolder(GroupsListFragment groupsListFragment, SelectableItemBinding selectableItemBinding) {
            super(selectableItemBinding.f);
            h.e(selectableItemBinding, "binding");
            this.fragment = groupsListFragment;
            this.binding = selectableItemBinding;
        }
    }

    public GroupsListFragment() {
        // Lazily creates the view model on first access.
        final class ViewModelInitializer extends p.p.c.i_2 implements p.p.b.a<GroupsViewModel> {
            @Override
            public GroupsViewModel invoke() {
                m0 viewModel = new n0(GroupsListFragment.this).a(GroupsViewModel.class);
                h.d(viewModel, "ViewModelProvider(this).\u2026istViewModel::class.java)");
                return (GroupsViewModel) viewModel;
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        this.viewModelDelegate = BindingAdapters.lazy(new ViewModelInitializer());
    }

    public final GroupsViewModel getViewModel() {
        return (GroupsViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void W(Bundle bundle) {
        super.W(bundle);
        AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        // Builds the appView parameters: screen name, screen type, screen category and the
        // hierarchy path.
        Bundle params = l.a.a.a.a.f("screenName", "key", "Tus grupos", "value", "screenName", "Tus grupos",
                "screenType", "key", "Grupos", "value", "screenType", "Grupos");
        l.a.a.a.a.g0("screenCategory", "key", "Home", "value", params, "screenCategory", "Home", "jerarquia", "key",
                "Grupos-Home-Tus grupos", "value", "jerarquia", "Grupos-Home-Tus grupos");
        analytics.a("appView", params);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h.e(layoutInflater, "inflater");
        BaseGroupsBinding baseGroupsBinding = (BaseGroupsBinding) k.l.e.c(layoutInflater, R.layout.fragment_groups_list, viewGroup, false);
        // The view model is bound before the observers below are attached.
        baseGroupsBinding.setViewModel(getViewModel());
        baseGroupsBinding.t(K());
        baseGroupsBinding.setListener(new CreateGroupClickListener() {
            @Override
            public void onCreateGroup() {
                AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
                FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
                Bundle params = new Bundle();
                params.putString("jerarquia", "Grupos-Home-Tus grupos");
                // The analytics event is sent before CreateGroupActivity is started.
                analytics.a("Crear_Grupo_Desde_Grupos", params);
                Fragment fragment = GroupsListFragment.this;
                Context context = fragment.m();
                // Opens CreateGroupActivity with no extras.
                fragment.J0(new Intent(context, CreateGroupActivity.class));
            }
        });
        RecyclerView recyclerView = baseGroupsBinding.groupsList;
        h.d(recyclerView, "groupsList");
        recyclerView.setLayoutManager(new LinearLayoutManager(m()));
        GroupsViewModel viewModel = getViewModel();
        // visibleGroups sets the adapter's list, hiddenGroupsCount decides whether the footer is
        // attached, and errorMessage shows a snackbar.
        viewModel.visibleGroups.f(K(), new GroupsListObserver<>(baseGroupsBinding, this));
        viewModel.hiddenGroupsCount.f(K(), new AdapterSwitchObserver<>(baseGroupsBinding, this));
        viewModel.errorMessage.f(K(), new HiddenMessageVisibilityObserver<>(viewModel, baseGroupsBinding, this));
        BindingAdapters.observeViewModel(this, viewModel);
        h.d(baseGroupsBinding, "binding");
        return baseGroupsBinding.f;
    }

    @Override
    public void b0() {
        this.Q2 = true;
    }

    @Override
    public void m0() {
        this.Q2 = true;
        GroupsViewModel viewModel = getViewModel();
        // Launches FetchGroupsCoroutine in the view model's scope each time this method runs.
        BindingAdapters.launch(k.i.b.e.C(viewModel), null, null, new FetchGroupsCoroutine(viewModel, null), 3, null);
    }

    @Override
    public void R(int requestCode, int resultCode, Intent intent) {
        // Result 10 from the group screen means it could not connect.
        if (requestCode == 1 && resultCode == 10) {
            // Request code 1 is the one GroupRowClickListener uses when it opens a group. The
            // string goes to errorMessage, and its observer shows it as a snackbar.
            getViewModel().errorMessage.j(R.string.error_conection);
        }
    }
}
