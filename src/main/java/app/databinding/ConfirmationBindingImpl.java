/*
 * Binds an ErrorFormViewModel to a confirmation layout with no observed fields, so only
 * setViewModel or invalidateAll cause work. executeBindings formats the fees text from the view
 * model's errors value through the application context held in AppSytezaBase. It then shows or
 * hides the whole root layout according to hasError.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.confirmation.forms.ErrorFormViewModel;
import kotlin.jvm.internal.Intrinsics;
import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

public class ConfirmationBindingImpl extends ConfirmationBinding {

  // views that are only looked up by id, with their binding index
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.gridview, 2);
  }
  /**
   * -1 reports a pending rebind until the constructor's invalidateAll() sets only the full-rebind
   * bit 0x2.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public ConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields means nothing here is observed, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        );
    this.feesText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(ErrorFormViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidStringConfirmationFeesAndroidItemViewModelFees = null;
        int androidViewViewVISIBLEAndroidViewViewGONE = 0;
        ErrorFormViewModel viewModel = mViewModel;
        boolean viewModelHasError = false;

        // 0x3 covers the view-model bit 0x1 and the full-rebind bit 0x2. With a null view model
        // the text is set to null and the root is hidden, since hasError stays false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // hasError is a plain field and fees is read once here. Later changes show
                    // only after setViewModel or invalidateAll() runs again.
                    viewModelHasError = viewModel.hasError;
                    AppSytezaBase instance = AppSytezaBase.instance;
                    Context context = AppSytezaBase.context;
                    // checkNotNull throws if AppSytezaBase.context has not been set, so binding a
                    // view model before that context exists fails at this line.
                    Intrinsics.checkNotNull(context);
                    // the fees text comes from the application context
                    androidStringConfirmationFeesAndroidItemViewModelFees = context.getString(R.string.confirmation_fees, viewModel.errors.getValue());
                    Intrinsics.checkNotNullExpressionValue(androidStringConfirmationFeesAndroidItemViewModelFees, "AppSytezaBase.context!!.g\u2026ion_fees,this.fees.value)");
                }
                // 0x8 or 0x4 is added only to the local copy to mark the VISIBLE or GONE branch;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelHasError) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // viewModel.hasError ? View.VISIBLE : View.GONE
            androidViewViewVISIBLEAndroidViewViewGONE = ((viewModelHasError) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.feesText, androidStringConfirmationFeesAndroidItemViewModelFees);
            // Example: hasError true makes the root VISIBLE with the fees text. false makes it
            // GONE, which hides the fees text along with it.
            this.rootLayout.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
        }
    }
}
