/*
 * Supplies one shared two-argument dialog callback that ignores its dialog and button arguments
 * and returns Unit, so a button can be wired to do nothing.
 */
package es.syteza.appbizum.ui.main;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * No-operation dialog action.
 */
public final class EmptyDialogAction extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public EmptyDialogAction() {
        // The arity of 2 matches the two arguments of Function2.
        super(2);
    }

    public static final EmptyDialogAction INSTANCE = new EmptyDialogAction();

    @Override
    public Unit invoke(DialogInterface dialogInterface, Integer integer) {
        return Unit.INSTANCE;
    }
}
