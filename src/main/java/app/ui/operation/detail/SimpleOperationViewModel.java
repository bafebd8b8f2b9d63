/*
 * View model for one simple operation row that picks the receiver's display name: the alias when
 * there is one, otherwise the receiver id formatted by BindingAdapters.formatReceiverId.
 */
package app.ui.operation.detail;

import app.groups.BindingAdapters;

import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleOperationViewModel extends ViewModel {
    public final MutableLiveData<SimpleOperation> operationLiveData = new MutableLiveData<>();

    public final String getReceiverName() {
        // Both methods read operationLiveData, which must be set first or the not-null check
        // throws.
        if (hasReceiverAlias()) {
            SimpleOperation operation = this.operationLiveData.getValue();
            Intrinsics.checkNotNull(operation);
            String recieverAlias = operation.getRecieverAlias();
            Intrinsics.checkNotNull(recieverAlias);
            return recieverAlias;
        }
        SimpleOperation operation2 = this.operationLiveData.getValue();
        Intrinsics.checkNotNull(operation2);
        String formattedId = BindingAdapters.formatReceiverId(operation2.getRecieverId());
        return formattedId;
    }

    public final boolean hasReceiverAlias() {
        SimpleOperation operation = this.operationLiveData.getValue();
        Intrinsics.checkNotNull(operation);
        // Only null counts as no alias; any non-null alias, even a blank one, is shown as the
        // name.
        return operation.getRecieverAlias() != null;
    }
}
