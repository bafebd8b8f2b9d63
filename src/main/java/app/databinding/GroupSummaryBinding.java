/*
 * Binds one group summary row: the group's image, title and three amounts, plus a click on the
 * whole row that opens the group through the group view model. Setting the group marks bit 1,
 * setting the view model bit 2, and invalidateAll bit 4. executeBindings rewrites the image and
 * texts when bit 1 or 4 is set, and attaches the click listener only when bit 4 is set. The view
 * model is never read during binding, only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.login.base.GroupsListFragment.GroupOpenListener;
import app.groups.BindingAdapters;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * One group row. Comments name the runtime members by their short names: d() is
 * executeBindings().
 */
public class GroupSummaryBinding extends GroupItemBinding implements PositionClickListener.PositionClickCallback {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.to_pay_label, 6);
		sViewsWithIds.put(R.id.to_be_paid_label, 7);
		sViewsWithIds.put(R.id.total_expenses_label, 8);
		sViewsWithIds.put(R.id.caret, 9);
	}

	// views
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final TextView toPayView;
	@NonNull
	public final TextView toBePaidView;
	@NonNull
	public final TextView totalExpensesView;
	// listeners
	@Nullable
	public final View.OnClickListener clickListener;
	// runtime
	public long dirtyFlags = -1L;

	public GroupSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The array has ten slots. Slots 0 to 5 are tagged views and slots 6 to 9 come from
		// sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}

	private GroupSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 is the icon and slot 2 the title, both held by the superclass. Slots 6 to 9 are
		// the three labels and the caret, which are passed up and have no tags to clear.
		super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8]);
		this.iconView.setTag(null);
		this.titleView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.toPayView = (TextView) bindings[3];
		this.toPayView.setTag(null);
		this.toBePaidView = (TextView) bindings[4];
		this.toBePaidView.setTag(null);
		this.totalExpensesView = (TextView) bindings[5];
		this.totalExpensesView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// onItemClick ignores the position it receives, so every click on the row does the same
		// thing.
		this.clickListener = new PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public final void onItemClick(int position, View view) {
		GroupOpenListener viewModel = this.groupViewModel;
		// Reading the field at click time means a view model set after binding is still used
		// without a rebind. If none is set, the click does nothing.
		if ((viewModel != null) != false) {
			viewModel.onOpenGroup();
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		float totalExpense = 0.0F;
		String location = null;
		String title = null;
		float toPay = 0.0F;
		float toBePaid = 0.0F;
		Group group = this.group;
		// With no group, the amounts stay 0.0 and the title and image location stay null, so the
		// row is cleared rather than left showing the previous group.
		if ((dirtyFlags & 0x5L) != 0 && group != null) {
			totalExpense = group.getTotalExpense();
			title = group.getTitle();
			location = group.getImage();
			toPay = group.getToPay();
			toBePaid = group.getToBePaid();
		}
		if ((dirtyFlags & 0x5L) != 0) {
			BindingAdapters.loadImage(this.iconView, location, "circle", AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_photo_placeholder_64dp));
			TextViewBindingAdapter.setText(this.titleView, title);
			BindingAdapters.setAmount(this.toPayView, toPay, "€", false);
			BindingAdapters.setAmount(this.toBePaidView, toBePaid, "€", false);
			BindingAdapters.setAmount(this.totalExpensesView, totalExpense, "€", false);
		}
		// The listener is attached only when bit 4 is set; later group changes leave it in place.
		if ((dirtyFlags & 0x4L) != 0) {
			this.rootLayout.setOnClickListener(this.clickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setGroupViewModel(@Nullable GroupOpenListener groupViewModel) {
		this.groupViewModel = groupViewModel;
		synchronized (this) {
			// No step in executeBindings tests bit 2, so this rebind leaves the views unchanged;
			// the new view model matters only on the next click.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}

	@Override
	public void setGroup(@Nullable Group group) {
		this.group = group;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(10);
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}


}
