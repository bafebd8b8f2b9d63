package app.ui.group.dialogs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.sheet.CustomBottomSheetFragment;
import app.databinding.GroupAccountBaseBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.GroupAccount;

import p.p.c.h;

/**
 * Read-only sheet for one GroupAccount. It sets no click handler, and its parent type is Object,
 * so it never calls back.
 */
public final class MinAmountAccountDialogFragment extends CustomBottomSheetFragment<Object> {

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        h.e(layoutInflater, "inflater");
        // The arguments must carry a Parcelable GroupAccount under "account".
        Bundle bundle = this.t2;
        h.c(bundle);
        Parcelable parcelable = bundle.getParcelable("account");
        h.c(parcelable);
        GroupAccount groupAccount = (GroupAccount) parcelable;
        GroupAccountBaseBinding groupAccountBaseBinding = (GroupAccountBaseBinding) k.l.e.c(layoutInflater, R.layout.fragment_min_amount_account_dialog, viewGroup, false);
        h.d(groupAccountBaseBinding, "this");
        groupAccountBaseBinding.setGroupAccount(groupAccount);
        h.d(groupAccountBaseBinding, "binding");
        View view = groupAccountBaseBinding.f;
        h.d(view, "binding.root");
        return view;
    }

    @Override
    public void b0() {
        super.b0();
    }

    @Override
    public void onViewDestroyed() {
    }
}
