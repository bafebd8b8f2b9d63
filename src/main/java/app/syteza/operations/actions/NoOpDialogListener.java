/*
 * Provides one shared do-nothing dialog callback: invoke ignores the dialog and the button index
 * and returns Unit, so it fills a Function2 slot with no effect.
 */
package app.syteza.operations.actions;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpDialogListener extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    public NoOpDialogListener() {
        super(2);
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface, Integer num) {
        return Unit.INSTANCE;
    }
}
