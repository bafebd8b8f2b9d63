package app.ui.group.addcontacts;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import app.groups.BindingAdapters;
import app.base.BaseViewModel;

/**
 * Handles a failure in the add-contacts flow: it receives a flow collector, the Throwable and a
 * continuation, and passes the error to the view model's handleError.
 */
@DebugMetadata(c = "es.syteza.appbizum.ui.group.addcontacts.AddContactsToGroupViewModel$addContacts$2", f = "AddContactsToGroupViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddContactsErrorHandler extends SuspendLambda implements Function3<kotlinx.coroutines.flow.FlowCollector<? super String>, Throwable, Continuation<? super Unit>, Object> {
    public Object result;
    public final AddContactsViewModel viewModel;

    @Override
    public final Object d(kotlinx.coroutines.flow.FlowCollector<? super String> collector, Throwable error, Continuation<? super Unit> continuation) {
        Intrinsics.checkNotNullParameter(collector, "$this$create");
        Intrinsics.checkNotNullParameter(error, "it");
        Intrinsics.checkNotNullParameter(continuation, "continuation");
        BaseViewModel viewModel = this.viewModel;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Uses the error parameter directly; result is not read on this path.
        viewModel.handleError(error);
        return unit;
    }

    public AddContactsErrorHandler(AddContactsViewModel addContactsViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = addContactsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // This path reads the failure from result instead of from a parameter.
        this.viewModel.handleError((Throwable) this.result);
        return Unit.INSTANCE;
    }
}
