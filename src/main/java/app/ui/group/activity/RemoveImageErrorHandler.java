package app.ui.group.activity;

import com.mobile.app.data.Extensions;
import app.base.BaseViewModel;

// Reports a failed image removal to the group view model.
@p.n.j.a.e(c = "es.syteza.appbizum.ui.group.GroupViewModel$removeImage$1", f = "GroupViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveImageErrorHandler extends p.n.j.a.h
        implements p.p.b.q_2<i.a.z1.b<? super String>, Throwable, p.n.d_2<? super p.k_2>, Object> {
    public Object error;
    public final GroupViewModel viewModel;

    @Override
    public final Object d(i.a.z1.b<? super String> collector, Throwable cause,
            p.n.d_2<? super p.k_2> completion) {
        p.p.c.h.e(collector, "$this$create");
        p.p.c.h.e(cause, "it");
        // This direct path reports the error as it arrives, without storing it in error first.
        p.p.c.h.e(completion, "continuation");
        BaseViewModel model = this.viewModel;
        completion.c();
        p.k_2 unit = p.k_2.a;
        Extensions.throwOnFailure(unit);
        model.handleError(cause);
        return unit;
    }

    public RemoveImageErrorHandler(GroupViewModel viewModel, p.n.d_2 completion) {
        // Arity 3 matches the collector, cause and continuation arguments of d.
        super(3, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object i(Object result) {
        Extensions.throwOnFailure(result);
        // The stored error must hold a Throwable before this step runs; any other value fails the
        // cast.
        Throwable error = (Throwable) this.error;
        viewModel.handleError(error);
        return p.k_2.a;
    }
}
