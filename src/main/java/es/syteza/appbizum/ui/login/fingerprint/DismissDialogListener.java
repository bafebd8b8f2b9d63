/*
 * Supplies a shared, stateless two-argument dialog callback that ignores both the dialog and the
 * button index and returns Unit. Pressing its button therefore only lets the dialog close as it
 * normally would.
 */
package es.syteza.appbizum.ui.login.fingerprint;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Dialog button action that does nothing beyond closing the dialog
public final class DismissDialogListener extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    public DismissDialogListener() {
        // Arity 2 matches the two parameters of invoke.
        super(2);
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface, Integer num) {
        Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        num.intValue();
        return Unit.INSTANCE;
    }
}
