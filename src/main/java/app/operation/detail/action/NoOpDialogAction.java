/*
 * A dialog action that takes the dialog and button index and does nothing, for dialog buttons that
 * need no work.
 */
package app.operation.detail.action;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class NoOpDialogAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function2<android.content.DialogInterface, Integer, kotlin.Unit> {
   /**
    * The action holds no state, so one shared instance serves every use.
    */
   public static final NoOpDialogAction instance = new NoOpDialogAction();

   @Override
   public kotlin.Unit invoke(DialogInterface dialog, Integer p2) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
      return kotlin.Unit.INSTANCE;
   }

   public NoOpDialogAction() {
      super(2);
   }
}
