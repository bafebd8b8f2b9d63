package ui.expensedetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Catch handler of an expense deletion: the failure goes to the view model's error handling.
 */
public final class RemoveExpenseErrorHandler implements Function3<FlowCollector<? super String>, Throwable, Continuation<? super Unit>, Object> {
    public final ExpenseDetailViewModel viewModel;

    public RemoveExpenseErrorHandler(ExpenseDetailViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(FlowCollector<? super String> collector, Throwable error, Continuation<? super Unit> continuation) {
        viewModel.handleError(error);
        return Unit.INSTANCE;
    }
}
