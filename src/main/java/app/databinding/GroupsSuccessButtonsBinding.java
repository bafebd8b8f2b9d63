/*
 * Binds three strings and an action handler to a success screen's title and two buttons. Each
 * setter stores its value, sets its own dirty bit (subtitle 0x1, description 0x2, buttonText 0x4,
 * handler 0x8) and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and updates only the views whose bits are set. Both click listeners route through
 * onItemClick, which picks the handler method by source id and reads the handler at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.groupssuccess.GroupsSuccessActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupsSuccessButtonsBinding extends GroupsSuccessBaseBinding implements PositionClickListener.PositionClickCallback {
  /**
   * mapBindings places the views with ids check and main_button in slots 4 and 5, which go to the
   * base class as an ImageView and a LinearLayout.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.check, 4);
    viewIdMap.put(R.id.main_button, 5);
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button mainActionButton;

  @NonNull
  public final Button secondaryActionButton;

  @NonNull
  public final View.OnClickListener secondaryClick;

  @NonNull
  public final View.OnClickListener mainClick;

  /**
   * Starts fully set; invalidateAll narrows it to 0x10, the full-rebind bit that is part of every
   * mask in executeBindings.
   */
  public long dirtyFlags = -1;

  public GroupsSuccessButtonsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private GroupsSuccessButtonsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 0 to 3 hold the root, the title label and the two Buttons. The Button in slot 2 is a
    // different view from the main_button layout in slot 5.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[5]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.mainActionButton = (Button) bindings[2];
    this.mainActionButton.setTag(null);
    this.secondaryActionButton = (Button) bindings[3];
    this.secondaryActionButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The second argument is the source id passed back to onItemClick: 2 for the secondary listener,
    // 1 for the main listener.
    this.secondaryClick = new PositionClickListener(this, 2);
    this.mainClick = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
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
  public void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public void setDescription(@Nullable String Description) {
    this.description = Description;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public void setButtonText(@Nullable String ButtonText) {
    this.buttonText = ButtonText;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }

  @Override
  public void setSuccessHandler(@Nullable GroupsSuccessActivity.ActionListener SuccessHandler) {
    this.successHandler = SuccessHandler;
    synchronized(this) {
      // Bit 0x8 is in no mask in executeBindings; the new handler is read on the next click.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String subtitle = this.subtitle;
    String description = this.description;
    String buttonText = this.buttonText;
    boolean buttonTextNull = false;
    int buttonTextTextViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x14L) != 0) {
      // Only null hides the secondary button; an empty string still leaves it visible with no
      // text.
      buttonTextNull = (buttonText) == (null);
      if((dirtyFlags & 0x14L) != 0) {
        if(buttonTextNull) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      // The button is hidden when it has no text
      buttonTextTextViewVISIBLEViewGONE = ((buttonTextNull) ? (View.GONE) : (View.VISIBLE));
    }

    // The description, not the subtitle, is written to titleView.
    if ((dirtyFlags & 0x12L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, description);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Installed only on a full rebind, since the final listener objects never change after
      // construction.
      this.mainActionButton.setOnClickListener(mainClick);
      this.secondaryActionButton.setOnClickListener(secondaryClick);
    }
    // The subtitle becomes the main action button's text.
    if ((dirtyFlags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.mainActionButton, subtitle);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // Text and visibility are applied together under 0x14, so after a pass the label and whether
      // it shows always come from the same buttonText.
      TextViewBindingAdapter.setText(this.secondaryActionButton, buttonText);
      this.secondaryActionButton.setVisibility(buttonTextTextViewVISIBLEViewGONE);
    }
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    boolean successHandlerJavaLangObjectNull = false;
    GroupsSuccessActivity.ActionListener successHandler = this.successHandler;

    // Any other source id does nothing, and with a null handler neither button reacts.
    switch(sourceId) {
      case 2: {
        successHandlerJavaLangObjectNull = (successHandler) != (null);
        if (successHandlerJavaLangObjectNull) {
          successHandler.onSecondaryActionClicked();
        }
        break;
      }
      case 1: {
        successHandlerJavaLangObjectNull = (successHandler) != (null);
        if (successHandlerJavaLangObjectNull) {
          successHandler.onMainActionClicked();
        }
        break;
      }
    }
  }
}
