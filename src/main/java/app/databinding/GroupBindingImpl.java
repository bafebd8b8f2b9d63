/*
 * Binds a GroupViewModel to the group screen. The observed group value fills the avatar,
 * background, name, member count, creation date and three amounts, and the observed
 * progressVisibility drives the progress bar. Setters and LiveData changes set dirty bits and
 * request a rebind. executeBindings takes and clears those bits under the lock, re-registers only
 * the LiveData whose bits are set, and updates only the matching views. Five click callbacks built
 * in the constructor route taps through onItemClick by position to the GroupMenuListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.ui.listener.PositionClickListener;
import app.ui.group.activity.GroupViewModel;
import app.groups.BindingAdapters;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.util.ui.CollapsibleLayout;

import java.util.Date;
import java.util.List;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Dirty bits: 0x1 progressVisibility, 0x2 group, 0x4 listener, 0x8 viewModel, 0x10 full rebind.
 * Local ids 0 and 1 watch progressVisibility and group, which is why 2 is passed to super.
 * Comments name the runtime members by their short names: d() is executeBindings(), j()
 * invalidateAll(), h() hasPendingBindings(), q() requestRebind().
 */
public class GroupBindingImpl extends GroupBinding implements PositionClickListener.PositionClickCallback {

  // views that are only looked up by id, with their binding index
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progress_bar_conf, 14);
    sViewsWithIds.put(R.id.appbar, 15);
    sViewsWithIds.put(R.id.collapsible_header, 16);
    sViewsWithIds.put(R.id.group_members_count_separator, 17);
    sViewsWithIds.put(R.id.members_badges_list, 18);
    sViewsWithIds.put(R.id.group_total_label, 19);
    sViewsWithIds.put(R.id.group_total_symbol, 20);
    sViewsWithIds.put(R.id.total_pay_title, 21);
    sViewsWithIds.put(R.id.total_pay_symbol, 22);
    sViewsWithIds.put(R.id.total_payed_title, 23);
    sViewsWithIds.put(R.id.total_payed_symbol, 24);
    sViewsWithIds.put(R.id.tab_layout, 25);
    sViewsWithIds.put(R.id.view_pager, 26);
    sViewsWithIds.put(R.id.main_button, 27);
  }
  /**
   * -1 reports a pending rebind until the constructor's invalidateAll() sets only the full-rebind
   * bit 0x10.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  public final LinearLayout mboundView1;
  public final TextView totalExpensesValue;
  public final Button membersButton;
  public final ImageView groupImageBackground;
  public final ImageButton editImageButton;
  public final TextView createdAtText;
  /**
   * Callback positions as wired in executeBindings: 1 options menu, 2 group image, 3 edit image
   * button, 4 top expense button, 5 members button.
   */
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback5;
  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback3;

  public GroupBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 28 slots, and slots 14 to 27 are located through the ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
  }
  private GroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed local fields, one each for progressVisibility and group. The casts follow
    // GroupBinding's parameter order; for example slot 5 is groupImage, 3 groupName, 4
    // optionsMenu, 11 totalPayValue, 12 totalPayedValue and 9 topExpense.
    super(bindingComponent, root, 2
        , (View) bindings[15]
        , (CollapsibleLayout) bindings[16]
        , (ImageView) bindings[5]
        , (TextView) bindings[7]
        , (ImageView) bindings[17]
        , (TextView) bindings[3]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (FrameLayout) bindings[27]
        , (RecyclerView) bindings[18]
        , (ImageButton) bindings[4]
        , (View) bindings[14]
        , (TabLayout) bindings[25]
        , (TextView) bindings[22]
        , (TextView) bindings[21]
        , (TextView) bindings[11]
        , (TextView) bindings[24]
        , (TextView) bindings[23]
        , (TextView) bindings[12]
        , (MaterialButton) bindings[9]
        , (ViewPager2) bindings[26]
        );
    this.groupImage.setTag(null);
    this.groupMembersCount.setTag(null);
    this.groupName.setTag(null);
    // Slots 0, 1, 2, 6, 8, 10 and 13 are kept only in this subclass and not in GroupBinding.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.totalExpensesValue = (TextView) bindings[10];
    this.totalExpensesValue.setTag(null);
    this.membersButton = (Button) bindings[13];
    this.membersButton.setTag(null);
    this.groupImageBackground = (ImageView) bindings[2];
    this.groupImageBackground.setTag(null);
    this.editImageButton = (ImageButton) bindings[6];
    this.editImageButton.setTag(null);
    this.createdAtText = (TextView) bindings[8];
    this.createdAtText.setTag(null);
    this.optionsMenu.setTag(null);
    this.totalPayValue.setTag(null);
    this.totalPayedValue.setTag(null);
    this.topExpense.setTag(null);
    root.setTag(R.id.dataBinding, this);
    mCallback2 = new PositionClickListener(this, 2);
    mCallback5 = new PositionClickListener(this, 5);
    mCallback1 = new PositionClickListener(this, 1);
    mCallback4 = new PositionClickListener(this, 4);
    mCallback3 = new PositionClickListener(this, 3);
    // Leaves only the full-rebind bit, so the first pass fills every view and attaches all five
    // click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every mask tested in executeBindings (0x1b, 0x19, 0x1a, 0x10), so this bit
        // alone refreshes all views and listeners.
        mDirtyFlags = 0x10L;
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
  public void setListener(GroupActivity.GroupMenuListener Listener) {
    // 0x4 appears in no mask, so a new listener triggers a pass that updates no view. onItemClick
    // reads mListener when each tap happens.
    this.mListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(GroupViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x8 is in both 0x19 and 0x1a, so a new view model re-reads and re-registers both
        // progressVisibility and group.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local id other than 0 or 1 returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisibility((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelGroup((MediatorLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(MutableLiveData ViewModelProgressVisibility, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks 0x1. Returning true makes
        // the library request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelGroup(MediatorLiveData ViewModelGroup, int fieldId) {
        // Same rule as the progress handler with the test inverted: fieldId 0 marks 0x2 and
        // returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Group viewModelGroupGetValue = null;
        Date viewModelGroupGetCreatedAt = null;
        String viewModelGroupGetTitle = null;
        String createdInTitle = null;
        String viewModelGroupGetImage = null;
        float viewModelGroupGetToBePaid = 0f;
        float viewModelGroupGetToPay = 0f;
        float viewModelGroupGetTotalExpense = 0f;
        String groupMembersCountText = null;
        int membersCount = 0;
        MutableLiveData<Integer> progressVisibility = null;
        List<Contact> groupContacts = null;
        LiveData viewModelGroup = null;
        GroupViewModel viewModel = mViewModel;

        // 0x1b is 0x1|0x2|0x8|0x10, so a listener change alone (0x4) skips every read.
        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        progressVisibility = viewModel.progressVisibility;
                    }
                    // Registration runs even when the LiveData is null, which drops any observer
                    // left from a previous view model.
                    updateLiveDataRegistration(0, progressVisibility);

                    if (progressVisibility != null) {
                        // bindVisibility below receives the LiveData itself, not this value.
                        progressVisibility.getValue();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.group
                        viewModelGroup = viewModel.group;
                    }
                    updateLiveDataRegistration(1, viewModelGroup);

                    if (viewModelGroup != null) {
                        // read viewModel.group's value
                        viewModelGroupGetValue = (Group) viewModelGroup.getValue();
                    }

                    // Without a group value the locals keep their defaults, and null image, title
                    // and date plus 0f amounts are passed to the views below.
                    if (viewModelGroupGetValue != null) {
                        viewModelGroupGetImage = viewModelGroupGetValue.getImage();
                        groupContacts = viewModelGroupGetValue.getContacts();
                        viewModelGroupGetTitle = viewModelGroupGetValue.getTitle();
                        viewModelGroupGetToBePaid = viewModelGroupGetValue.getToBePaid();
                        viewModelGroupGetToPay = viewModelGroupGetValue.getToPay();
                        viewModelGroupGetTotalExpense = viewModelGroupGetValue.getTotalExpense();
                        viewModelGroupGetCreatedAt = viewModelGroupGetValue.getCreatedAt();
                    }

                    // The creation date is handed to the format string as a Date object; no
                    // formatting happens before this call.
                    createdInTitle = this.createdAtText.getResources().getString(R.string.created_in_title, viewModelGroupGetCreatedAt);

                    // the contacts plus the user
                    membersCount = (groupContacts != null ? groupContacts.size() : 0) + 1;
                    this.groupMembersCount.getResources().getQuantityString(R.plurals.group_members_count, membersCount, membersCount);
                    // membersCount both picks the plural form and fills its argument. Example: 3
                    // contacts give 4, and a null group or null contact list gives 1.
                    groupMembersCountText = this.groupMembersCount.getResources().getQuantityString(R.plurals.group_members_count, membersCount, membersCount);
                }
        }
        // All group-derived views update together. Example: dirtyFlags 0x2 alone passes 0x1a but
        // not 0x10 or 0x19, so only this block runs.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Both loadImage calls use the same image value. The avatar passes "circle" as the
            // third argument and the background passes null, and each call has its own placeholder
            // drawable.
            BindingAdapters.loadImage(this.groupImage, viewModelGroupGetImage, "circle", AppCompatResources.getDrawable(this.groupImage.getContext(), R.drawable.ic_photo_placeholder_64dp));
            TextViewBindingAdapter.setText(this.groupMembersCount, groupMembersCountText);
            TextViewBindingAdapter.setText(this.groupName, viewModelGroupGetTitle);
            BindingAdapters.setAmount(this.totalExpensesValue, viewModelGroupGetTotalExpense, null, false);
            BindingAdapters.loadImage(this.groupImageBackground, viewModelGroupGetImage, null, AppCompatResources.getDrawable(this.groupImageBackground.getContext(), R.drawable.bg_group_placeholder_400dp));
            TextViewBindingAdapter.setText(this.createdAtText, createdInTitle);
            // totalPayValue shows getToPay and totalPayedValue shows getToBePaid.
            BindingAdapters.setAmount(this.totalPayValue, viewModelGroupGetToPay, null, false);
            BindingAdapters.setAmount(this.totalPayedValue, viewModelGroupGetToBePaid, null, false);
        }
        // Click listeners are set only on a full rebind, since the callbacks are final and never
        // change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.groupImage.setOnClickListener(mCallback2);
            this.membersButton.setOnClickListener(mCallback5);
            // groupImage (position 2) and editImageButton (position 3) both lead to onEditImage in
            // onItemClick.
            this.editImageButton.setOnClickListener(mCallback3);
            this.optionsMenu.setOnClickListener(mCallback1);
            this.topExpense.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs when progressVisibility, the view model or a full rebind is dirty (0x19).
            BindingAdapters.bindVisibility(this.progressBarConf, progressVisibility);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Positions match the callbacks built in the constructor. An unknown position or a null
        // listener does nothing.
        switch(position) {
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                GroupActivity.GroupMenuListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onOpenSettings();
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                GroupActivity.GroupMenuListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onEditImage();
                }
                break;
            }
            case 3: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                GroupActivity.GroupMenuListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onEditImage();
                }
                break;
            }
            case 4: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                GroupActivity.GroupMenuListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onAddExpense();
                }
                break;
            }
            case 5: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                GroupActivity.GroupMenuListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onOpenMembers();
                }
                break;
            }
        }
    }
}
