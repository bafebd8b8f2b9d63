/*
 * Fills the expense summary screen from an ExpenseSummaryState and forwards the previous and next
 * buttons to a summary listener. The state's loadingVisibility LiveData is observed in local slot
 * 0. When it changes, onFieldChange sets bit 1 and the next executeBindings updates only the
 * progress view. A new state (bit 4) or the initial bind (bit 8) also rewrites title, date,
 * amount, concept and distribution label, and re-registers the observed LiveData. The button
 * listeners are attached only on the initial bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Expense;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.editexpense.EditExpenseSummaryActivity;
import app.editexpense.summary.ExpenseSummaryState;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the expense summary screen. Dirty bits: 1 is the count data, 2 the summary listener, 4 the
 * expense state and 8 the initial bind.
 * The count data is the expense state's loadingVisibility LiveData.
 */
public class EditExpenseSummaryBinding extends EditExpenseSummaryBaseBinding implements PositionClickListener.PositionClickCallback {
   /**
    * Maps four ids to slots 8 to 11 of the 12-slot bindings array; slots 0 to 7 come from the
    * layout's binding tags.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public final TextView titleView;
   public final TextView dateView;
   public final TextView amountView;
   public final TextView conceptView;
   public final TextView distributionView;
   public final Button previousButton;
   public final Button nextButton;
   /**
    * Source ids 1 and 2 tell onItemClick which button was tapped: 1 is the previous button, 2 the
    * next one.
    */
   public final View.OnClickListener previousClickListener;
   public final View.OnClickListener nextClickListener;
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.progress_bar_conf, 8);
      sViewsWithIds.put(R.id.appbar, 9);
      sViewsWithIds.put(R.id.recycler_view, 10);
      sViewsWithIds.put(R.id.main_button, 11);
   }

   public EditExpenseSummaryBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
   }

   // Receives the views mapped once from the layout.
   private EditExpenseSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One local field: the observed loading visibility in slot 0.
      super(bindingComponent, root, 1, (View) bindings[9], (FrameLayout) bindings[11], (View) bindings[8], (RecyclerView) bindings[10]);
      // Overwritten by invalidateAll at the end of the constructor with only bit 8.
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.titleView = (TextView) bindings[1];
      this.titleView.setTag(null);
      this.dateView = (TextView) bindings[2];
      this.dateView.setTag(null);
      this.amountView = (TextView) bindings[3];
      this.amountView.setTag(null);
      this.conceptView = (TextView) bindings[4];
      this.conceptView.setTag(null);
      this.distributionView = (TextView) bindings[5];
      this.distributionView.setTag(null);
      this.previousButton = (Button) bindings[6];
      this.previousButton.setTag(null);
      this.nextButton = (Button) bindings[7];
      this.nextButton.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.previousClickListener = new PositionClickListener(this, 1);
      this.nextClickListener = new PositionClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Taking the bits and zeroing them under one lock means a change arriving mid-pass is kept
      // for the following pass.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      float amount = 0.0F;
      ExpenseSummaryState state = this.expense;
      String title = null;
      Object createdAt = null;
      // Mask 13 is bits 1, 4 and 8: the LiveData changed, the state changed, or the first bind.
      long countDirty = 13L & dirtyFlags;
      MutableLiveData<Integer> count;
      int distributionText;
      String concept;
      String date;
      if (countDirty != 0L) {
         if (state != null) {
            count = state.loadingVisibility;
         } else {
            count = null;
         }

         // Re-registering slot 0 moves the observer to the current state's LiveData, so one from a
         // replaced state no longer triggers rebinds. A null state passes null and drops the
         // observation.
         this.updateLiveDataRegistration(0, count);
         if (count != null) {
            Integer value = count.getValue();
         }

         // The texts depend only on the state, so a LiveData-only change (bit 1) skips this block.
         if ((dirtyFlags & 12L) != 0L) {
            Group group;
            Expense expense;
            if (state != null) {
               Expense.DistributionType distributionType = state.distributionType;
               if (distributionType == null) {
                  // A Kotlin lateinit property that was never assigned makes this throw
                  // UninitializedPropertyAccessException. The state must therefore have
                  // distributionType, group and expense set before it is bound.
                  Intrinsics.throwUninitializedPropertyAccessException("distributionType");
                  throw null;
               }

               // Ordinals 0 to 3 map to equal_parts, exact_parts, percentages and shares; any
               // other ordinal throws NoWhenBranchMatchedException. Example: ordinal 2 shows
               // percentages.
               int ordinal = distributionType.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        if (ordinal != 3) {
                           throw new NoWhenBranchMatchedException();
                        }
                        distributionText = R.string.shares;
                     } else {
                        distributionText = R.string.percentages;
                     }
                  } else {
                     distributionText = R.string.exact_parts;
                  }
               } else {
                  distributionText = R.string.equal_parts;
               }

               group = state.group;
               if (group == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("group");
                  throw null;
               }

               expense = state.expense;
               if (expense == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("expense");
                  throw null;
               }
            } else {
               // With no state, title and concept stay null, amount 0 and distributionText 0.
               expense = null;
               group = null;
               distributionText = 0;
            }

            title = group != null ? group.getTitle() : null;
            if (expense != null) {
               concept = expense.getConcept();
               createdAt = expense.getCreatedAt();
               amount = expense.getAmount();
            } else {
               concept = null;
            }

            // createdAt stays null when there is no expense and is passed to the date format as it
            // is.
            date = this.dateView.getResources().getString(R.string.date_format, createdAt);
         } else {
            date = null;
            concept = null;
            distributionText = 0;
         }
      } else {
         count = null;
         date = null;
         concept = null;
         distributionText = 0;
      }

      // Uses the same mask as the compute block, so every value written here was set in this pass.
      if ((dirtyFlags & 12L) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
         TextViewBindingAdapter.setText(this.dateView, date);
         BindingAdapters.setAmount(this.amountView, amount, "€", false);
         TextViewBindingAdapter.setText(this.conceptView, concept);
         this.distributionView.setText(distributionText);
      }

      // Only the initial bind attaches the button listeners; setSummary needs no rewiring because
      // onItemClick reads the listener at click time.
      if ((dirtyFlags & 8L) != 0L) {
         this.previousButton.setOnClickListener(this.previousClickListener);
         this.nextButton.setOnClickListener(this.nextClickListener);
      }

      if (countDirty != 0L) {
         // A loading visibility change only updates progressBarConf.
         BindingAdapters.bindVisibility(this.progressBarConf, count);
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only slot 0, the loading LiveData, is observed.
      if (localFieldId != 0) {
         return false;
      }

      MutableLiveData countData = (MutableLiveData) object;
      // A LiveData change arrives as field id 0; returning true makes the runtime schedule a
      // rebind.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      boolean noListener = false;
      boolean hasListener;
      // An unknown source id falls through the switch and does nothing; a null listener also drops
      // the tap.
      switch (sourceId) {
      case 1:
         EditExpenseSummaryActivity.SummaryListener backListener = this.summary;
         if (backListener != null) {
            hasListener = true;
         } else {
            hasListener = false;
         }

         if (hasListener) {
            backListener.onBackClicked();
         }
         break;
      case 2:
         EditExpenseSummaryActivity.SummaryListener nextListener = this.summary;
         if (nextListener != null) {
            hasListener = true;
         } else {
            hasListener = noListener;
         }

         if (hasListener) {
            nextListener.next();
         }
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Replaces pending bits instead of adding to them, since bit 8 drives every block of
         // executeBindings.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public void setSummary(EditExpenseSummaryActivity.SummaryListener summary) {
      this.summary = summary;
      synchronized (this) {
         // Bit 2 is tested by none of executeBindings' masks, so a new listener redraws nothing.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public void setExpense(ExpenseSummaryState expense) {
      // The field is stored before the bit, so the scheduled pass reads this state and
      // re-registers its LiveData.
      this.expense = expense;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(27);
      this.requestRebind();
   }
}
