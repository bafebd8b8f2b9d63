package app.ui.group.dialogs;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.sheet.CustomBottomSheetFragment;
import app.databinding.GroupAccountBinding2;
import app.databinding.GroupListBinding2;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.GroupAccount;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sheet that lists the parts returned by splitAccount() for one GroupAccount. Picking a row
 * reports that part through MaxAmountAccountListener.
 */
public final class MaxAmountAccountDialogFragment extends CustomBottomSheetFragment<MaxAmountAccountDialogFragment.MaxAmountAccountListener> {
    public static final int $stable = 0;

    public interface MaxAmountAccountListener extends CustomBottomSheetFragment.ParentHost {
        void onAccountSelected(GroupAccount groupAccount);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The arguments must carry a Parcelable GroupAccount under "account", the same key the
        // min-amount sheet reads.
        Bundle bundle = getArguments();
        Intrinsics.checkNotNull(bundle);
        Parcelable parcelable = bundle.getParcelable("account");
        Intrinsics.checkNotNull(parcelable);
        GroupAccount groupAccount = (GroupAccount) parcelable;
        GroupListBinding2 groupListBinding2 = (GroupListBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_max_amount_account_dialog, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(groupListBinding2, "this");
        groupListBinding2.setGroupAccount(groupAccount);
        RecyclerView recyclerView = groupListBinding2.recyclerList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView2 = groupListBinding2.recyclerList;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        // The adapter keeps the list from splitAccount() as it is; an empty list shows no rows.
        recyclerView2.setAdapter(new AccountListAdapter(this, groupAccount.splitAccount()));
        Intrinsics.checkNotNullExpressionValue(groupListBinding2, "binding");
        View view = groupListBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void b0() {
        super.b0();
    }

    @Override
    public void onViewDestroyed() {
    }

    /**
     * Rows come from a fixed list that is given at construction and never replaced.
     */
    public static final class AccountListAdapter extends RecyclerView.Adapter<AccountViewHolder> {
        public final List<GroupAccount> accounts;
        public final MaxAmountAccountDialogFragment fragment;

        public AccountListAdapter(MaxAmountAccountDialogFragment fragment, List<GroupAccount> list) {
            Intrinsics.checkNotNullParameter(list, "accounts");
            this.fragment = fragment;
            this.accounts = list;
        }

        @Override
        public int getItemCount() {
            return this.accounts.size();
        }

        @Override
        public void onBindViewHolder(AccountViewHolder accountViewHolder, int position) {
            Intrinsics.checkNotNullParameter(accountViewHolder, "holder");
            GroupAccount groupAccount = this.accounts.get(position);
            // Only the final row is marked selected. With three accounts, position 2 gets true and
            // positions 0 and 1 get false.
            boolean isLast = position == this.accounts.size() - 1;
            Intrinsics.checkNotNullParameter(groupAccount, "account");
            accountViewHolder.binding.setGroupAccount(groupAccount);
            accountViewHolder.binding.setSelected(isLast);
            // A new listener is made on every bind, so a recycled holder always reports the
            // account it currently shows.
            accountViewHolder.binding.setBalance(new AccountSelectListener(accountViewHolder, groupAccount));
            accountViewHolder.binding.executePendingBindings();
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            GroupAccountBinding2 groupAccountBinding2 = (GroupAccountBinding2) DataBindingUtil.inflate(this.fragment.getLayoutInflater(), R.layout.list_item_group_account, viewGroup, false);
            MaxAmountAccountDialogFragment maxAmountAccountDialogFragment = this.fragment;
            Intrinsics.checkNotNullExpressionValue(groupAccountBinding2, "binding");
            return new AccountViewHolder(maxAmountAccountDialogFragment, groupAccountBinding2);
        }
    }

    /**
     * Keeps the fragment so that row clicks can reach its parent listener.
     */
    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final GroupAccountBinding2 binding;
        public final MaxAmountAccountDialogFragment fragment;

        public AccountViewHolder(MaxAmountAccountDialogFragment maxAmountAccountDialogFragment, GroupAccountBinding2 groupAccountBinding2) {
            super(groupAccountBinding2.getRoot());
            Intrinsics.checkNotNullParameter(groupAccountBinding2, "binding");
            this.fragment = maxAmountAccountDialogFragment;
            this.binding = groupAccountBinding2;
        }
    }
}
