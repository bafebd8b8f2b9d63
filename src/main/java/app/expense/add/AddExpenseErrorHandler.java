/*
 * Three-argument suspend lambda shaped like a Flow error handler. Each invoke builds a fresh
 * instance for the given continuation, stores the thrown error in pendingValue and runs
 * invokeSuspend at once. invokeSuspend passes the error to AddExpenseViewModel's handleError and
 * returns Unit. The collector argument is ignored, so nothing is emitted after the error.
 */
package app.expense.add;

import kotlin.ResultKt;
import app.groups.BindingAdapters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Suspend lambda that passes an error raised while adding an expense to the {@link AddExpenseViewModel}.
 */
@DebugMetadata(c = "es.syteza.appbizum.ui.addexpense.AddExpenseSummaryViewModel$addExpense$1",
    f = "AddExpenseSummaryViewModel.kt",
    l = {},
    m = "invokeSuspend")
public final class AddExpenseErrorHandler extends SuspendLambda
    implements Function3<FlowCollector<? super String>, Throwable, Continuation<? super Unit>, Object> {
    // Holds the error between invoke and invokeSuspend; it is set only on the copy that invoke
    // creates.
    public Object pendingValue;
    public final AddExpenseViewModel viewModel;

    @Override
    public Object invokeSuspend(final Object result) {
        // Rethrows if the resumed result is a failure; invoke passes Unit, so this path never
        // throws here.
        ResultKt.throwOnFailure(result);
        var error = (Throwable) pendingValue;
        viewModel.handleError(error);
        return Unit.INSTANCE;
    }

    public AddExpenseErrorHandler(final AddExpenseViewModel viewModel, final Continuation continuation) {
        super(3, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(final FlowCollector<? super String> invoke, final Throwable it, final Continuation<? super Unit> continuation) {
        var create = new AddExpenseErrorHandler(this.viewModel, continuation);
        create.pendingValue = it;
        return create.invokeSuspend(Unit.INSTANCE);
    }

}
