package app.ui.group.activity;

import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.exceptions.OutstandingDebtException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Catch handler of a member removal: a member with outstanding debts is handed to contactRemoved
 * (the screen explains why it stays), any other failure goes to the view model's error handling.
 */
public final class RemoveContactErrorHandler implements Function3<FlowCollector<? super String>, Throwable, Continuation<? super Unit>, Object> {
    public final GroupMembersViewModel viewModel;
    public final Contact contact;

    public RemoveContactErrorHandler(GroupMembersViewModel viewModel, Contact contact, Continuation completion) {
        this.viewModel = viewModel;
        this.contact = contact;
    }

    @Override
    public Object invoke(FlowCollector<? super String> collector, Throwable error, Continuation<? super Unit> continuation) {
        if (error instanceof OutstandingDebtException) {
            viewModel.contactRemoved.setValue(contact);
        } else {
            viewModel.handleError(error);
        }
        return Unit.INSTANCE;
    }
}
