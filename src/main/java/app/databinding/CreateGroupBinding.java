/*
 * Binds the create-group form to a CreateGroupFormViewModel. The model's category, image URI and
 * title LiveData drive a dropdown, an image, a text input and whether the main button is enabled.
 * Two inverse listeners write the dropdown choice and the typed text back into the model. Each
 * change ORs a bit into mDirtyFlags and requests a rebind; executeBindings then takes and clears
 * the bits and updates only the views whose masks match. Clicks on three views go through
 * PositionClickListener to onItemClick, which forwards them to the presenter.
 */
package app.databinding;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;

import app.creategroup.summary.CreateGroupFormViewModel;
import app.creategroup.summary.CreateGroupFragment;
import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;

public class CreateGroupBinding extends AutoCompleteBinding  implements PositionClickListener.PositionClickCallback {

  /**
   * Maps the ids of views that have no binding expressions to their slots in the array that
   * mapBindings returns; the static block fills slots 6 to 10.
   */
  public static final SparseIntArray sViewsWithIds;
  public final ConstraintLayout createGroupLayout;
  public final ImageButton closeButton;
  public final TextInputEditText subtitleInput;
  public final Button mainButton;
  public final View.OnClickListener mainButtonListener;
  public final View.OnClickListener rootClickListener;
  public final View.OnClickListener closeClickListener;

  /**
   * Pending-work bits, guarded by this object's lock: 0x1 category LiveData, 0x2 image URI
   * LiveData, 0x4 title LiveData, 0x8 presenter, 0x10 model, 0x20 full rebind with one-time setup.
   */
  public long mDirtyFlags;

