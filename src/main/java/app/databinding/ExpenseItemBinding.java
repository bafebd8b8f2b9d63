/*
 * Declares the views of one expense row and its two bound variables, an Expense and an item action
 * listener. The variables are kept in protected fields so a concrete subclass's setters can fill
 * them. The getters return those fields unchanged. The constructor takes the row's views already
 * looked up from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.group.activity.GroupActivityFragment;
import es.syteza.appbizum.models.Expense;

public abstract class ExpenseItemBinding extends ViewDataBinding {
   public final TextView dateView;
   public final TextView nameView;
   public final TextView amountView;
   public final TextView statusView;
   public final TextView noteView;
   protected Expense mExpense;
   /**
    * Holds whatever the subclass's setPresenter stores; null until then.
    */
   protected GroupActivityFragment.ItemActionListener mPresenter;

   public ExpenseItemBinding(Object bindingComponent, View root, int localFieldCount, TextView dateView, TextView nameView, ImageView imageView, TextView amountView, TextView statusView, TextView noteView) {
      super(bindingComponent, root, localFieldCount);
      this.dateView = dateView;
      this.nameView = nameView;
      this.amountView = amountView;
      this.statusView = statusView;
      this.noteView = noteView;
   }

   public abstract void setExpense(Expense expense);

   public abstract void setPresenter(GroupActivityFragment.ItemActionListener presenter);

   public Expense getExpense() {
      return mExpense;
   }

   public GroupActivityFragment.ItemActionListener getPresenter() {
      return mPresenter;
   }
}
