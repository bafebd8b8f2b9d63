/*
 * Declares the views and the two bound variables of the settle-account screen: a GroupAccount and
 * a SettleAccountListener. The constructor receives views already looked up from the inflated
 * layout and keeps six of them in final fields. A concrete subclass implements setAccount and
 * setListener by storing into account and handler, so the getters, the bind pass and the click
 * handling all read the same values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.models.GroupAccount;
import es.syteza.appbizum.ui.settleaccount.SettleAccountActivity;

public abstract class BaseSettleAccountBinding extends ViewDataBinding {
   protected GroupAccount account;
   /**
    * Read only when a button is tapped, not during binding, so replacing it changes what a tap
    * does without redrawing any view.
    */
   public SettleAccountActivity.SettleAccountListener handler;
   public final TextView settledView;
   public final View appbar;
   public final TextView nameView;
   public final TextView initialsView;
   public final TextView noteView;
   public final TextView statusView;

   public BaseSettleAccountBinding(Object bindingComponent, View root, int localFieldCount, TextView settledView, View indicatorView, TextView nameView, TextView initialsView, TextView noteView, TextView statusView, TextView titleView) {
      super(bindingComponent, root, localFieldCount);
      this.settledView = settledView;
      this.appbar = indicatorView;
      this.nameView = nameView;
      this.initialsView = initialsView;
      this.noteView = noteView;
      this.statusView = statusView;
   }

   public abstract void setAccount(GroupAccount account);

   public abstract void setListener(SettleAccountActivity.SettleAccountListener listener);

   public GroupAccount getAccount() {
      return account;
   }

   public SettleAccountActivity.SettleAccountListener getListener() {
      return handler;
   }
}
