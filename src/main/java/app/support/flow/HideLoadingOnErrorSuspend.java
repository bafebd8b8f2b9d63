/*
 * Suspend lambda taking a FlowCollector, a Throwable and a Continuation that only hides the
 * progress indicator of the held BaseViewModel. invoke runs the body at once instead of building a
 * new instance, so each call acts on the handler passed to the constructor. The Throwable is read
 * but never inspected.
 */
package app.support.flow;

import app.base.BaseViewModel;
import app.groups.BindingAdapters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(
        c = "es.syteza.appbizum.util.extensions.FlowKt$useLoading$2",
        f = "Flow.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HideLoadingOnErrorSuspend extends SuspendLambda implements Function3 {
    public final BaseViewModel loadingHandler;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        FlowCollector collector = (FlowCollector)p1;
        Throwable throwable = (Throwable)p2;
        Continuation continuation = (Continuation)p3;
        // Only the collector and the continuation are null-checked. A null Throwable is accepted,
        // and the progress is hidden regardless of it.
        Intrinsics.checkNotNullParameter(collector, "$this$create");
        Intrinsics.checkNotNullParameter(continuation, "continuation");
        BaseViewModel handler = this.loadingHandler;
        continuation.getContext();
        Unit result = Unit.INSTANCE;
        BindingAdapters.throwOnFailure(result);
        handler.hideProgress();
        return result;
    }

    public HideLoadingOnErrorSuspend(BaseViewModel handler, Continuation $completion) {
        super(3, $completion);
        this.loadingHandler = handler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        BindingAdapters.throwOnFailure($result);
        this.loadingHandler.hideProgress();
        return Unit.INSTANCE;
    }
}
