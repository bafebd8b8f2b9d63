package app.ui.group.activity;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import com.mobile.app.data.Extensions;

import es.syteza.appbizum.models.GroupAccount;

import java.util.List;

// Reports a failed accounts fetch to the settle accounts view model.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "es.syteza.appbizum.ui.group.SettleAccountsViewModel$accounts$1$1", f = "SettleAccountsViewModel.kt", l = {}, m = "invokeSuspend")
public final class SettleAccountsErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function3<kotlinx.coroutines.flow.FlowCollector<? super List<? extends GroupAccount>>, Throwable, kotlin.coroutines.Continuation<? super p.k_2>, Object> {
    // Read by i, which casts it to Throwable.
    public Object error;
    public final SettleAccountsViewModel.GroupIdToAccountsFunction owner;

    @Override
    public final Object d(kotlinx.coroutines.flow.FlowCollector<? super List<? extends GroupAccount>> collector, Throwable cause,
            kotlin.coroutines.Continuation<? super p.k_2> completion) {
        Intrinsics.checkNotNullParameter(collector, "$this$create");
        Intrinsics.checkNotNullParameter(cause, "it");
        // This direct path reports the error as it arrives, without storing it in error first.
        Intrinsics.checkNotNullParameter(completion, "continuation");
        SettleAccountsViewModel.GroupIdToAccountsFunction function = this.owner;
        completion.getContext();
        p.k_2 unit = kotlin.Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        function.viewModel.handleError(cause);
        return unit;
    }

    public SettleAccountsErrorHandler(SettleAccountsViewModel.GroupIdToAccountsFunction owner, kotlin.coroutines.Continuation completion) {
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
