/*
 * Wraps a two-argument function as a dialog click listener, passing on the dialog and the index of
 * the pressed button unchanged.
 */
package app.operation.detail.action;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class FunctionDialogClickListener implements DialogInterface.OnClickListener {
   public final Function2 callback;

   public FunctionDialogClickListener(Function2 callback) {
      this.callback = callback;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // A null result from the function throws NullPointerException.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.callback.invoke(dialog, which), "invoke(...)");
   }
}
