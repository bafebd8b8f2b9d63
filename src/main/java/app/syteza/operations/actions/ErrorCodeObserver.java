package app.syteza.operations.actions;

import androidx.lifecycle.Observer;

/**
 * Each emitted code is passed to the fragment's showConfirmation.
 */
public final class ErrorCodeObserver<T> implements Observer<Integer> {
    public final OperationsFragment fragment;

    public ErrorCodeObserver(OperationsFragment operationsFragment) {
        this.fragment = operationsFragment;
    }

    @Override
    public void onChanged(Integer num) {
        this.fragment.showResultCodeError(num);
    }
}
