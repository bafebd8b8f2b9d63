package app.ui.group.dialogs;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.sheet.CustomBottomSheetFragment;
import app.databinding.GroupAccountBaseBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.GroupAccount;

import kotlin.jvm.internal.Intrinsics;

/**
 * Read-only sheet for one GroupAccount. It sets no click handler, and its parent type is Object,
 * so it never calls back.
 */
public final class MinAmountAccountDialogFragment extends CustomBottomSheetFragment<Object> {

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The arguments must carry a Parcelable GroupAccount under "account".
        Bundle bundle = getArguments();
        Intrinsics.checkNotNull(bundle);
        Parcelable parcelable = bundle.getParcelable("account");
        Intrinsics.checkNotNull(parcelable);
        GroupAccount groupAccount = (GroupAccount) parcelable;
        GroupAccountBaseBinding groupAccountBaseBinding = (GroupAccountBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_min_amount_account_dialog, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(groupAccountBaseBinding, "this");
        groupAccountBaseBinding.setGroupAccount(groupAccount);
        Intrinsics.checkNotNullExpressionValue(groupAccountBaseBinding, "binding");
        View view = groupAccountBaseBinding.getRoot();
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
}
