/*
 * Wraps a layout whose content goes into a FrameLayout container and carries a bottom-sheet
 * dismiss listener as its bound variable; the subclass implements setViewModel, and getViewModel
 * returns the stored mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.CustomBottomSheetFragment;

public abstract class ContentFrameBinding extends ViewDataBinding {
   public final FrameLayout container;
   public CustomBottomSheetFragment.DismissListener mViewModel;

   public ContentFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, LinearLayout layout) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
   }

   public abstract void setViewModel(CustomBottomSheetFragment.DismissListener viewModel);

   public CustomBottomSheetFragment.DismissListener getViewModel() {
      return mViewModel;
   }
}
