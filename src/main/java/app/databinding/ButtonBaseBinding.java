package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.confirmation.forms.ConfirmationBaseViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Base for a binding with a single confirm button. Subclasses store mViewModel through setViewModel
 * and read it back when rebinding.
 */
public abstract class ButtonBaseBinding extends ViewDataBinding {

	// views
	@Nullable
	public final MaterialButton buttonContinuar;
	// variables
	@Nullable
	public ConfirmationBaseViewModel mViewModel;

	public ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton buttonContinuar) {
		super(bindingComponent, root, localFieldCount);
		this.buttonContinuar = (MaterialButton) buttonContinuar;
	}

	@Nullable
	public ConfirmationBaseViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setViewModel(@Nullable ConfirmationBaseViewModel viewModel);

}
