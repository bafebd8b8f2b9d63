/*
 * Binds the header of a multiple-operation detail to a DetailOperationViewModel. The title gets a
 * send-for or request-for label chosen by the operation type, the subtitle the reason, the footer
 * the date and the extra text the accepted total; the alert bar is toggled too. setViewModel
 * raises bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears them under the lock
 * and refreshes all five views whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.util.AppSytezaBase;
import l.outline.shared.helpers.SharedHelpers;
import app.groups.BindingAdapters;
import app.operation.detail.action.DetailOperationViewModel;

public class MultipleOperationBinding extends PeopleSytezaBinding {

	 /**
	  * Maps the ids of views that have no binding expression to their slots, filled in the static
	  * block below. mapBindings uses it to find these views for the superclass constructor.
	  */
	 public static final SparseIntArray sViewsWithIds;

	public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

	public MultipleOperationBinding(@NonNull final DataBindingComponent _bindingComponent, @NonNull final View _root) {
		// The layout's views are mapped once and handed to the private constructor
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 12, null, sViewsWithIds));
	}

	private MultipleOperationBinding(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
		// Slot 0 is the root layout. Slots 1 to 4 are the text views bound below, and slots 5 to
		// 11 are the views found through sViewsWithIds.
		super(_bindingComponent, _root,0, (View) bindings[5], (RecyclerView) bindings[9], (RecyclerView) bindings[11], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
		this.dirtyFlags = -1L;
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.footerText.setTag(null);
		this.extraText.setTag(null);
		_root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
            return this.dirtyFlags != 0L;
        }
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0L;
		DetailOperationViewModel detailOperationViewModel;
		boolean equals;
		String label = null;
		String date = null;
		String format = null;
		String amountText = null;
		synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

		detailOperationViewModel = this.viewModel;

		int n = 0;

		// A null view model leaves all four strings null and equals false, so the texts are
		// cleared and the alert bar is hidden.
		if ((dirtyFlags & (0x3L)) != 0L) {
			if (detailOperationViewModel != null) {
				label = detailOperationViewModel.getReasonText();
				date = detailOperationViewModel.getOperationDate();
				final MultipleOperation operation = detailOperationViewModel.operation.getValue();
				final String type = operation.getType();
				final int hashCode = type.hashCode();
				// The type is matched as a string switch does: the hash code first, then equals.
				// 2625 pairs with "RS" and 2656 with "SS". Any other type, or a matching hash that
				// fails equals, gives an empty title.
				if (hashCode != 2625) {
					if (hashCode != 2656 || !type.equals("SS")) {
						format = "";
					}
					else {
						final AppSytezaBase NO_INSTANCE = AppSytezaBase.NO_INSTANCE;
						format = SharedHelpers.getResourceString(AppSytezaBase.instance, R.string.detail_activities_multiple_sendFor);
					}
				}
				else if (type.equals("RS")) {
				   final AppSytezaBase NO_INSTANCE = AppSytezaBase.NO_INSTANCE;
				   format = SharedHelpers.getResourceString(AppSytezaBase.instance, R.string.detail_activities_multiple_requestFor);
				}
				else {
					format = "";
				}

				final MultipleOperation amountOperation = detailOperationViewModel.operation.getValue();
				// The counters arrive as strings and are parsed as ints, so a non-integer value
				// throws NumberFormatException. The total is amount × totalCounter − notAccepted ×
				// amount. Example: amount 10, total 3 and 1 not accepted give 30 − 10 = 20, shown
				// as formatAmount("20") followed by " €".
				final int amount = Integer.parseInt(amountOperation.getAmount());
				final MultipleOperation counterOperation = detailOperationViewModel.operation.getValue();
				final int totalCounter = Integer.parseInt(counterOperation.getTotalCounter());
				final MultipleOperation notAcceptedOperation = detailOperationViewModel.operation.getValue();
				amountText = BindingAdapters.formatAmount(String.valueOf(amount * totalCounter - Integer.parseInt(notAcceptedOperation.getNotAcceptedCounter()) * amount))+" €";
				equals = detailOperationViewModel.hasFytField();
			}
			else {
			    equals = false;
            }

			// Bits 8 and 4 record the branch only on this local copy, and nothing below reads
			// them.
			if ((dirtyFlags & 0x3L) != 0L)
				dirtyFlags |= (equals ? 8L : 4L);

			// The alert bar is shown (0) only when hasFytField() is true, and is GONE (8)
			// otherwise.
			if (!equals)
				n = 8;
		}
		if ((dirtyFlags & 0x3L) != 0x0L) {
			this.alertBar.setVisibility(n);
			TextViewBindingAdapter.setText(this.titleText, format);
			TextViewBindingAdapter.setText(this.subtitleText, label);
			TextViewBindingAdapter.setText(this.footerText, date);
			TextViewBindingAdapter.setText(this.extraText, amountText);
		}
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public void setViewModel(final DetailOperationViewModel viewModel) {
	    this.viewModel = viewModel;
		synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        this.requestRebind();
	}

	static {
		(sViewsWithIds = new SparseIntArray()).put(R.id.additional_content, 5);
		// Slots 5 to 11 follow the root and the four bound text views in slots 0 to 4.
		MultipleOperationBinding.sViewsWithIds.put(R.id.titleTotalAmount, 6);
		MultipleOperationBinding.sViewsWithIds.put(R.id.titleItemConcept, 7);
		MultipleOperationBinding.sViewsWithIds.put(R.id.titleItemDate, 8);
		MultipleOperationBinding.sViewsWithIds.put(R.id.rv_contact_syteza, 9);
		MultipleOperationBinding.sViewsWithIds.put(R.id.title_NoSyteza_List, 10);
		MultipleOperationBinding.sViewsWithIds.put(R.id.rv_contact_Nobizum, 11);
	}
	
}
