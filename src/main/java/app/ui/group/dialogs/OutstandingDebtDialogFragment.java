package app.ui.group.dialogs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.sheet.CustomBottomSheetFragment;
import app.databinding.ContactPickerBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;

import p.p.c.h;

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
        h.e(layoutInflater, "inflater");
        ContactPickerBinding contactPickerBinding = (ContactPickerBinding) k.l.e.c(layoutInflater, R.layout.fragment_outstanding_debt_dialog, viewGroup, false);
        // The arguments must carry a Parcelable Contact under "contact".
        Bundle bundle = this.t2;
        h.c(bundle);
        Parcelable parcelable = bundle.getParcelable("contact");
        h.c(parcelable);
        contactPickerBinding.setContact((Contact) parcelable);
        contactPickerBinding.setPickerViewModel(new OutstandingDebtClickListener() {
            @Override
            public void onConfirm() {
                // The parent is notified first, then R0() is called, the same order as the other
                // group sheets.
                OutstandingDebtDialogFragment.this.getParentListener().onConfirm();
                OutstandingDebtDialogFragment.this.R0();
            }
        });
        h.d(contactPickerBinding, "binding");
        View view = contactPickerBinding.f;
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
