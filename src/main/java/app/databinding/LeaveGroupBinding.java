/*
 * Binds a Group to a leave-group dialog whose icon, texts and button depend on whether the group
 * has outstanding debts. setGroup sets bit 0x1, setPresenter 0x2 and invalidateAll 0x4.
 * executeBindings redraws every view on 0x1 or 0x4 and attaches the button listener only on 0x4. A
 * button click goes through PositionClickListener to onItemClick, which re-reads the group and
 * calls onConfirm or onCancel on the presenter.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.group.dialogs.LeaveGroupDialogFragment;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LeaveGroupBinding extends GroupDetailBinding implements PositionClickListener.PositionClickCallback {

    // Fields -------------------------------------------------------------------------------------

    public long dirtyFlags = -1;

    public final LinearLayout rootLayout;
    public final TextView pendingDebtsView;
    public final ImageView iconView;
    public final TextView descriptionView;
    public final Button leaveButton;

    // Click listener
    public final View.OnClickListener leaveClickListener;

    // Constructors -------------------------------------------------------------------------------

    public LeaveGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Unlike the other bindings here, the views are mapped after the parent constructor
        // returns, since the parent is given no views. The five slots are root, pending-debts
        // text, description, icon and button.
        super(bindingComponent, root, 0);

        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);

        // Root view
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        // Pending debt information
        pendingDebtsView = (TextView) bindings[1];
        pendingDebtsView.setTag(null);

        // Leave group description
        descriptionView = (TextView) bindings[2];
        descriptionView.setTag(null);

        // Icon
        iconView = (ImageView) bindings[3];
        iconView.setTag(null);

        // Leave button
        leaveButton = (Button) bindings[4];
        leaveButton.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Click listener
        leaveClickListener = new PositionClickListener(this, 1);

        // Must run after leaveClickListener exists, because its 0x4 bit is what attaches the
        // listener in executeBindings.
        invalidateAll();
    }

    // Public interface ---------------------------------------------------------------------------

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(LeaveGroupDialogFragment.LeaveGroupClickListener _presenter) {
        this.presenter = _presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // The 0x2 bit triggers no view work; the presenter is read only when the button is
        // clicked.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setGroup(Group _group) {
        this.group = _group;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final Group group = this.group;

        boolean hasOutstandingDebts = false;
        // Mask 5 means a group change (0x1) or a full invalidation (0x4); a null group counts as
        // having no outstanding debts.
        if ((dirtyFlags & 5) != 0) {
            if (group != null) hasOutstandingDebts = group.getHasOutstandingDebts();
            if ((dirtyFlags & 5) != 0) {
                if (hasOutstandingDebts) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L;
                }
                else {
                    // Of these local bits only 0x8, set when there are no outstanding debts, is
                    // tested below to build the confirmation text.
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
                }
            }
        }

        String leaveGroupText = null;
        if ((dirtyFlags & 5) != 0) {
            // Example: with outstanding debts the button reads go_to_settle_accounts, the icon is
            // ic_mobile_out_51dp and the label pending_debts. Without them, it is leave_group,
            // ic_mobile_ok_52dp and no_pending_debts.
            leaveGroupText = leaveButton.getResources().getString(hasOutstandingDebts? R.string.go_to_settle_accounts : R.string.leave_group);
        }

        Drawable leaveGroupDrawable = null;
        if ((dirtyFlags & 5) != 0) {
            leaveGroupDrawable = AppCompatResources.getDrawable(iconView.getContext(), hasOutstandingDebts? R.drawable.ic_mobile_out_51dp : R.drawable.ic_mobile_ok_52dp);
        }

        String pendingDebtsLabel = null;
        if ((dirtyFlags & 5) != 0) {
            pendingDebtsLabel = hasOutstandingDebts? pendingDebtsView.getResources().getString(R.string.pending_debts) : pendingDebtsView.getResources().getString(R.string.no_pending_debts);
        }

        String confirmationText = null;
        if ((dirtyFlags & 0x8) != 0) {
            String groupTitle = null;
            if (group != null) groupTitle = group.getTitle();
            // The group title is formatted into confirm_leave; with a null group the title
            // argument is null.
            confirmationText = descriptionView.getResources().getString(R.string.confirm_leave, groupTitle);
        }

        String description = null;
        if ((dirtyFlags & 5) != 0) {
            // The confirmation text exists only when there are no debts; with debts,
            // pending_debts_description is used instead, so the two messages never mix.
            description = confirmationText;
            if (hasOutstandingDebts) {
                description = descriptionView.getResources().getString(R.string.pending_debts_description);
            }
        }

        if ((dirtyFlags & 5) != 0) {
            // Labels
            TextViewBindingAdapter.setText(pendingDebtsView, pendingDebtsLabel);
            TextViewBindingAdapter.setText(descriptionView, description);

            // Drawable
            iconView.setImageDrawable(leaveGroupDrawable);

            // Button
            TextViewBindingAdapter.setText(leaveButton, leaveGroupText);
        }

        // Click listener
        if ((dirtyFlags & 0x4) != 0) {
            // Attached only on a full invalidation, which the constructor triggers, so setGroup
            // and setPresenter do not re-attach it.
            this.leaveButton.setOnClickListener(leaveClickListener);
        }
    }


    // PositionClickListener ----------------------------------------------------------------------

    @Override
    public final void onItemClick(int position, View view) {
        final Group group = this.group;
        final LeaveGroupDialogFragment.LeaveGroupClickListener presenter = this.presenter;

        boolean presenterNotNull = false;
        boolean groupNotNull = (group != null);

        // Decided from the group at click time, not from what was last drawn: with debts the click
        // calls onConfirm, and without them onCancel. A null group or null presenter makes the
        // click do nothing.
        if (groupNotNull) {
            boolean hasOutstandingDebts = group.getHasOutstandingDebts();
            if (hasOutstandingDebts) {
                presenterNotNull = (presenter != null);
                if (presenterNotNull) presenter.onConfirm();
            } else {
                presenterNotNull = (presenter != null);
                if (presenterNotNull) presenter.onCancel();
            }
        }
    }
}
