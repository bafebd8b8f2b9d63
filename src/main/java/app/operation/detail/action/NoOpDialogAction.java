package app.operation.detail.action;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

/**
 * It does nothing with the dialog or the button and holds no state, so one shared instance serves
 * every caller.
 */
public final class NoOpDialogAction extends kotlin.jvm.internal.Lambda<Unit> implements Function2<android.content.DialogInterface, Integer, Unit> {
   public static final NoOpDialogAction instance = new NoOpDialogAction();

   @Override
   public Object g(Object p1, Object p2) {
      DialogInterface dialog = (DialogInterface)p1;
      ((Number)p2).intValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
      return p.k_2.a;
   }

   public NoOpDialogAction() {
      super(2);
   }
}
