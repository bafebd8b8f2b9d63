package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.base.BaseViewModel;
import app.operation.detail.action.DetailOperationViewModel;

/**
 * Abstract binding for the detail screen. Subclasses supply the two view-model setters and decide
 * how each one schedules a rebind.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {

	public final AppCompatImageButton backButton;
	@NonNull
	public final PeopleSytezaBinding includeHeader;
	@NonNull
	public final OperationBaseBinding includeTitle;
	@NonNull
	public final ParticipantBinding includeFooter;
	@NonNull
	public final View divider;
	@NonNull
	public final MaterialButton settleButton;
	public final AppCompatImageButton closeButton;

	@Nullable
	public BaseViewModel mAccountViewModel;
	@Nullable
	public DetailOperationViewModel mOperationViewModel;

	/**
	 * Only seven of the views passed in are kept as fields. view, guideline3, guideline and
	 * scrollRoot are accepted here but not stored.
	 */
	public DetailBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final AppCompatImageButton backButton, final MaterialButton settleButton, final PeopleSytezaBinding includeHeader, final OperationBaseBinding includeTitle, final ParticipantBinding includeFooter, final View view, final Guideline guideline3, final Guideline guideline, final View divider, final AppCompatImageButton closeButton, final NestedScrollView scrollRoot) {
		super(_bindingComponent, _root, _localFieldCount);

		this.backButton = backButton;
		this.includeHeader = includeHeader;
		this.includeTitle = includeTitle;
		this.includeFooter = includeFooter;
		this.divider = divider;
		this.settleButton = settleButton;
		this.closeButton = closeButton;
	}

	@Nullable
	public DetailOperationViewModel getOperationViewModel() {
		return mOperationViewModel;
	}

	@Nullable
	public BaseViewModel getAccountViewModel() {
		return mAccountViewModel;
	}

	/**
	 * Both setters take null, so implementations must bind with no view model present.
	 */
	public abstract void setOperationViewModel(@Nullable DetailOperationViewModel viewModel);
	public abstract void setAccountViewModel(@Nullable BaseViewModel viewModel);

}
