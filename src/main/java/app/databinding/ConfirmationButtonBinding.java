package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.confirmation.forms.ConfirmationBaseViewModel;
import com.google.android.material.button.MaterialButton;
import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

/**
 * Bit 1 is the view model and bit 2 the first bind. executeBindings() rebinds the button on either.
 */
public class ConfirmationButtonBinding extends ButtonBaseBinding {

	// views
	@NonNull
	public final ConstraintLayout buttonContainer;
	// runtime
	public long dirtyFlags = -1L;

	public ConfirmationButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
	}

	/**
	 * The constructor chain lets the bindings array be computed before super() receives the button
	 * from slot 1.
	 */
	private ConfirmationButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (MaterialButton) bindings[1]);
		this.buttonContinuar.setTag(null);
		this.buttonContainer = (ConstraintLayout) bindings[0];
		this.buttonContainer.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String confirm = null;
		ConfirmationBaseViewModel viewModel = this.mViewModel;
		// The text is a fixed resource and depends only on whether a view model is set. With none,
		// the button text is set to null.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
			confirm = AppSytezaBase.context.getString(R.string.confirmation_button_go_on);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.buttonContinuar, confirm);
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
	public void setViewModel(@Nullable ConfirmationBaseViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(27);
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}


}
