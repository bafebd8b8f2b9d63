/*
 * Lets a Kotlin two-argument function act as an Android dialog click listener: each click passes
 * the dialog and the pressed button's which value to the stored function, and its Unit result is
 * dropped.
 */
package app.settings.profile.management;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Adapter that converts a Kotlin function to Java's DialogInterface.OnClickListener. */
public final class DialogClickAdapter implements DialogInterface.OnClickListener {
  public final Function2<DialogInterface, Integer, Unit> action;

  public DialogClickAdapter(Function2<DialogInterface, Integer, Unit> action) {
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    action.invoke(dialog, which);
  }
}
