package app.settleaccount;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import app.mobile.core.groups.BindingAdapters;
import app.base.BaseViewModel;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "es.syteza.appbizum.ui.settleaccount.SettleAccountViewModel$markAsPaid$1", f = "SettleAccountViewModel.kt", l = {}, m = "invokeSuspend")
public final class MarkAsPaidErrorHandler extends SuspendLambda implements Function3<kotlinx.coroutines.flow.FlowCollector<? super String>, Throwable, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public Object error;
    public final SettleAccountViewModel viewModel;

    public MarkAsPaidErrorHandler(SettleAccountViewModel settleAccountViewModel, kotlin.coroutines.Continuation completion) {
        // The 3 matches the three arguments d takes.
        super(3, completion);
        this.viewModel = settleAccountViewModel;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        Intrinsics.checkNotNullParameter(collector, "$this$create");
        Intrinsics.checkNotNullParameter(th, "it");
        Intrinsics.checkNotNullParameter(continuation, "continuation");
        BaseViewModel target = this.viewModel;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        target.handleError(th);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // error must be assigned before i runs, or handleError receives null.
        Throwable s2 = (Throwable) this.error;
        this.viewModel.handleError(s2);
        return Unit.INSTANCE;
    }
}
