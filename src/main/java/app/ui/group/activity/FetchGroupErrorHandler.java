package app.ui.group.activity;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import com.mobile.app.data.Extensions;

import es.syteza.appbizum.api.dto.FetchGroupOutputDto;

// Reports a failed group fetch to the group view model.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "es.syteza.appbizum.ui.group.GroupViewModel$fetchGroup$1$1", f = "GroupViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchGroupErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function3<kotlinx.coroutines.flow.FlowCollector<? super FetchGroupOutputDto>, Throwable, kotlin.coroutines.Continuation<? super p.k_2>, Object> {
    public Object error;
    public final GroupViewModel.FetchGroupHandler owner;

    @Override
    public final Object d(kotlinx.coroutines.flow.FlowCollector<? super FetchGroupOutputDto> collector, Throwable cause,
            kotlin.coroutines.Continuation<? super p.k_2> completion) {
        Intrinsics.checkNotNullParameter(collector, "$this$create");
        Intrinsics.checkNotNullParameter(cause, "it");
        // This direct path reports the error as it arrives, without storing it in error first.
        Intrinsics.checkNotNullParameter(completion, "continuation");
        GroupViewModel.FetchGroupHandler handler = this.owner;
        completion.getContext();
        p.k_2 unit = kotlin.Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        handler.viewModel.handleError(cause);
        return unit;
    }

    public FetchGroupErrorHandler(GroupViewModel.FetchGroupHandler owner, kotlin.coroutines.Continuation completion) {
        // Arity 3 matches the collector, cause and continuation arguments of d.
        super(3, completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The stored error must hold a Throwable before this step runs; any other value fails the
        // cast.
        Throwable error = (Throwable) this.error;
        owner.viewModel.handleError(error);
        return kotlin.Unit.INSTANCE;
    }
}
