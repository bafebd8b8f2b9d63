/*
 * Fragment that lists a group's accounts in a RecyclerView and routes taps on them. The group id
 * comes from a GroupViewModel scoped to the activity and is copied into this fragment's own
 * SettleAccountsViewModel. That view model turns the id into an accounts LiveData, and each list
 * it emits gets a new adapter. Each bound row carries an AccountClickListener. A row tap, or a
 * selection reported back through onAccountSelected, goes to handleAccountClick. That method
 * either opens SettleAccountActivity or logs an analytics view and shows a max-amount or
 * min-amount dialog. Both view models are lazy and are only created on first read.
 */
package app.ui.group.activity;

import kotlin.LazyKt;
import l.outline.shared.helpers.SharedHelpers;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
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

import app.databinding.GroupAccountBinding2;
import app.databinding.RecyclerViewBaseBinding;
import app.ui.group.dialogs.MaxAmountAccountDialogFragment;
import app.ui.group.dialogs.MaxAmountAccountDialogFragment.MaxAmountAccountListener;
import app.ui.group.dialogs.MinAmountAccountDialogFragment;
import app.ui.sheet.CustomBottomSheetFragment.ParentHost;

import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupAccount;
import es.syteza.appbizum.ui.settleaccount.SettleAccountActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.List;

