/*
 * Binds a contact row that has pending debts: a title and a description, both built from the
 * contact's name, and a button that confirms through the picker view model. executeBindings
 * rebuilds both texts when the contact changes or on the first bind, and sets the button's click
 * listener only on the first bind. Clicks read the picker view model at the moment they happen.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.group.dialogs.OutstandingDebtDialogFragment.OutstandingDebtClickListener;
import app.ui.listener.PositionClickListener;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one contact row with pending debts. Dirty bit 1 is the contact, bit 2 the picker view
 * model and bit 4 the first full bind.
 * Comments name the runtime members by their short names: d() is executeBindings(), j()
 * invalidateAll(), h() hasPendingBindings(), q() requestRebind().
 */
public class PendingDebtsContactBinding extends ContactPickerBinding implements PositionClickListener.PositionClickCallback {

	// views
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final TextView descriptionView;
	@NonNull
	public final Button actionButton;
	// listeners
	@Nullable
	public final View.OnClickListener clickListener;
	// runtime
	public long dirtyFlags = -1L;

	public PendingDebtsContactBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Four slots, all tagged views: container, title, description and button. No view is
		// reached by ID alone, so no ID map is passed.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.titleView = (TextView) bindings[1];
		this.titleView.setTag(null);
		this.descriptionView = (TextView) bindings[2];
		this.descriptionView.setTag(null);
		this.actionButton = (Button) bindings[3];
		this.actionButton.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.clickListener = new PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public final void onItemClick(int position, View view) {
		OutstandingDebtClickListener viewModel = this.pickerViewModel;
		// With no picker view model set, the click is dropped. The row position passed in is
		// ignored.
		if ((viewModel != null) != false) {
			viewModel.onConfirm();
		}
	}

	@Override
	public void executeBindings() {
		String title;
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String description = null;
		final Contact contact = this.contact;
		// title first holds the raw contact name. It is null when there is no contact or when
		// neither bit 1 nor bit 4 is set.
		if ((dirtyFlags & 5) != 0 && contact != null) {
			title = contact.getName();
		} else {
			title = null;
		}
		if ((dirtyFlags & 5) != 0) {
			// The description is built before title is overwritten on the next line, because both
			// strings are formatted with the raw name. Swapping the two lines would format the
			// already-built title into the description.
			description = this.descriptionView.getResources().getString(R.string.contact_with_pending_debts_description, title);
			title = this.titleView.getResources().getString(R.string.contact_with_pending_debts_title, title);
		}
		if ((dirtyFlags & 5) != 0) {
			TextViewBindingAdapter.setText(this.titleView, title);
			TextViewBindingAdapter.setText(this.descriptionView, description);
		}
		// Bit 4 is set only by invalidateAll, which the constructor calls, so the listener is
		// attached when the binding is created.
		if ((dirtyFlags & 4) != 0) {
			this.actionButton.setOnClickListener(this.clickListener);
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
	public void setPickerViewModel(@Nullable OutstandingDebtClickListener pickerViewModel) {
		this.pickerViewModel = pickerViewModel;
		synchronized (this) {
			// executeBindings never tests bit 2, so this rebind changes no view; the new view
			// model takes effect on the next click.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}

	@Override
	public void setContact(@Nullable Contact contact) {
		this.contact = contact;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(4);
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
