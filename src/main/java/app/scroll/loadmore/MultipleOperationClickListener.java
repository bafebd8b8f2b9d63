package app.scroll.loadmore;

import android.view.View;

import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;

import p.p.b.l_2;

/**
 * Passes the operation captured at bind time to the listener, so a recycled row never reports a
 * stale item.
 */
public final class MultipleOperationClickListener implements View.OnClickListener {
    public final l_2 listener;
    public final MultipleOperation operation;

    public MultipleOperationClickListener(l_2 callback, MultipleOperation multipleOperation) {
        this.listener = callback;
        this.operation = multipleOperation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listener.c(this.operation);
    }
}
