/*
 * Catch action for the group update flow, built in EditGroupFragment.next() with a null
 * continuation and passed to catchErrors. It receives the collector, the error and a continuation,
 * gives the error to the view model's handleError and completes with Unit. invoke reports its
 * throwable argument directly, while invokeSuspend reports the error field.
 */
package app.editgroup.form;

import kotlin.ResultKt;
import app.groups.BindingAdapters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "es.syteza.appbizum.ui.editgroup.EditGroupFormViewModel$updateGroup$2", f = "EditGroupFormViewModel.kt", l = {}, m = "invokeSuspend")
public final class EditGroupUpdateErrorHandler extends SuspendLambda implements Function3<FlowCollector<? super String>, Throwable, Continuation<? super Unit>, Object> {
    // Throwable that invokeSuspend casts and reports; invoke uses its parameter instead and leaves
    // this field unread.
    public Object error;
    public final /* synthetic */ EditGroupViewModel viewModel;

    public EditGroupUpdateErrorHandler(EditGroupViewModel editGroupViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = editGroupViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(FlowCollector<? super String> collector, Throwable throwable, Continuation<? super Unit> continuation) {
        // Null arguments throw here, before handleError runs.
        Intrinsics.checkNotNullParameter(collector, "$this$create");
        Intrinsics.checkNotNullParameter(throwable, "it");
        Intrinsics.checkNotNullParameter(continuation, "continuation");
        EditGroupViewModel viewModel = this.viewModel;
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
