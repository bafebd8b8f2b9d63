package app.ui.operation.detail;

import app.groups.BindingAdapters;

import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;

import k.q.c0;
import k.q.m0;

import p.p.c.h;

public final class SimpleOperationViewModel extends m0 {
    public final c0<SimpleOperation> operationLiveData = new c0<>();

    /**
     * Prefers the receiver alias and falls back to the formatted receiver id. An operation must
     * already be set.
     */
    public final String getReceiverName() {
        if (hasReceiverAlias()) {
            SimpleOperation operation = this.operationLiveData.d();
            h.c(operation);
            String recieverAlias = operation.getRecieverAlias();
            h.c(recieverAlias);
            return recieverAlias;
        }
        SimpleOperation operation2 = this.operationLiveData.d();
        h.c(operation2);
        String formattedId = BindingAdapters.formatReceiverId(operation2.getRecieverId());
        return formattedId;
    }

    /**
     * Only a null alias counts as absent, so an empty alias is still returned as the name.
     */
    public final boolean hasReceiverAlias() {
        SimpleOperation operation = this.operationLiveData.d();
        h.c(operation);
        return operation.getRecieverAlias() != null;
    }
}
