/*
 * Click handler bound to one SimpleOperation. Each click calls the stored function with that
 * operation, whatever view was clicked, and discards the return value.
 */
package app.ui.operation.detail;

import android.view.View;

import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;

import kotlin.jvm.functions.Function1;

public final class OperationClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final SimpleOperation operation;

    public OperationClickListener(Function1 callback, SimpleOperation simpleOperation) {
        this.listener = callback;
        this.operation = simpleOperation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listener.invoke(this.operation);
    }
}
