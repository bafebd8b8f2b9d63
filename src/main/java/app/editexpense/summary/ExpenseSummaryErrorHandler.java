/*
 * Flow catch action for the expense summary screen. It receives the collector, the thrown error
 * and a continuation, hands the error to the view model's handleError, and completes with Unit.
 * invoke reports its throwable argument at once, while invokeSuspend reports whatever is stored in
 * the error field.
 */
package app.editexpense.summary;

import kotlin.ResultKt;
import app.groups.BindingAdapters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "es.syteza.appbizum.ui.editexpense.EditExpenseSummaryViewModel$editExpense$1", f = "EditExpenseSummaryViewModel.kt", l = {}, m = "invokeSuspend")
public final class ExpenseSummaryErrorHandler extends SuspendLambda implements Function3<FlowCollector<? super String>, Throwable, Continuation<? super Unit>, Object> {
    // Throwable that invokeSuspend casts and reports; invoke takes its throwable as an argument
    // and does not read this field.
    public Object error;
    public final /* synthetic */ ExpenseSummaryState viewModel;

    public ExpenseSummaryErrorHandler(ExpenseSummaryState expenseSummaryState, Continuation continuation) {
        super(3, continuation);
        this.viewModel = expenseSummaryState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(FlowCollector<? super String> collector, Throwable throwable, Continuation<? super Unit> continuation) {
        // These three null checks throw before any error is reported, so handleError is reached
        // only with non-null arguments.
        Intrinsics.checkNotNullParameter(collector, "$this$create");
        Intrinsics.checkNotNullParameter(throwable, "it");
        Intrinsics.checkNotNullParameter(continuation, "continuation");
        ExpenseSummaryState viewModel = this.viewModel;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        viewModel.handleError(throwable);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.handleError((Throwable) this.error);
        return Unit.INSTANCE;
    }
}
