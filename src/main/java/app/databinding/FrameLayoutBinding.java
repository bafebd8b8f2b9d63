/*
 * Minimal binding base for a layout with no bound variables; it only forwards the component, root
 * view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
   public FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout) {
      super(bindingComponent, root, localFieldCount);
   }
}
