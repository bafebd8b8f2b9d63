package app.ui.operation.detail;

import android.view.View;

import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;

import p.p.b.l_2;

/**
 * Passes the operation captured at bind time to the listener, so a recycled row never reports a
 * stale item.
 */
public final class OperationClickListener implements View.OnClickListener {
    public final l_2 listener;
    public final SimpleOperation operation;

    public OperationClickListener(l_2 callback, SimpleOperation simpleOperation) {
        this.listener = callback;
        this.operation = simpleOperation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listener.c(this.operation);
    }
}
