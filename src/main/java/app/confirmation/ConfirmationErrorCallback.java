/*
 * RxJava error consumer that casts each delivered value to Throwable and passes it to the
 * confirmation view model's handleError.
 */
package app.confirmation;

import io.reactivex.functions.Consumer;

public final class ConfirmationErrorCallback<T> implements Consumer {

	public final ConfirmationViewModel viewModel;

	public ConfirmationErrorCallback(ConfirmationViewModel viewModel) {
		this.viewModel=viewModel;
	}

	@Override
	public void accept(Object input) {
		Throwable error=(Throwable) input;
		//pass the error to the view model
		viewModel.handleError(error);
	}

}
