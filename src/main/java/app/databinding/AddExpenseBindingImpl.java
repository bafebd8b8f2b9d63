/*
 * Binds an AddExpenseSummaryViewModel to the add-expense layout in both directions. Setting the
 * view model or listener, or a change in one of the three watched LiveData values, sets a dirty
 * bit and requests a rebind. executeBindings then takes and clears those bits under the lock,
 * re-registers each LiveData it reads, and pushes text and the button's enabled state to the
 * views. Edits in either text field flow back into the view model through the two inverse
 * listeners. A tap on the button goes through mCallback8 to onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.listener.PositionClickListener;
import app.expense.add.AddExpenseSummaryViewModel;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.addexpense.AddExpenseActivity;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits: 0x1 isValid, 0x2 primaryInput, 0x4 secondaryInput, 0x8 listener, 0x10 viewModel,
 * 0x20 full rebind. Local field ids 0–2 watch the three LiveData values, which is why 3 is passed
 * to super.
 * Comments name the runtime members by their short names: d() is executeBindings(), j()
 * invalidateAll(), h() hasPendingBindings(), q() requestRebind().
 */
public class AddExpenseBindingImpl extends AddExpenseBinding implements PositionClickListener.PositionClickCallback {

  // views that are only looked up by id, with their binding index
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.main_button, 6);
  }
  /**
   * -1 sets every bit, so hasPendingBindings reports true until the constructor's invalidateAll()
   * narrows the flags to the full-rebind bit.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  /**
   * Button at binding index 3. Its enabled state follows isValid and its clicks go to mCallback8.
   */
  public final Button mboundView3;
  /**
   * Built with position 1, which onItemClick receives. It is attached to the button only on a full
   * rebind.
   */
  public final View.OnClickListener mCallback8;
  public final TextInputEditText mboundView1;
  // writes the text of amount back to viewModel.primaryInput
  public InverseBindingListener firstInputandroidTe = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The field text is written back only when both the view model and its primaryInput
            // are non-null; otherwise the edit is dropped.
            String muValueGet = TextViewBindingAdapter.getTextString(amount);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddExpenseSummaryViewModel viewModel = mViewModel;
            // viewModel.primaryInput
            MutableLiveData<String> viewModelPrimaryInput = null;
            // viewModel.primaryInput != null
            boolean viewModelPrimaryInputJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPrimaryInput = viewModel.primaryInput;

                viewModelPrimaryInputJavaLangObjectNull = (viewModelPrimaryInput) != (null);
                if (viewModelPrimaryInputJavaLangObjectNull) {
                    // Setting the value fires onFieldChange with local id 1, which marks 0x2 and
                    // schedules a pass that sets the same text back.
                    // TextViewBindingAdapter.setText skips text that is unchanged, which keeps
                    // this from looping.
                    viewModelPrimaryInput.setValue(muValueGet);
                }
            }
        }
    };
  // writes the text of the second input back to viewModel.secondaryInput
  public InverseBindingListener secondInputandroidT = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the amount listener, but for the second text field and
            // viewModel.secondaryInput.
            String secondaryInputValue = TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddExpenseSummaryViewModel viewModel = mViewModel;
            // viewModel.secondaryInput
            MutableLiveData<String> viewModelSecondaryInput = null;
            // viewModel.secondaryInput != null
            boolean viewModelSecondaryInputJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSecondaryInput = viewModel.secondaryInput;

                viewModelSecondaryInputJavaLangObjectNull = (viewModelSecondaryInput) != (null);
                if (viewModelSecondaryInputJavaLangObjectNull) {
                    viewModelSecondaryInput.setValue(secondaryInputValue);
                }
            }
        }
    };

  public AddExpenseBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 7 view slots, with slots 4 to 6 located through the ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private AddExpenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed local fields. Slots 1, 4, 6 and 5 go to the amount field, app
    // bar, main button and title, in the base constructor's parameter order.
    super(bindingComponent, root, 3
        , (TextInputEditText) bindings[1]
        , (View) bindings[4]
        , (FrameLayout) bindings[6]
        , (TextView) bindings[5]
        );
    this.amount.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mboundView1 = (TextInputEditText) bindings[2];
    this.mboundView1.setTag(null);
    this.mboundView3 = (Button) bindings[3];
    this.mboundView3.setTag(null);
    // Storing the binding under R.id.dataBinding lets the data binding library find this binding
    // again from the root view.
    root.setTag(R.id.dataBinding, this);
    mCallback8 = new PositionClickListener(this, 1);
    // Leaves only the full-rebind bit set, so the first executeBindings reads every value and
    // attaches the watchers and click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR. 0x20 alone is enough because every mask tested in
        // executeBindings (0x37, 0x31, 0x32, 0x34, 0x20) includes it.
        mDirtyFlags = 0x20L;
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
  public void setListener(AddExpenseActivity.NextListener Listener) {
    // The field is assigned before the bit is set. 0x8 is in none of the masks tested in
    // executeBindings, so a new listener updates no view; onItemClick reads mListener at click
    // time instead.
    this.mListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(AddExpenseSummaryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x10 is in all three value masks (0x31, 0x32, 0x34), so a new view model re-reads and
        // re-registers isValid, primaryInput and secondaryInput.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls: 0 isValid, 1 primaryInput, 2
        // secondaryInput. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsValid((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryInput((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryInput((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsValid(LiveData<Boolean> ViewModelIsValid, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the bit. Returning true
        // makes the library request a rebind, while false ignores the event.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelPrimaryInput(MutableLiveData<String> ViewModelPrimaryInput, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelSecondaryInput(MutableLiveData<String> ViewModelSecondaryInput, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views update sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String secondaryInputGet = null;
        String primaryInputGet = null;
        boolean viewModelIsValid = false;
        Boolean viewModelIsValidGet = null;
        LiveData<Boolean> viewModelIsValid1 = null;
        AddExpenseSummaryViewModel viewModel = mViewModel;
        LiveData<String> viewModelSecondaryInput = null;
        LiveData<String> viewModelPrimaryInput = null;

        // 0x37 is 0x1|0x2|0x4|0x10|0x20, so only the listener bit 0x8 is left out. A listener
        // change alone reads no LiveData.
        if ((dirtyFlags & 0x37L) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isValid
                        viewModelIsValid1 = viewModel.isValid;
                    }
                    // Registration runs even when the LiveData is null, which drops the observer
                    // left from a previous view model.
                    updateLiveDataRegistration(0, viewModelIsValid1);

                    if (viewModelIsValid1 != null) {
                        // read viewModel.isValid's value
                        viewModelIsValidGet = viewModelIsValid1.getValue();
                    }

                    // safeUnbox turns a null value into false. Example: with no view model, or
                    // isValid still unset, the button ends up disabled.
                    viewModelIsValid = ViewDataBinding.safeUnbox(viewModelIsValidGet);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.primaryInput
                        viewModelPrimaryInput = viewModel.primaryInput;
                    }
                    updateLiveDataRegistration(1, viewModelPrimaryInput);

                    if (viewModelPrimaryInput != null) {
                        // read viewModel.primaryInput's value
                        primaryInputGet = viewModelPrimaryInput.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.secondaryInput
                        viewModelSecondaryInput = viewModel.secondaryInput;
                    }
                    updateLiveDataRegistration(2, viewModelSecondaryInput);

                    if (viewModelSecondaryInput != null) {
                        // read viewModel.secondaryInput's value
                        secondaryInputGet = viewModelSecondaryInput.getValue();
                    }
                }
        }
        // Example: a primaryInput change alone gives dirtyFlags 0x2. That passes 0x37 and 0x32 but
        // not 0x31, 0x34 or 0x20, so only the amount text is set.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.amount, primaryInputGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The text watchers and the button's click listener are attached only on a full
            // rebind, since the views and callbacks they use never change.
            TextViewBindingAdapter.setTextWatcher(this.amount, null, null, null, firstInputandroidTe);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, secondInputandroidT);
            this.mboundView3.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, secondaryInputGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView3.setEnabled(viewModelIsValid);
        }
    }

    /**
     * The position is not checked because mCallback8 is the only callback. A null listener makes
     * the tap do nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        AddExpenseActivity.NextListener listener = mListener;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.next();
        }
    }
}
