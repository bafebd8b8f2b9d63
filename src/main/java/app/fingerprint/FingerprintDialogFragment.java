/*
 * Bottom sheet whose content is the fingerprint dialog layout, bound to an Actions implementation.
 * When the layout triggers onAction, the sheet tells its host through FingerprintDialogListener.
 */
package app.fingerprint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ActionBinding;
import app.ui.sheet.CustomBottomSheetFragment;

import es.syteza.appbizum.R;

import androidx.databinding.DataBindingUtil;
import io.reactivex.functions.Action;

/**
 * The host must implement FingerprintDialogListener, because the action casts getParentListener() to it.
 */
public final class FingerprintDialogFragment extends CustomBottomSheetFragment<FingerprintDialogFragment.FingerprintDialogListener> {
    /**
     * Always 0, since the static block is its only assignment.
     */
    public static final int requestCode;

    static {
        requestCode = 0;
    }

    public interface FingerprintDialogListener extends CustomBottomSheetFragment.ParentHost {
        void onFingerprintSuccess();
    }

    /**
     * Set on the binding through setActions, so the inflated layout can call onAction.
     */
    public interface Actions {
        void onAction();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ActionBinding actionBinding = (ActionBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_fingerprint_dialog, viewGroup, false);
        // The action reports success to the host first, and only then dismisses the sheet.
        actionBinding.setActions(new Actions() {
            @Override
            public void onAction() {
                ((FingerprintDialogListener) FingerprintDialogFragment.this.getParentListener()).onFingerprintSuccess();
                FingerprintDialogFragment.this.dismiss();
            }
        });
        View view = actionBinding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Overrides the base hook with an empty body.
     */
    @Override
    public void onViewDestroyed() {
    }
}
