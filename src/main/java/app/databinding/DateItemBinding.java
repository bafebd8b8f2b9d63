/*
 * Binds a Date to a label as a short month name, a space and the year, both taken from string
 * resources. Setting a date or invalidating marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and rewrites the label only when
 * one of them is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.R;
import l.outline.shared.helpers.SharedHelpers;

import java.util.Date;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DateItemBinding extends BaseDateBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2. Bit 0x1
   * means the date changed and 0x2 means a full rebind; executeBindings tests both with the mask
   * 0x3.
   */
  public long dirtyFlags = -1;

  public DateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills two slots from the layout: slot 0 is the root LinearLayout and slot 1 the
    // date label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private DateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setDate(@Nullable Date Date) {
    this.mDate = Date;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and then clearing inside the lock keeps a setDate call made during binding for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Date date = this.mDate;
    String dateText = null;

    if ((dirtyFlags & 0x3L) != 0) {
        String dateResourcesGetStringYearFormat = this.dateView.getResources().getString(R.string.year_format, date);
        String dateResourcesGetStringMonthFormat = this.dateView.getResources().getString(R.string.month_format, date);

        // Short month name followed by the year
        if (dateResourcesGetStringMonthFormat != null) {
            // Keeps the first three characters, so month text "March" becomes "Mar". Text shorter
            // than three characters makes substring throw.
            dateText = dateResourcesGetStringMonthFormat.substring(0, 3);
        }
        dateText = SharedHelpers.concatStrings(SharedHelpers.concatStrings(dateText, " "), dateResourcesGetStringYearFormat);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.dateView, dateText);
    }
  }
}
