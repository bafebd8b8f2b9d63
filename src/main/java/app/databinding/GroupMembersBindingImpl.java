package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.group.activity.GroupMembersViewModel;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.Group;
import es.syteza.appbizum.ui.group.GroupMembersActivity;

import java.util.List;

/**
 * Binds a GroupMembersViewModel and an add-members listener to a header that shows the group title
 * and a plural member count. The view model's group LiveData is registered as local field 0. A
 * change to the group reaches onFieldChange, marks bit 0x1 and schedules executeBindings, which
 * reads the current Group and rewrites both texts. The add button's PositionClickListener leads to
 * onItemClick, which calls whichever listener is set at click time.
 */
public class GroupMembersBindingImpl extends GroupMembersBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Views found by id: app bar in slot 4, list in 5. Slots 0 to 3 hold the tagged root, title,
     * count and add button.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    /**
     * Bits: 0x1 group LiveData changed, 0x2 listener set, 0x4 view model set, 0x8 full rebind.
     */
    public long mDirtyFlags = -1;
    // views
    public final LinearLayout appBarLayout;
    // listeners
    public final android.view.View.OnClickListener addClickListener;

    public GroupMembersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private GroupMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for the single group LiveData.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[5]
            );
        this.addButton.setTag(null);
        this.titleText.setTag(null);
        this.appBarLayout = (LinearLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.countText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        addClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public void setListener(GroupMembersActivity.OnAddMembersListener Listener) {
        // Setting the listener changes no view, since the click handler reads mListener only when
        // the button is clicked.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(GroupMembersViewModel Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroup((MutableLiveData<Group>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroup(MutableLiveData<Group> GroupBindingModelLiveDataGroup, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
            // The position is not checked because only one listener exists; with no listener set,
            // the click does nothing.
            GroupMembersActivity.OnAddMembersListener listener = mListener;
            if (listener != null) {
            listener.onAddMembersClick();
            }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupMembersViewModel groupViewModel = null;
        LiveData<Group> groupViewModelGroup = null;
        List<Contact> groupContact = null;
        String countQuantityString = null;
        Group group = null;
        String groupTitle = null;
        int count = 0;


        groupViewModel = mGroup;

        // 0xd covers a group change, a new view model or a full rebind. A listener change on its
        // own skips this block.
        if ((dirtyFlags & 0xdL) != 0) {


                if (groupViewModel != null) {
                    groupViewModelGroup = groupViewModel.group;
                }
            // Passing null when there is no view model drops any earlier observer, so an old group
            // stops triggering rebinds.
            updateLiveDataRegistration(0, groupViewModelGroup);


                if (groupViewModelGroup != null) {
                    group = groupViewModelGroup.getValue();
                }


                if (group != null) {
                    groupContact = group.getContacts();
                    groupTitle = group.getTitle();
                }
            // the current user is counted as a member too
            count = (groupContact != null ? groupContact.size() : 0) + 1;
            // Example: a group with 3 contacts gives a count of 4, used both to pick the plural
            // form and as the format argument. A null group or a null contact list gives 1.
            countText.getResources().getQuantityString(R.plurals.members_in_the_group, count, count);
            countQuantityString = countText.getResources().getQuantityString(R.plurals.members_in_the_group, count, count);
        }
        // The click listener is attached only on the full-rebind pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.addButton.setOnClickListener(addClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, groupTitle);
            TextViewBindingAdapter.setText(this.countText, countQuantityString);
        }
    }
}
