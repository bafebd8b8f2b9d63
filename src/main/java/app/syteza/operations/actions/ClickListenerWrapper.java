/*
 * Adapts a two-argument Kotlin function to Android's dialog click listener, boxing the clicked
 * button index into an Integer before forwarding both arguments.
 */
package app.syteza.operations.actions;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class ClickListenerWrapper implements DialogInterface.OnClickListener {
    public final Function2 callback;

    public ClickListenerWrapper(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callback.invoke(dialogInterface, Integer.valueOf(i));
    }
}
