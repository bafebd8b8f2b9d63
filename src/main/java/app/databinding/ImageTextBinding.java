/*
 * Declares the views of a row with two images, a title and a subtitle, plus the ContactViewModel
 * it is bound to. The subclass implements setModel, and getModel returns mModel as currently held.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contacts.list.ContactViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {
   public final ImageView primaryImage;
   public final ImageView secondaryImage;
   public final TextView titleView;
   public final ConstraintLayout rootLayout;
   public final TextView subtitleView;
   /**
    * Public, so it can be read or assigned without the setter; a plain assignment schedules no
    * rebind.
    */
   public ContactViewModel mModel;

   public ImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView primaryImage, ImageView secondaryImage, TextView titleView, ConstraintLayout rootLayout, TextView subtitleView) {
      super(bindingComponent, root, localFieldCount);
      this.primaryImage = primaryImage;
      this.secondaryImage = secondaryImage;
      this.titleView = titleView;
      this.rootLayout = rootLayout;
      this.subtitleView = subtitleView;
   }

   public abstract void setModel(ContactViewModel model);

   public ContactViewModel getModel() {
      return mModel;
   }
}
