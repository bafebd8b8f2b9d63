package app.fingerprint2;

import android.content.DialogInterface;

import p.p.b.p_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each button click hands the dialog and the clicked button's index to onConfirm.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final p_2 onConfirm;

    public DialogConfirmListener(p_2 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.d(this.onConfirm.g(dialogInterface, Integer.valueOf(i)), "invoke(...)");
    }
}
