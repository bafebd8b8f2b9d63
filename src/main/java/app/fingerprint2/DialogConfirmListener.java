/*
 * Adapts a Kotlin two-argument function to a dialog button listener by forwarding the dialog and
 * the clicked button index, boxed as an Integer.
 */
package app.fingerprint2;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Function2 onConfirm;

    public DialogConfirmListener(Function2 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The function's result is discarded, but checkNotNullExpressionValue throws if that
        // result is null.
        Intrinsics.checkNotNullExpressionValue(this.onConfirm.invoke(dialogInterface, Integer.valueOf(i)), "invoke(...)");
    }
}
