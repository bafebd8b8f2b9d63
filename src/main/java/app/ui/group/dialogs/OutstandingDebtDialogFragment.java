package app.ui.group.dialogs;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.sheet.CustomBottomSheetFragment;
import app.databinding.ContactPickerBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sheet about a contact's outstanding debt. It offers only a confirm action, which is forwarded to
 * OutstandingDebtListener.
 */
public final class OutstandingDebtDialogFragment extends CustomBottomSheetFragment<OutstandingDebtDialogFragment.OutstandingDebtListener> {
    public static final int $stable = 0;

    public interface OutstandingDebtClickListener {
        void onConfirm();
    }

    public interface OutstandingDebtListener extends CustomBottomSheetFragment.ParentHost {
        void onConfirm();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ContactPickerBinding contactPickerBinding = (ContactPickerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_outstanding_debt_dialog, viewGroup, false);
        // The arguments must carry a Parcelable Contact under "contact".
        Bundle bundle = getArguments();
        Intrinsics.checkNotNull(bundle);
        Parcelable parcelable = bundle.getParcelable("contact");
        Intrinsics.checkNotNull(parcelable);
        contactPickerBinding.setContact((Contact) parcelable);
        contactPickerBinding.setPickerViewModel(new OutstandingDebtClickListener() {
            @Override
            public void onConfirm() {
                // The parent is notified first, then dismiss() is called, the same order as the other
                // group sheets.
                OutstandingDebtDialogFragment.this.getParentListener().onConfirm();
                OutstandingDebtDialogFragment.this.dismiss();
            }
        });
        Intrinsics.checkNotNullExpressionValue(contactPickerBinding, "binding");
        View view = contactPickerBinding.getRoot();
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
