/*
 * Snackbar action listener for the edit-group form: a click on the attached view calls
 * dismissSnackbar on the edit-group view model.
 */
package app.editgroup.form;

import android.view.View;

public final class EditGroupClickListener implements View.OnClickListener {
    public final /* synthetic */ EditGroupViewModel viewModel;

    public EditGroupClickListener(EditGroupViewModel editGroupViewModel) {
        this.viewModel = editGroupViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewModel.dismissSnackbar();
    }
}
