package app.ui.group.dialogs;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.sheet.CustomBottomSheetFragment;
import app.databinding.GroupDetailBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        GroupDetailBinding groupDetailBinding = (GroupDetailBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_leave_group_dialog, viewGroup, false);
        // The arguments must carry a Parcelable Group under the key "group"; any other type fails
        // the cast below.
        Bundle bundle = getArguments();
        Intrinsics.checkNotNull(bundle);
        Parcelable parcelable = bundle.getParcelable("group");
        Intrinsics.checkNotNull(parcelable);
        groupDetailBinding.setGroup((Group) parcelable);
        groupDetailBinding.setPresenter(new LeaveGroupClickListener() {
            @Override
            public void onCancel() {
                // Each button notifies the parent listener first and then calls dismiss(). Cancel and
                // confirm differ only in which callback they make.
                LeaveGroupDialogFragment.this.getParentListener().cancel();
                LeaveGroupDialogFragment.this.dismiss();
            }

            @Override
            public void onConfirm() {
                LeaveGroupDialogFragment.this.getParentListener().confirm();
                LeaveGroupDialogFragment.this.dismiss();
            }
        });
        Intrinsics.checkNotNullExpressionValue(groupDetailBinding, "binding");
        // The binding stays local, so nothing here outlives the view.
        View view = groupDetailBinding.getRoot();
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
