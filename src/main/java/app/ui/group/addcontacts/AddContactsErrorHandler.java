package app.ui.group.addcontacts;

import p.k_2;
import p.n.d_2;
import p.n.j.a.e;
import p.n.j.a.h;
import p.p.b.q_2;

import app.groups.BindingAdapters;
import app.base.BaseViewModel;

/**
 * Handles a failure in the add-contacts flow: it receives a flow collector, the Throwable and a
 * continuation, and passes the error to the view model's handleError.
 */
@e(c = "es.syteza.appbizum.ui.group.addcontacts.AddContactsToGroupViewModel$addContacts$2", f = "AddContactsToGroupViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddContactsErrorHandler extends h implements q_2<i.a.z1.b<? super String>, Throwable, d_2<? super k_2>, Object> {
    public Object result;
    public final AddContactsViewModel viewModel;

    @Override
    public final Object d(i.a.z1.b<? super String> collector, Throwable error, d_2<? super k_2> continuation) {
        p.p.c.h.e(collector, "$this$create");
        p.p.c.h.e(error, "it");
        p.p.c.h.e(continuation, "continuation");
        BaseViewModel viewModel = this.viewModel;
        continuation.c();
        k_2 unit = k_2.a;
        BindingAdapters.throwOnFailure(unit);
        // Uses the error parameter directly; result is not read on this path.
        viewModel.handleError(error);
        return unit;
    }

    public AddContactsErrorHandler(AddContactsViewModel addContactsViewModel, d_2 continuation) {
        super(3, continuation);
        this.viewModel = addContactsViewModel;
    }

    @Override
    public final Object i(Object value) {
        BindingAdapters.throwOnFailure(value);
        // This path reads the failure from result instead of from a parameter.
        this.viewModel.handleError((Throwable) this.result);
        return k_2.a;
    }
}
