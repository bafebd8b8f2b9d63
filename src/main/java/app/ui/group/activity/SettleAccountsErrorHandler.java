package app.ui.group.activity;

import com.mobile.app.data.Extensions;

import es.syteza.appbizum.models.GroupAccount;

import java.util.List;

// Reports a failed accounts fetch to the settle accounts view model.
@p.n.j.a.e(c = "es.syteza.appbizum.ui.group.SettleAccountsViewModel$accounts$1$1", f = "SettleAccountsViewModel.kt", l = {}, m = "invokeSuspend")
public final class SettleAccountsErrorHandler extends p.n.j.a.h
        implements p.p.b.q_2<i.a.z1.b<? super List<? extends GroupAccount>>, Throwable, p.n.d_2<? super p.k_2>, Object> {
    // Read by i, which casts it to Throwable.
    public Object error;
    public final SettleAccountsViewModel.GroupIdToAccountsFunction owner;

    @Override
    public final Object d(i.a.z1.b<? super List<? extends GroupAccount>> collector, Throwable cause,
            p.n.d_2<? super p.k_2> completion) {
        p.p.c.h.e(collector, "$this$create");
        p.p.c.h.e(cause, "it");
        // This direct path reports the error as it arrives, without storing it in error first.
        p.p.c.h.e(completion, "continuation");
        SettleAccountsViewModel.GroupIdToAccountsFunction function = this.owner;
        completion.c();
        p.k_2 unit = p.k_2.a;
        Extensions.throwOnFailure(unit);
        function.viewModel.handleError(cause);
        return unit;
    }

    public SettleAccountsErrorHandler(SettleAccountsViewModel.GroupIdToAccountsFunction owner, p.n.d_2 completion) {
        // Arity 3 matches the collector, cause and continuation arguments of d.
        super(3, completion);
        this.owner = owner;
    }

    @Override
    public final Object i(Object result) {
        Extensions.throwOnFailure(result);
        // The stored error must hold a Throwable before this step runs; any other value fails the
        // cast.
        Throwable error = (Throwable) this.error;
        owner.viewModel.handleError(error);
        return p.k_2.a;
    }
}
