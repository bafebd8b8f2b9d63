/*
 * Turns the view model's errorMessage values into snackbars. Each non-null integer is passed to
 * showSnackbar together with the form's root view and an EditGroupClickListener, whose click calls
 * dismissSnackbar on the same view model.
 */
package app.editgroup.form;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.AutoCompleteFormBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class EditGroupObserver<T> implements Observer<Integer> {
    public final /* synthetic */ EditGroupViewModel viewModel;
    public final /* synthetic */ AutoCompleteFormBinding binding;

    public EditGroupObserver(EditGroupViewModel editGroupViewModel, EditGroupFragment editGroupFragment, AutoCompleteFormBinding autoCompleteFormBinding) {
        this.viewModel = editGroupViewModel;
        this.binding = autoCompleteFormBinding;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Integer num) {
        Number number = num;
        // A null value shows nothing, so setting errorMessage to null does not open an empty
        // snackbar.
        if (number != null) {
            int intValue = number.intValue();
            EditGroupViewModel editGroupViewModel = this.viewModel;
            AutoCompleteFormBinding autoCompleteFormBinding = this.binding;
            Intrinsics.checkNotNullExpressionValue(autoCompleteFormBinding, "binding");
            View root = autoCompleteFormBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            EditGroupViewModel editGroupViewModel2 = this.viewModel;
            Objects.requireNonNull(editGroupViewModel2);
            // The integer is passed through unchanged, for example 5 becomes showSnackbar(root, 5,
            // listener).
            editGroupViewModel.showSnackbar(root, intValue, new EditGroupClickListener(editGroupViewModel2));
        }
    }
}
