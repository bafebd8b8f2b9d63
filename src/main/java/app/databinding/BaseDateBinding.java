/*
 * Declares the abstract binding for a single date label: it holds the label view, leaves setDate
 * to subclasses and lets getDate read back the public mDate, which is null until something sets
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

public abstract class BaseDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @Bindable
  public Date mDate;

  public BaseDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
  }

  public abstract void setDate(@Nullable Date date);

  @Nullable
  public Date getDate() {
    return mDate;
  }
}
