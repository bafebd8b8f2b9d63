/*
 * Click handler that asks the view model to dismiss its snackbar; MessageObserver hands one to
 * every snackbar it shows.
 */
package app.creategroup.summary;

import android.view.View;

public final class CreateGroupClickListener implements View.OnClickListener {
   public final CreateGroupSummaryViewModel viewModel;

   public CreateGroupClickListener(CreateGroupSummaryViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      this.viewModel.dismissSnackbar();
   }
}
