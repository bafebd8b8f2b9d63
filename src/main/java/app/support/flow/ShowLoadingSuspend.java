/*
 * Two-argument suspend lambda that shows the progress indicator of the held BaseViewModel and
 * returns Unit. invoke shows it directly and ignores its first argument. create makes a fresh
 * instance bound to the same handler for a new completion, and invokeSuspend shows the indicator
 * when resumed.
 */
package app.support.flow;

import app.base.BaseViewModel;
import app.groups.BindingAdapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "es.syteza.appbizum.util.extensions.FlowKt$useLoading$1",
        f = "Flow.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ShowLoadingSuspend extends SuspendLambda implements Function2 {
    public final BaseViewModel loadingHandler;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation)p2;
        // Only the continuation is null-checked, since the first argument is never read.
        Intrinsics.checkNotNullParameter(completion, "completion");
        BaseViewModel handler = this.loadingHandler;
        completion.getContext();
        Unit result = Unit.INSTANCE;
        BindingAdapters.throwOnFailure(result);
        handler.showProgress();
        return result;
    }

    public ShowLoadingSuspend(BaseViewModel handler, Continuation $completion) {
        super(2, $completion);
        this.loadingHandler = handler;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // value is unused. Every created instance differs only in its completion, so all of them
        // act on the same BaseViewModel.
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) (new ShowLoadingSuspend(this.loadingHandler, completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        BindingAdapters.throwOnFailure($result);
        this.loadingHandler.showProgress();
        return Unit.INSTANCE;
    }
}
