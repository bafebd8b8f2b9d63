/*
 * Adapts a two-argument Kotlin function into a dialog button listener, passing it the dialog and
 * the clicked button index. The function's result must be non-null, or the check after the call
 * throws.
 */
package app.contacts;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Function2 action;

    public DialogClickListener(Function2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        Object invoke = this.action.invoke(dialog, which);
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
