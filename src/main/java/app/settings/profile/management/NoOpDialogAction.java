/*
 * Shared dialog callback that ignores the dialog and the button and returns Unit; super(2) sets
 * the lambda's arity to match Function2.
 */
package app.settings.profile.management;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Dialog action that does nothing */
public final class NoOpDialogAction extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
  public static final NoOpDialogAction instance = new NoOpDialogAction();

  public NoOpDialogAction() {
    super(2);
  }

  @Override
  public Unit invoke(DialogInterface dialog, Integer which) {
    return Unit.INSTANCE;
  }
}
