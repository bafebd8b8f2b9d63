/*
 * Opens the detail screen for an operation: invoke builds an Intent from the fragment's context to
 * DetailOperationActivity, puts the operation in it and starts it from the fragment.
 */
package app.syteza.operations.actions;

import android.content.Intent;

import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenDetailAction extends Lambda<Unit> implements Function1<MultipleOperation, Unit> {
    public final OperationsFragment fragment;

    public OpenDetailAction(OperationsFragment operationsFragment) {
        super(1);
        this.fragment = operationsFragment;
    }

    @Override
    public Unit invoke(MultipleOperation multipleOperation) {
        MultipleOperation operation = multipleOperation;
        Intent intent = new Intent(this.fragment.getContext(), DetailOperationActivity.class);
        // This compiles only because MultipleOperation is Parcelable or Serializable; the detail
        // screen must read the same "operations" key.
        intent.putExtra("operations", operation);
        this.fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
