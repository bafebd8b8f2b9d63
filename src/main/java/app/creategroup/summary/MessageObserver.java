package app.creategroup.summary;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;
import app.databinding.ContactListBinding;

import androidx.lifecycle.Observer;

/**
 * Shows each non-null message id as a snackbar, whose action calls dismissSnackbar.
 */
public final class MessageObserver<T> implements Observer {
   public final ContactListBinding binding;
   public final CreateGroupSummaryViewModel viewModel;

   public MessageObserver(CreateGroupSummaryViewModel viewModel, CreateGroupSummaryFragment fragment, ContactListBinding binding) {
      this.viewModel = viewModel;
      this.binding = binding;
   }

   @Override
   public void onChanged(Object o) {
      Number number = (Integer)o;
      // A null value shows nothing.
      if (number != null) {
         int message = number.intValue();
         BaseViewModel baseViewModel = this.viewModel;
         ViewDataBinding dataBinding = this.binding;
         View root = dataBinding.getRoot();
         CreateGroupSummaryViewModel clickViewModel = this.viewModel;
         baseViewModel.showSnackbar(root, message, new CreateGroupClickListener(clickViewModel));
      }

   }
}
