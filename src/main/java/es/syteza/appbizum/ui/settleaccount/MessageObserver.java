package es.syteza.appbizum.ui.settleaccount;

import app.client.core.databinding.ActivitySettleAccountBinding;
import app.settleaccount.SettleAccountViewModel;
import app.settleaccount.ViewModelClickListener;

import androidx.lifecycle.Observer;

/**
 * Shows each error message of the view model with a retry action.
 */
public final class MessageObserver<T> implements Observer {
    public final SettleAccountViewModel viewModel;

    public final ActivitySettleAccountBinding binding;

    @Override
    public void onChanged(Object t) {
        Number it = (Integer) t;
        // A null emission shows nothing.
        if (it != null) {
            int message = it.intValue();
            // The value is an int message id; the snackbar offers a retry through
            // ViewModelClickListener.
            viewModel.showSnackbar(binding.getRoot(), message, new ViewModelClickListener(viewModel));
        }
    }

    public MessageObserver(SettleAccountViewModel viewModel, SettleAccountActivity activity, ActivitySettleAccountBinding binding) {
        this.viewModel = viewModel;
        this.binding = binding;
    }

}
