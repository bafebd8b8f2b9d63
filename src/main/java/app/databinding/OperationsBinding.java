package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseViewModel;
import app.groups.BindingAdapters;
import app.scroll.loadmore.OperationsViewModel;
import es.syteza.appbizum.R;

/**
 * Binds the loading visibility of two view models: viewModel drives emptyView, headerModel drives
 * loadingView. Dirty bits: 0x1 and 0x2 their LiveData values changed, 0x4 and 0x8 the models were
 * replaced, 0x10 a full rebind.
 */
public class OperationsBinding extends ExpenseListBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public OperationsBinding(DataBindingComponent dataBindingComponent, View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
  }

  private OperationsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    super(dataBindingComponent, view, 2, (ImageView) bindings[5], (ConstraintLayout) bindings[0],
        (TextView) bindings[4], (ConstraintLayout) bindings[3], (RecyclerView) bindings[8], (TextView) bindings[6],
        (View) bindings[1], (View) bindings[2], (SwipeRefreshLayout) bindings[7]);
    mDirtyFlags = -1;
    headerLayout.setTag((Object) null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_bar_conf, 1);
    sViewsWithIds.put(R.id.progress_bar_oper, 2);
    sViewsWithIds.put(R.id.filter, 3);
    sViewsWithIds.put(R.id.date_filter, 4);
    sViewsWithIds.put(R.id.buttonDelete, 5);
    sViewsWithIds.put(R.id.no_result, 6);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
    sViewsWithIds.put(R.id.listOperations, 8);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    MutableLiveData<Integer> viewModelLoadingVisibility = null;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseViewModel viewModel = this.mViewModel;
    BaseViewModel headerModel = this.mHeaderModel;
    MutableLiveData<Integer> headerModelLoadingVisibility = null;
    // 21 is 0x10|0x4|0x1, so changes to the header model never rebind emptyView.
    long viewModelLoadingVisibility4 = dirtyFlags & 21;
    if (viewModelLoadingVisibility4 != 0) {

      if (viewModel != null) {
        viewModelLoadingVisibility = viewModel.loadingVisibility;
      }

      // Slot 0 must match case 0 in onFieldChange. Passing null drops the observer of a replaced
      // model.
      updateLiveDataRegistration(0, viewModelLoadingVisibility);

      if (viewModelLoadingVisibility != null) {
        Integer viewModelLoadingVisibilityValueOfViewModelLoadingVisibilityBooleanObject = viewModelLoadingVisibility.getValue();
      }
    }

    // 26 is 0x10|0x8|0x2, so changes to viewModel never rebind loadingView.
    long headerModelLoadingVisibility4 = dirtyFlags & 26;
    if (headerModelLoadingVisibility4 != 0) {
      if (headerModel != null) {
        headerModelLoadingVisibility = headerModel.loadingVisibility;
      }

      // Slot 1 must match case 1 in onFieldChange.
      updateLiveDataRegistration(1, headerModelLoadingVisibility);

      if (headerModelLoadingVisibility != null) {
        Integer headerModelLoadingVisibilityValueOfHeaderModelLoadingVisibilityBooleanObject = headerModelLoadingVisibility.getValue();
      }
    }
    if (viewModelLoadingVisibility4 != 0) {
      BindingAdapters.bindVisibility(this.emptyView, viewModelLoadingVisibility);
    }
    if (headerModelLoadingVisibility4 != 0) {
      BindingAdapters.bindVisibility(this.loadingView, headerModelLoadingVisibility);
    }
  }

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
      // 0x10 is in both masks, so both views are bound on the next pass.
      mDirtyFlags = 16;
    }
    requestRebind();
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
      case 1:
        return onChangeHeaderModelLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisibility(MutableLiveData<Integer> ViewModelLoadingVisibility, int fieldId) {
    // 0 is the "all properties" field id
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderModelLoadingVisibility(MutableLiveData<Integer> HeaderModelLoadingVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setHeaderModel(OperationsViewModel Model) {
    // Only loadingVisibility of the header model is read in executeBindings.
    this.mHeaderModel = Model;
    synchronized (this) {
      mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setViewModel(BaseViewModel Model) {
    this.mViewModel = Model;
    synchronized (this) {
      mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
}
