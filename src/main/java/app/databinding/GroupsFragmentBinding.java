/*
 * Binds a GroupsViewModel to the groups screen: a loading indicator, two totals, a totals panel,
 * an empty-state scroll view and a main button that reports clicks to a create-group listener. It
 * observes three LiveData fields of the view model through local slots 0, 1 and 2. A change in one
 * arrives in onFieldChange, which sets that slot's dirty bit so the next executeBindings pass
 * recomputes only the views depending on it. Setting the view model or invalidating marks every
 * view-model-derived view. Setting the listener changes no view, because onItemClick reads
 * mListener at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.login.base.GroupsListFragment;
import app.login.base.GroupsViewModel;
import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.models.GroupsListing;

import java.util.List;
import androidx.lifecycle.MutableLiveData;

public class GroupsFragmentBinding extends BaseGroupsBinding implements PositionClickListener.PositionClickCallback {
  /**
   * mapBindings places the views found by id into slots 6 to 14. Slots 0 to 5 hold the root, the
   * two total labels, the scroll view, the totals panel and the Button.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.progress_bar_conf, 6);
    viewIdMap.put(R.id.fragment_title, 7);
    viewIdMap.put(R.id.groups_header, 8);
    viewIdMap.put(R.id.total_pay_title, 9);
    viewIdMap.put(R.id.total_pay_symbol, 10);
    viewIdMap.put(R.id.total_payed_title, 11);
    viewIdMap.put(R.id.total_payed_symbol, 12);
    viewIdMap.put(R.id.groups_list, 13);
    viewIdMap.put(R.id.main_button, 14);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout totalsLayout;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final View.OnClickListener mainClick;

  /**
   * Bits 0x1, 0x2 and 0x4 mark changes in loadingVisibility, listing and visibleGroups, 0x8 the
   * listener, 0x10 the view model and 0x20 a full rebind. Starting at -1 sets them all until
   * invalidateAll runs.
   */
  public long dirtyFlags = -1;

  public GroupsFragmentBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
  }

  private GroupsFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The FrameLayout in slot 14, under id main_button, is handed to the base class, while the
    // Button in slot 5 is kept here as mainButton. Of the eleven views passed up, the base class
    // stores four.
    super(bindingComponent, root, 3, (TextView) bindings[7], (CardView) bindings[8], (RecyclerView) bindings[13], (FrameLayout) bindings[14], (View) bindings[6], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.scrollView = (ScrollView) bindings[3];
    this.scrollView.setTag(null);
    this.totalsLayout = (RelativeLayout) bindings[4];
    this.totalsLayout.setTag(null);
    this.mainButton = (Button) bindings[5];
    this.mainButton.setTag(null);
    this.totalToPayView.setTag(null);
    this.totalPayedView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Built before invalidateAll, because the first pass, flagged 0x20, installs it on mainButton.
    // Source id 1 comes back in onItemClick.
    this.mainClick = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x20 is set, yet every mask tested in executeBindings includes 0x20, so a full
        // rebind touches every view.
        dirtyFlags = 0x20L;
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
  public void setListener(@Nullable GroupsListFragment.CreateGroupClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x8 appears in no mask in executeBindings; the new listener takes effect on the next
      // click.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable GroupsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 is loadingVisibility, 1 is
    // listing and 2 is visibleGroups. Returning true asks for a rebind, and an unknown slot
    // returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
        case 1 :
            return onChangeViewModelListing((LiveData<GroupsListing>) object, fieldId);
        case 2 :
            return onChangeViewModelVisibleGroups((LiveData<List<Group>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisibility(MutableLiveData<Integer> ViewModelLoadingVisibility, int fieldId) {
    // Only fieldId 0 sets the bit; any other id is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeViewModelListing(LiveData<GroupsListing> ViewModelListing, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeViewModelVisibleGroups(LiveData<List<Group>> ViewModelVisibleGroups, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    GroupsViewModel viewModel = mViewModel;
    float viewModelListingTotalToBePaid = 0f;
    MutableLiveData<Integer> viewModelLoadingVisibility;
    boolean viewModelLoadingVisibilityGone;
    float viewModelListingTotalToPay;
    LiveData<List<Group>> viewModelVisibleGroups;
    List<Group> viewModelVisibleGroupsValue;
    int viewModelVisibleGroupsSize;
    boolean viewModelVisibleGroupsSizeEq0;
    int viewModelVisibleGroupsSize0View8View0;

    // 0x37 is every bit except the listener's, so a pass with only the listener bit skips all
    // view-model reads.
    if ((dirtyFlags & 0x37L) != 0) {
        // 0x35 covers the loading value, visibleGroups, the view model and a full rebind, because
        // the scroll view depends on both loading and groups.
        if ((dirtyFlags & 0x35L) != 0) {
            if (viewModel != null) {
                viewModelLoadingVisibility = viewModel.loadingVisibility;
            } else {
                viewModelLoadingVisibility = null;
            }
            // Replaces the observation in slot 0 with this LiveData, or drops it when null, so
            // later changes come back through onFieldChange.
            updateLiveDataRegistration(0, viewModelLoadingVisibility);

            // safeUnbox turns a null Integer into 0, so a missing loading value counts as not
            // gone; 8 is the value of View.GONE.
            viewModelLoadingVisibilityGone = ViewDataBinding.safeUnbox(viewModelLoadingVisibility != null ? viewModelLoadingVisibility.getValue() : null) == 8;

            if((dirtyFlags & 0x35L) != 0) {
                if(viewModelLoadingVisibilityGone) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            viewModelLoadingVisibility = null;
            viewModelLoadingVisibilityGone = false;
        }
        // 0x32 is the listing slot, the view model or a full rebind. A null listing or a null
        // value leaves both totals at 0f.
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<GroupsListing> viewModelListing;
            if (viewModel != null) {
                viewModelListing = viewModel.listing;
            } else {
                viewModelListing = null;
            }
            updateLiveDataRegistration(1, viewModelListing);

            GroupsListing viewModelListing1;
            if (viewModelListing != null) {
                viewModelListing1 = viewModelListing.getValue();
            } else {
                viewModelListing1 = null;
            }

            if (viewModelListing1 != null) {
                // TotalToBePaid feeds totalPayedView and TotalToPay feeds totalToPayView at the
                // end of this method.
                viewModelListingTotalToBePaid = viewModelListing1.getTotalToBePaid();
                viewModelListingTotalToPay = viewModelListing1.getTotalToPay();
            } else {
                viewModelListingTotalToPay = 0f;
            }
        } else {
            viewModelListingTotalToPay = 0f;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelVisibleGroups = viewModel.visibleGroups;
            } else {
                viewModelVisibleGroups = null;
            }
            updateLiveDataRegistration(2, viewModelVisibleGroups);

            if (viewModelVisibleGroups != null) {
                viewModelVisibleGroupsValue = viewModelVisibleGroups.getValue();
            } else {
                viewModelVisibleGroupsValue = null;
            }

            if (viewModelVisibleGroupsValue != null) {
                viewModelVisibleGroupsSize = viewModelVisibleGroupsValue.size();
            } else {
                // A null list counts as size 0, so the totals panel is hidden and, with loading
                // gone, the empty-state scroll view shows.
                viewModelVisibleGroupsSize = 0;
            }
            viewModelVisibleGroupsSizeEq0 = viewModelVisibleGroupsSize == 0;

            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelVisibleGroupsSizeEq0) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            viewModelVisibleGroupsSize0View8View0 = ((viewModelVisibleGroupsSizeEq0) ? (View.GONE) : (View.VISIBLE));
        } else {
            viewModelVisibleGroupsSize0View8View0 = 0;
            viewModelVisibleGroups = null;
            viewModelVisibleGroupsValue = null;
            viewModelVisibleGroupsSize = 0;
            viewModelVisibleGroupsSizeEq0 = false;
        }
    } else {
        viewModelLoadingVisibility = null;
        viewModelLoadingVisibilityGone = false;
        viewModelVisibleGroupsSize0View8View0 = 0;
        viewModelListingTotalToPay = 0f;
        viewModelVisibleGroups = null;
        viewModelVisibleGroupsValue = null;
        viewModelVisibleGroupsSize = 0;
        viewModelVisibleGroupsSizeEq0 = false;
        viewModelListingTotalToBePaid = 0f;
    }

    // Bit 0x200 is set only when loading is gone. When only the loading slot changed, the 0x34
    // block above did not run and left the group check at false, so the groups are read again here
    // to decide the scroll view.
    if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelVisibleGroups = viewModel.visibleGroups;
            }
            updateLiveDataRegistration(2, viewModelVisibleGroups);

            if (viewModelVisibleGroups != null) {
                viewModelVisibleGroupsValue = viewModelVisibleGroups.getValue();
            }

            // When the list value is null, this falls back to the size found earlier, which is 0
            // if none was read.
            viewModelVisibleGroupsSizeEq0 = (viewModelVisibleGroupsValue != null ? viewModelVisibleGroupsValue.size() : viewModelVisibleGroupsSize) == 0;

        if ((dirtyFlags & 0x34L) != 0) {
            if(viewModelVisibleGroupsSizeEq0) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
    }

    int viewModelLoadingVisibilityGetValueInt8View8View0;
    if ((dirtyFlags & 0x35L) != 0) {
        // The scroll view shows only when loading is hidden and there are no groups
        if (!viewModelLoadingVisibilityGone) {
            // Example: a loading value of 0 (VISIBLE) forces this to false and hides the scroll
            // view even with no groups. A loading value of 8 with an empty list shows it.
            viewModelVisibleGroupsSizeEq0 = false;
        }
        if ((dirtyFlags & 0x35L) != 0) {
            if(viewModelVisibleGroupsSizeEq0) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        viewModelLoadingVisibilityGetValueInt8View8View0 = ((viewModelVisibleGroupsSizeEq0) ? (View.VISIBLE) : (View.GONE));
    } else {
        viewModelLoadingVisibilityGetValueInt8View8View0 = 0;
    }

    if ((dirtyFlags & 0x35L) != 0) {
        this.scrollView.setVisibility(viewModelLoadingVisibilityGetValueInt8View8View0);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.totalsLayout.setVisibility(viewModelVisibleGroupsSize0View8View0);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        this.mainButton.setOnClickListener(mainClick);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // Passes the LiveData itself, not its value; how it is applied is up to BindingAdapters.
        BindingAdapters.bindVisibility(this.progressBar, viewModelLoadingVisibility);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        BindingAdapters.setAmount(this.totalToPayView, viewModelListingTotalToPay, (String) null, false);
        BindingAdapters.setAmount(this.totalPayedView, viewModelListingTotalToBePaid, (String) null, false);
    }
  }

  /**
   * Called by mainClick with source id 1, and the id is not checked. A null mListener makes the
   * click do nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    boolean listenerJavaLangObjectNull = false;
    GroupsListFragment.CreateGroupClickListener listener = mListener;

    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {
        listener.onCreateGroup();
    }
  }
}