import kotlin.Lazy;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SettleAccountsFragment extends Fragment implements MaxAmountAccountListener, ParentHost {
    public static final int DEFAULT_VALUE;
    /**
     * Created on the first getValue through a provider scoped to this fragment, so each fragment
     * instance has its own groupId and accounts.
     */
    public final Lazy settleAccountsViewModel;
    /**
     * Created on the first getValue through requireActivity(), which throws if the fragment is not
     * attached, so read it only after attachment.
     */
    public final Lazy groupViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    // Gives the observers access to the lazily created view model.
    public static final SettleAccountsViewModel getSettleAccountsViewModel(SettleAccountsFragment fragment) {
        return (SettleAccountsViewModel) fragment.settleAccountsViewModel.getValue();
    }

    /**
     * Builds an intent carrying the current group from the shared GroupViewModel and the chosen
     * account, starts SettleAccountActivity, then applies a slide transition.
     */
    public final void openSettleActivity(GroupAccount groupAccount) {
        Context context = getContext();
        Object value = ((GroupViewModel) groupViewModel.getValue()).group.getValue();
        // The group LiveData must already hold a value; if it is null this throws, so this method
        // only works once the group has loaded.
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "groupViewModel.group.value!!");
        Group group = (Group) value;
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(groupAccount, "groupAccount");
        Intent intent = new Intent(context, SettleAccountActivity.class);
        intent.putExtra("group", group);
        intent.putExtra("group_account", groupAccount);
        startActivity(intent);
        Activity activity = getActivity();
        // Skipped when getActivity() returns null; the activity is still started.
        if (activity != null) {
            activity.overridePendingTransition(es.syteza.appbizum.R.anim.slide_in_right,
                    es.syteza.appbizum.R.anim.slide_out_left);
        }
    }

    /**
     * Checks run in a fixed order, and the first match wins. A settled account does nothing,
     * whatever its other flags. An account receiving money opens the settle screen without any
     * limit check. isAboveMax is tested before isBelowMin, so if both are true only the max dialog
     * appears. For example, an account that is unsettled, not receiving, not above max but below
     * min gets the min-amount dialog. An account that matches none of these opens the settle
     * screen.
     */
    public final void handleAccountClick(GroupAccount groupAccount) {
        if (groupAccount.isSettled()) {
            return;
        }
        if (groupAccount.getAreYouReceivingMoney()) {
            openSettleActivity(groupAccount);
            return;
        }
        if (groupAccount.isAboveMax()) {
            AppSytezaBase base = AppSytezaBase.instance;
            FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
            // The appView bundle carries the screen name, type, category, hierarchy and group id.
            // The max and min branches differ only in the screen-name and hierarchy strings.
            Bundle bundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Maximo de Gasto Fraccionado", "value", "screenName",
                    "Maximo de Gasto Fraccionado", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
            SharedHelpers.putAllStringPairs("screenCategory", "key", "Ver Grupo", "value", bundle, "screenCategory", "Ver Grupo",
                    "jerarquia", "key", "Grupos-Ver Grupo-Maximo de Gasto Fraccionado", "value", "jerarquia",
                    "Grupos-Ver Grupo-Maximo de Gasto Fraccionado");
            // The group id is read from the settle view model, which the observer in onCreateView
            // fills from the group view model.
            String groupId = (String) SharedHelpers.getValidatedValue(((SettleAccountsViewModel) settleAccountsViewModel.getValue()).groupId,
                    "settleAccountsViewModel.groupId.value!!");
            SharedHelpers.putStringPairs("idGrupo", "key", groupId, "value", bundle, "idGrupo", groupId);
            // The event is logged every time this branch runs, so repeated taps log repeated
            // views.
            analytics.logEvent("appView", bundle);
            Intrinsics.checkNotNullParameter(groupAccount, "groupAccount");
            MaxAmountAccountDialogFragment maxAmountAccountDialogFragment = new MaxAmountAccountDialogFragment();
            Bundle arguments = new Bundle();
            // The account travels as a Parcelable under "account" in the dialog's arguments, so
            // the dialog reads it from there and not from a field.
            arguments.putParcelable("account", groupAccount);
            maxAmountAccountDialogFragment.setArguments(arguments);
            // This fragment is passed as the host; it implements MaxAmountAccountListener, and its
            // onAccountSelected feeds the account back into this routing.
            maxAmountAccountDialogFragment.show(this);
        } else if (groupAccount.isBelowMin()) {
            AppSytezaBase base = AppSytezaBase.instance;
            FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
            Bundle bundle = SharedHelpers.createBundleOfStrings("screenName", "key", "Mínimo de pago no alcanzado", "value", "screenName",
                    "Mínimo de pago no alcanzado", "screenType", "key", "Grupos", "value", "screenType", "Grupos");
            SharedHelpers.putAllStringPairs("screenCategory", "key", "Ver Grupo", "value", bundle, "screenCategory", "Ver Grupo",
                    "jerarquia", "key", "Grupos-Ver Grupo-Mínimo de pago no alcanzado", "value", "jerarquia",
                    "Grupos-Ver Grupo-Mínimo de pago no alcanzado");
            String groupId = (String) SharedHelpers.getValidatedValue(((SettleAccountsViewModel) settleAccountsViewModel.getValue()).groupId,
                    "settleAccountsViewModel.groupId.value!!");
            SharedHelpers.putStringPairs("idGrupo", "key", groupId, "value", bundle, "idGrupo", groupId);
            analytics.logEvent("appView", bundle);
            Intrinsics.checkNotNullParameter(groupAccount, "groupAccount");
            MinAmountAccountDialogFragment minAmountAccountDialogFragment = new MinAmountAccountDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("account", groupAccount);
            minAmountAccountDialogFragment.setArguments(arguments);
            // The min dialog gets the same account argument and the same host as the max dialog.
            minAmountAccountDialogFragment.show(this);
        } else {
            // Not settled, not receiving money and within both limits: go straight to the settle
            // screen.
            openSettleActivity(groupAccount);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root view itself.
        RecyclerViewBaseBinding binding = (RecyclerViewBaseBinding) DataBindingUtil.inflate(inflater,
                es.syteza.appbizum.R.layout.fragment_settle_accounts, container, false);
        // Using the view lifecycle means the observers below are removed when the view is
        // destroyed, so recreating the view does not stack duplicate observers.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // A LinearLayoutManager gives a single vertical list of account rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((GroupViewModel) groupViewModel.getValue()).groupId.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                String it = (String) o;
                // Each group id emitted by the shared view model is copied into this fragment's
                // view model, whose switchMap then loads that group's accounts.
                SettleAccountsFragment.getSettleAccountsViewModel(SettleAccountsFragment.this).groupId.setValue(it);
            }
        });
        ((SettleAccountsViewModel) settleAccountsViewModel.getValue()).accounts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List groupAccounts = (List) o;
                RecyclerView accountsView = binding.recyclerView;
                Intrinsics.checkNotNullExpressionValue(accountsView, "binding.recyclerView");
                SettleAccountsFragment fragment = SettleAccountsFragment.this;
                // A null emitted list throws here instead of reaching the adapter.
                Intrinsics.checkNotNullExpressionValue(groupAccounts, "it");
                // A new adapter is built for each emitted list instead of updating the old one, so
                // every change rebinds the whole list.
                accountsView.setAdapter(fragment.new AccountsAdapter(groupAccounts));
            }
        });
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return binding.getRoot();
    }


    /**
     * The view models are wrapped in lazy so their providers run on first access, when the
     * fragment is usable, and not during construction.
     */
    public SettleAccountsFragment() {
        final class SettleAccountsViewModelInitializer extends kotlin.jvm.internal.Lambda<SettleAccountsViewModel> implements kotlin.jvm.functions.Function0<SettleAccountsViewModel> {
            @Override
            public SettleAccountsViewModel invoke() {
                ViewModel model = new ViewModelProvider(SettleAccountsFragment.this).get(SettleAccountsViewModel.class);
                Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).…ntsViewModel::class.java)");
                return (SettleAccountsViewModel) model;
            }

            public SettleAccountsViewModelInitializer() {
                super(0);
            }
        }
        settleAccountsViewModel = LazyKt.lazy(new SettleAccountsViewModelInitializer());
        final class GroupViewModelInitializer extends kotlin.jvm.internal.Lambda<GroupViewModel> implements kotlin.jvm.functions.Function0<GroupViewModel> {
            @Override
            public GroupViewModel invoke() {
                // Scoped to requireActivity() rather than to this fragment, so other owners of that scope share
                // the same group state.
                ViewModel model = new ViewModelProvider(SettleAccountsFragment.this.requireActivity()).get(GroupViewModel.class);
                Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(requir…oupViewModel::class.java)");
                return (GroupViewModel) model;
            }

            public GroupViewModelInitializer() {
                super(0);
            }
        }
        groupViewModel = LazyKt.lazy(new GroupViewModelInitializer());
    }

    /**
     * A selection reported through MaxAmountAccountListener goes back through handleAccountClick,
     * so it passes the same settled and limit checks as a row tap.
     */
    @Override
    public void onAccountSelected(GroupAccount groupAccount) {
        Intrinsics.checkNotNullParameter(groupAccount, "groupAccount");
        handleAccountClick(groupAccount);
    }


    /**
     * Row holder keeping the item binding; getFragment lets a row's click listener reach this
     * fragment.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final GroupAccountBinding2 binding;

        public AccountViewHolder(GroupAccountBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        SettleAccountsFragment getFragment() {
            return SettleAccountsFragment.this;
        }
    }

    /**
     * Adapter over the list it is given at construction; it keeps that reference and has no way to
     * change it afterward.
     */
    public final class AccountsAdapter extends RecyclerView.Adapter {
        public final List<GroupAccount> accounts;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AccountViewHolder holder = (AccountViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(holder, "holder");
            // position indexes the same list whose size getItemCount reports, so it stays in
            // range.
            GroupAccount account = accounts.get(position);
            Intrinsics.checkNotNullParameter(account, "account");
            holder.binding.setGroupAccount(account);
            // Each bind installs a new listener for this holder and account, so a recycled holder
            // never keeps the previous account's listener.
            holder.binding.setBalance(new AccountClickListener(holder, account));
            // Bindings are applied immediately so the row shows the new account before it is
            // drawn, not one frame later.
            holder.binding.executePendingBindings();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The row inflates with the parent for layout parameters but is not attached;
            // RecyclerView attaches it.
            GroupAccountBinding2 binding = (GroupAccountBinding2) DataBindingUtil.inflate(SettleAccountsFragment.this.getLayoutInflater(),
                    es.syteza.appbizum.R.layout.list_item_group_account, parent, false);
            SettleAccountsFragment fragment = SettleAccountsFragment.this;
            Intrinsics.checkNotNullExpressionValue(binding, "binding");
            return fragment.new AccountViewHolder(binding);
        }

        public AccountsAdapter(List<GroupAccount> accounts) {
            super();
            Intrinsics.checkNotNullParameter(accounts, "accounts");
            this.accounts = accounts;
        }

        @Override
        public int getItemCount() {

            return accounts.size();
        }
    }

    /**
     * Implemented by AccountClickListener, which each bound row receives.
     */
    public interface AccountActionListener {
        void onAccountClick();
    }
}
