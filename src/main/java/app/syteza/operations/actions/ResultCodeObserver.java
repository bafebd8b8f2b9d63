/*
 * Forwards each result code from observed LiveData to the operations fragment's
 * showResultCodeError, the same handling ErrorCodeObserver applies.
 */
package app.syteza.operations.actions;

import androidx.lifecycle.Observer;

public final class ResultCodeObserver<T> implements Observer<Integer> {
    public final OperationsFragment fragment;

    public ResultCodeObserver(OperationsFragment operationsFragment) {
        this.fragment = operationsFragment;
    }

    @Override
    public void onChanged(Integer num) {
        this.fragment.showResultCodeError(num);
    }
}