  public CreateGroupBinding(DataBindingComponent dataBindingComponent, View view) {
    // 11 is the size of the bindings array; the private constructor reads indices 0 to 10.
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, sViewsWithIds));
  }

  private CreateGroupBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    super(dataBindingComponent, view, 3, (AutoCompleteTextView) bindings[4], (TextView) bindings[9],
        (TextView) bindings[8], (TextView) bindings[6], (ImageView) bindings[1], (CardView) bindings[7],
        (FrameLayout) bindings[10]);
    // invalidateAll overwrites this with 32 at the end of the constructor. Because 32 is in every
    // mask, the first pass runs the one-time setup and every field branch.
    mDirtyFlags = -1;
    // mapBindings finds bound views by their layout tags, so the tags are cleared once the views
    // are captured.
    autoCompleteText.setTag((Object) null);
    arrowIcon.setTag((Object) null);
    createGroupLayout = (ConstraintLayout) bindings[0];
    createGroupLayout.setTag((Object) null);
    closeButton = (ImageButton) bindings[2];
    closeButton.setTag((Object) null);
    subtitleInput = (TextInputEditText) bindings[3];
    subtitleInput.setTag((Object) null);
    mainButton = (Button) bindings[5];
    mainButton.setTag((Object) null);
    view.setTag(R.id.dataBinding, this);
    // The numbers are the positions onItemClick switches on: 1 is the arrow icon, 2 the close
    // button and 3 the main button.
    mainButtonListener = new PositionClickListener(this, 3);
    rootClickListener = new PositionClickListener(this, 1);
    closeClickListener = new PositionClickListener(this, 2);
    invalidateAll();
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_title, 6);
    sViewsWithIds.put(R.id.groups_header, 7);
    sViewsWithIds.put(R.id.create_group_title, 8);
    sViewsWithIds.put(R.id.create_group_subtitle, 9);
    sViewsWithIds.put(R.id.main_button, 10);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    LiveData<Integer> modelCategoryId = null;
    String modelImageUri = null;
    String modelTitle = null;
    boolean modelTitleIsEmptyTitleButtonIsEnabled = false;
    String title = null;
    // Reading and clearing the bits in one locked step means a change that arrives during this
    // pass sets a fresh bit for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CreateGroupFormViewModel model = this.model;
    int modelCategoryIdSafeUnboxIndex = 0;
    // 55 is 32|16|4|2|1: a full rebind, a new model, or any of the three LiveData changing.
    // Presenter bit 8 is in no mask because onItemClick reads the presenter at click time.
    if ((dirtyFlags & 55) != 0) {
      if ((dirtyFlags & 49) != 0) {
        if (model != null) {
          modelCategoryId = model.categoryId;
        }
        // Slot 0 ties this LiveData to onFieldChange case 0 and so to bit 0x1. Passing null drops
        // the earlier observer when there is no model.
        updateLiveDataRegistration(0, modelCategoryId);
        final Integer modelCategoryIdGetValue = modelCategoryId != null ? modelCategoryId.getValue() : null;
        // safeUnbox turns a null value into 0, so a missing model or unset category selects
        // position 0.
        modelCategoryIdSafeUnboxIndex = ViewDataBinding.safeUnbox(modelCategoryIdGetValue);
      }
      if ((dirtyFlags & 50) != 0) {
        LiveData<String> modelImageUri1 = null;
        if (model != null) {
          modelImageUri1 = model.imageUri;
        }
        updateLiveDataRegistration(1, modelImageUri1);
        if (modelImageUri1 != null) {
          modelImageUri = modelImageUri1.getValue();
        }
      }
      if ((dirtyFlags & 52) != 0) {
        LiveData<String> modelTitle1 = null;
        if (model != null) {
          modelTitle1 = model.title;
        }
        updateLiveDataRegistration(2, modelTitle1);
        if (modelTitle1 != null) {
          modelTitle = modelTitle1.getValue();
        }
        boolean modelTitleIsEmpty = TextUtils.isEmpty(modelTitle);
        // The button is enabled only for a non-empty title: null or "" gives false, "Trip" gives
        // true.
        modelTitleIsEmptyTitleButtonIsEnabled = !modelTitleIsEmpty;
        title = modelTitle;
      }
    }
    // One-time setup of adapters and listeners on the first pass
    if ((dirtyFlags & 32) != 0) {
      AutoCompleteTextView autoCompleteTextView = this.autoCompleteText;
      // The entries come from the categories string array, and the selected position goes back
      // into model.categoryId.
      BindingAdapters.setEntries(autoCompleteTextView, autoCompleteTextView.getResources().getStringArray(R.array.categories));
      BindingAdapters.setItemSelectedListener(autoCompleteText, categoryListener);
      this.arrowIcon.setOnClickListener(rootClickListener);
      this.closeButton.setOnClickListener(closeClickListener);
      // The last argument is the inverse listener, so subtitleListener copies the text into
      // model.title on each edit.
      TextViewBindingAdapter.setTextWatcher(subtitleInput, null, null, null, subtitleListener);
      this.mainButton.setOnClickListener(mainButtonListener);
      if (Build.VERSION.SDK_INT >= 3) {
        // Input type 0 (TYPE_NULL) stops the keyboard from editing the dropdown text, so a
        // category can only be picked from the entries.
        this.autoCompleteText.setInputType(0);
      }
    }
    if ((dirtyFlags & 49) != 0) {
      BindingAdapters.setSelectedPosition(autoCompleteText, modelCategoryIdSafeUnboxIndex);
    }
    if ((dirtyFlags & 50) != 0) {
      BindingAdapters.loadImage(arrowIcon, modelImageUri, "circle", 
          AppCompatResources.getDrawable(arrowIcon.getContext(), R.drawable.ic_photo_placeholder_64dp));
    }
    if ((dirtyFlags & 52) != 0) {
      // The library's setText skips text equal to what is already shown, so a write-back from
      // subtitleListener does not reset the field.
      TextViewBindingAdapter.setText(subtitleInput, title);
      this.mainButton.setEnabled(modelTitleIsEmptyTitleButtonIsEnabled);
    }
  }

  // Writes the selected category back into the model
  public InverseBindingListener categoryListener = new InverseBindingListener() {
    // The write is dropped when there is no model or no categoryId LiveData. A successful setValue
    // sets bit 0x1 and triggers a rebind that re-applies the position.
    @Override
    public void onChange() {
      int categorySelected = BindingAdapters.getSelectedPosition(autoCompleteText);
      CreateGroupFormViewModel model = CreateGroupBinding.this.model;
      boolean modelJavaLangObjectNull = model != null;
      if (modelJavaLangObjectNull) {
        MutableLiveData<Integer> categoryId = model.categoryId;
        boolean modelCategoryIdJavaLangObjectNull = categoryId != null;
        if (modelCategoryIdJavaLangObjectNull) {
          categoryId.setValue(categorySelected);
        }
      }
    }
  };
  // Writes the entered title back into the model
  public InverseBindingListener subtitleListener = new InverseBindingListener() {
    // Writing model.title sets bit 0x4, and that rebind also refreshes the button: typing the
    // first character enables it.
    @Override
    public void onChange() {
      String subtitle = TextViewBindingAdapter.getTextString(subtitleInput);
      CreateGroupFormViewModel model = CreateGroupBinding.this.model;
      boolean modelJavaLangObjectNull = model != null;
      if (modelJavaLangObjectNull) {
        MutableLiveData<String> title = model.title;
        boolean modelTitleJavaLangObjectNull = title != null;
        if (modelTitleJavaLangObjectNull) {
          title.setValue(subtitle);
        }
      }
    }
  };

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // This assigns rather than ORs. 32 alone matches every mask, so all pending work collapses
        // into one full pass.
        mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeModelCategoryId((MutableLiveData<Integer>) object, fieldId);
      case 1:
        return onChangeModelImageUri((MutableLiveData<String>) object, fieldId);
      case 2:
        return onChangeModelTitle((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelCategoryId(MutableLiveData<Integer> ModelCategoryId, int fieldId) {
    // 0 is the "all properties" field id
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelImageUri(MutableLiveData<String> ModelImageUri, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitle(MutableLiveData<String> ModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setPresenter(CreateGroupFragment.CreateGroupListener Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
      // Bit 8 matches no mask in executeBindings; the new presenter takes effect on the next
      // click.
      mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setModel(CreateGroupFormViewModel Model) {
    this.model = Model;
    synchronized(this) {
      // Bit 0x10 is in the 49, 50 and 52 masks, so a new model re-reads and re-registers all three
      // LiveData.
      mDirtyFlags |= 0x10;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View source) {
    CreateGroupFragment.CreateGroupListener presenter = this.presenter;
    // Positions 1 and 2 both call onBack and position 3 calls next. With a null presenter the
    // click does nothing.
    switch (position) {
      case 1:
        if (presenter != null) {
          presenter.onBack();
        }
        break;
      case 2:
        if (presenter != null) {
          presenter.onBack();
        }
        break;
      case 3:
        if (presenter != null) {
          presenter.next();
        }
        break;
    }
  }
}
