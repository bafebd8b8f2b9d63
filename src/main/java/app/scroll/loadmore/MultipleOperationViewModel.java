/*
 * Per-row view model that derives a display state from the MultipleOperation held in
 * operationLiveData. getOperationState first splits on isMultipleOperation, which is true when the
 * total counter is above 1. Multiple operations are sorted by type and pending counter; single
 * ones by type and the status of the first detail entry. isAcceptedState reduces the state to yes
 * or no through enum ordinals, and isOngRecipient checks the first detail's receiver id. Every
 * query assumes operationLiveData already holds a value, as the adapter's bind sets it.
 */
package app.scroll.loadmore;

import app.data.repository.ParametersRepository;
import app.database.dao.ParameterDao;

import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.util.AppSytezaBase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MultipleOperationViewModel extends ViewModel {
    public final MutableLiveData<MultipleOperation> operationLiveData = new MutableLiveData<>();
    /**
     * Repository over the application database's parameters DAO, built when each instance is
     * created.
     */
    public final ParametersRepository repository;

    public MultipleOperationViewModel() {
        AppDatabase.Companion companion = AppDatabase.Companion;
        AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
        AppSytezaBase appSytezaBase2 = AppSytezaBase.instance;
        // The application instance must already exist when a holder is created, or this check
        // throws.
        Intrinsics.checkNotNull(appSytezaBase2);
        ParameterDao ongDao = companion.getInstance(appSytezaBase2).parametersDao();
        this.repository = new ParametersRepository(ongDao);
    }

    public final OperationState getOperationState() {
        // Fallback returned for any type or status not listed below.
        OperationState operationState = OperationState.None;
        if (isMultipleOperation()) {
            MultipleOperation operation = this.operationLiveData.getValue();
            Intrinsics.checkNotNull(operation);
            // In the multiple branch only "SS" is singled out; every other type is treated as a
            // request.
            if (Intrinsics.areEqual(operation.getType(), "SS")) {
                MultipleOperation sendOperation = this.operationLiveData.getValue();
                Intrinsics.checkNotNull(sendOperation);
                // The pending counter is parsed as an int: "2" gives the pending state and "0" the
                // accepted one, while non-numeric text throws NumberFormatException.
                return Integer.parseInt(sendOperation.getPendingCounter()) > 0 ? OperationState.ISendMultiplePending : OperationState.ISendMultipleAccepted;
            }
            MultipleOperation requestOperation = this.operationLiveData.getValue();
            Intrinsics.checkNotNull(requestOperation);
            return Integer.parseInt(requestOperation.getPendingCounter()) > 0 ? OperationState.IRequestMultiplePending : OperationState.IRequestMultipleAccepted;
        }
        MultipleOperation currentOperation = this.operationLiveData.getValue();
        Intrinsics.checkNotNull(currentOperation);
        String type = currentOperation.getType();
        // For single operations, the type picks which status table applies, and only the first
        // detail entry's status is read.
        switch (type) {
            case "SS": {
                MultipleOperation operation = this.operationLiveData.getValue();
                Intrinsics.checkNotNull(operation);
                // Here the pending status matched is "PENDIENTEA", while the "RS" and "RR" tables
                // match "PENDIENTE".
                switch (((SimpleOperation) operation.getDetails().get(0)).getStatus()) {
                    case "PENDIENTEA":
                        return OperationState.ISendSimplePending;
                    case "ACEPTADA":
                    case "CANCELADA":
                    case "ANULADA":
                    case "CADUCADA":
                    case "DEVUELTA":
                        // Finished sends split on isOngRecipient, so the same status can yield two
                        // different states.
                        return isOngRecipient() ? OperationState.ISendONGAccepted : OperationState.ISendSimpleAccepted;
                    default:
                        return operationState;
                }
            }
            case "SR": {
                MultipleOperation operation = this.operationLiveData.getValue();
                Intrinsics.checkNotNull(operation);
                // This table lists no pending status, so any status other than the three listed
                // yields None.
                switch (((SimpleOperation) operation.getDetails().get(0)).getStatus()) {
                    case "ACEPTADA":
                    case "ANULADA":
                    case "DEVUELTA":
                        return OperationState.ReciveAccepted;
                    default:
                        return operationState;
                }
            }
            case "RS": {
                MultipleOperation operation = this.operationLiveData.getValue();
                Intrinsics.checkNotNull(operation);
                switch (((SimpleOperation) operation.getDetails().get(0)).getStatus()) {
                    case "PENDIENTE":
                        return OperationState.IRequestSimplePending;
                    case "ACEPTADA":
                    case "CANCELADA":
                    case "ANULADA":
                    case "CADUCADA":
                    case "DENEGADA":
                    case "DEVUELTA":
                        return OperationState.IRequestSimpleAccepted;
                    default:
                        return operationState;
                }
            }
            case "RR": {
                MultipleOperation operation = this.operationLiveData.getValue();
                Intrinsics.checkNotNull(operation);
                switch (((SimpleOperation) operation.getDetails().get(0)).getStatus()) {
                    case "PENDIENTE":
                        return OperationState.RequestToMePending;
                    case "ACEPTADA":
                    case "CANCELADA":
                    case "ANULADA":
                    case "CADUCADA":
                    case "DENEGADA":
                    case "DEVUELTA":
                        return OperationState.RequestToMeAccepted;
                    default:
                        return operationState;
                }
            }
            default:
                return operationState;
        }
    }

    public final boolean isAcceptedState() {
        int ordinal = getOperationState().ordinal();
        // Ordinals 0, 2, 4, 5, 7, 8 and 10 are the seven Accepted constants in declaration order,
        // so reordering OperationState changes this result. For example, ReciveAccepted is ordinal
        // 4 and returns true, while None is ordinal 12 and returns false.
        return ordinal == 0 || ordinal == 2 || ordinal == 10 || ordinal == 4 || ordinal == 5 || ordinal == 7 || ordinal == 8;
    }

    public final boolean isMultipleOperation() {
        MultipleOperation operation = this.operationLiveData.getValue();
        Intrinsics.checkNotNull(operation);
        // A total counter of "1" or "0" means a single operation; "3" means multiple.
        return Integer.parseInt(operation.getTotalCounter()) > 1;
    }

    public final boolean isOngRecipient() {
        MultipleOperation operation = this.operationLiveData.getValue();
        Intrinsics.checkNotNull(operation);
        // Case-sensitive prefix test on the receiver id of the first detail entry, so the details
        // list must have at least one entry.
        return kotlin.text.StringsKt.startsWith(((SimpleOperation) operation.getDetails().get(0)).getRecieverId(), "+999999999", false);
    }
}
