package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.confirmation.forms.ConfirmationBaseViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Base for a binding with a single confirm button. Subclasses store viewModel through setViewModel
 * and read it back when rebinding.
 */
public abstract class ButtonBaseBinding extends ViewDataBinding {

	// views
	@Nullable
	public final MaterialButton confirmButton;
	// variables
	@Nullable
	public ConfirmationBaseViewModel viewModel;

	public ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton confirmButton) {
		super(bindingComponent, root, localFieldCount);
		this.confirmButton = (MaterialButton) confirmButton;
	}

	public abstract void setViewModel(@Nullable ConfirmationBaseViewModel viewModel);

}
