package app.ui.group.dialogs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.sheet.CustomBottomSheetFragment;
import app.databinding.GroupDetailBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;

import p.p.c.h;

/**
 * Bottom sheet that asks the user to confirm leaving a group. The hosting parent must implement
 * LeaveGroupListener.
 */
public final class LeaveGroupDialogFragment extends CustomBottomSheetFragment<LeaveGroupDialogFragment.LeaveGroupListener> {
    public static final int $stable = 0;

    public interface LeaveGroupClickListener {
        void onCancel();

        void onConfirm();
    }

    public interface LeaveGroupListener extends CustomBottomSheetFragment.ParentHost {
        void cancel();

        void confirm();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        h.e(layoutInflater, "inflater");
        GroupDetailBinding groupDetailBinding = (GroupDetailBinding) k.l.e.c(layoutInflater, R.layout.fragment_leave_group_dialog, viewGroup, false);
        // The arguments must carry a Parcelable Group under the key "group"; any other type fails
        // the cast below.
        Bundle bundle = this.t2;
        h.c(bundle);
        Parcelable parcelable = bundle.getParcelable("group");
        h.c(parcelable);
        groupDetailBinding.setGroup((Group) parcelable);
        groupDetailBinding.setPresenter(new LeaveGroupClickListener() {
            @Override
            public void onCancel() {
                // Each button notifies the parent listener first and then calls R0(). Cancel and
                // confirm differ only in which callback they make.
                LeaveGroupDialogFragment.this.getParentListener().cancel();
                LeaveGroupDialogFragment.this.R0();
            }

            @Override
            public void onConfirm() {
                LeaveGroupDialogFragment.this.getParentListener().confirm();
                LeaveGroupDialogFragment.this.R0();
            }
        });
        h.d(groupDetailBinding, "binding");
        // The binding stays local, so nothing here outlives the view.
        View view = groupDetailBinding.f;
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
