/*
 * Suspend lambda taking a flow collector, a throwable and a continuation, which the summary
 * fragment passes to catchErrors for the group-creation flow. Both entry points hand the caught
 * throwable to the view model's handleError and finish with Unit without emitting anything to the
 * collector. Any failure of that flow therefore ends up in the view model's shared error handling
 * rather than reaching the fragment's observer as a value.
 */
package app.creategroup.summary;

import kotlin.ResultKt;
import app.base.BaseViewModel;

import app.groups.BindingAdapters;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(
   c = "es.syteza.appbizum.ui.creategroup.CreateGroupSummaryViewModel$createGroup$3",
   f = "CreateGroupSummaryViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CreateGroupErrorHandler extends SuspendLambda implements Function3<FlowCollector<? super String>, Throwable, Continuation<? super Unit>, Object> {
   public Object result;
   public final CreateGroupSummaryViewModel viewModel;

   @Override
   public final Object invoke(FlowCollector<? super String> collector, Throwable error, Continuation<? super Unit> continuation) {
      BaseViewModel baseViewModel = this.viewModel;
      continuation.getContext();
      Unit unit = Unit.INSTANCE;
      ResultKt.throwOnFailure(unit);
      baseViewModel.handleError(error);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      ResultKt.throwOnFailure(outcome);
      Throwable error = (Throwable)this.result;
      this.viewModel.handleError(error);
      return Unit.INSTANCE;
   }

   public CreateGroupErrorHandler(CreateGroupSummaryViewModel viewModel, Continuation continuation) {
      // Arity 3 matches the three parameters of Function3.
      super(3, continuation);
      this.viewModel = viewModel;
   }
}
