package app.settleaccount;

import app.mobile.core.groups.BindingAdapters;
import app.base.BaseViewModel;

import p.k_2;
import p.n.j.a.e;
import p.n.j.a.h;
import p.p.b.q_2;

@e(c = "es.syteza.appbizum.ui.settleaccount.SettleAccountViewModel$createPayment$1", f = "SettleAccountViewModel.kt", l = {}, m = "invokeSuspend")
public final class CreatePaymentErrorHandler extends h implements q_2<i.a.z1.b<? super String>, Throwable, p.n.d_2<? super k_2>, Object> {
    public Object error;
    public final SettleAccountViewModel viewModel;

    public CreatePaymentErrorHandler(SettleAccountViewModel settleAccountViewModel, p.n.d_2 completion) {
        // The 3 matches the three arguments d takes.
        super(3, completion);
        this.viewModel = settleAccountViewModel;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        i.a.z1.b collector = (i.a.z1.b) obj;
        Throwable th = (Throwable) obj2;
        p.n.d_2 continuation = (p.n.d_2) obj3;
        p.p.c.h.e(collector, "$this$create");
        p.p.c.h.e(th, "it");
        p.p.c.h.e(continuation, "continuation");
        BaseViewModel target = this.viewModel;
        continuation.c();
        k_2 unit = k_2.a;
        BindingAdapters.throwOnFailure(unit);
        target.handleError(th);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        BindingAdapters.throwOnFailure(obj);
        // error must be assigned before i runs, or handleError receives null.
        Throwable s2 = (Throwable) this.error;
        this.viewModel.handleError(s2);
        return k_2.a;
    }
}
