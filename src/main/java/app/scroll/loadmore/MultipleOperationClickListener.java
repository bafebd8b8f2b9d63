/*
 * Click handler bound to one row: on each click it calls the stored function with the stored
 * operation, whatever view was clicked.
 */
package app.scroll.loadmore;

import android.view.View;

import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;

import kotlin.jvm.functions.Function1;

public final class MultipleOperationClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final MultipleOperation operation;

    public MultipleOperationClickListener(Function1 callback, MultipleOperation multipleOperation) {
        this.listener = callback;
        this.operation = multipleOperation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The function's return value is discarded.
        this.listener.invoke(this.operation);
    }
}
