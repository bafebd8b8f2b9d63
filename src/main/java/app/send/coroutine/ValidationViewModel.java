/*
 * validate copies amount, reason and type from the request into fields. It then calls the
 * validation API on an io thread with progress shown, and posts the response to validationResult
 * on the main thread. buildOperation turns such a response into a CreateOperation: it picks the
 * operation id, then either sets an error code or passes results to addOperation. Each added
 * result carries the contact whose number equals the receiver id, or the ong when no contacts are
 * given. buildOperation depends on the state validate leaves: it throws while amount is unset, and
 * while type is unset once there are results to map.
 */
package app.send.coroutine;

import l.outline.shared.helpers.SharedHelpers;
import app.data.entity.ContactsEntity;
import app.data.entity.OngEntity;
import app.base.BaseViewModel;

import es.syteza.appbizum.bizumservices.models.validationOperation.Validation;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationRequest;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationResponse;
import es.syteza.appbizum.models.createOperation.ActionSyteza;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.models.createOperation.OperationSyteza;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Validates an operation and turns the response into a CreateOperation with one OperationSyteza per
 * usable result.
 */
public final class ValidationViewModel extends BaseViewModel {
    /**
     * Declared as MutableLiveData but built as a MediatorLiveData; here it is written only by
     * setValue in validate's success callback.
     */
    public final MutableLiveData<ValidationOperationResponse> validationResult = new MediatorLiveData<>();
    /**
     * Null until validate runs; buildOperation throws UninitializedPropertyAccessException while
     * it is still null.
     */
    public String amount;
    /**
     * May stay null, and buildOperation copies it without a check.
     */
    public String reason;
    /**
     * Compared with "SV" when each result's status is mapped to an operation code; a null value
     * makes buildOperation throw once results are present.
     */
    public String type;

    /**
     * Appends one OperationSyteza for a single validation result, with an ActionSyteza built from
     * the result's operation id, its receiver id and the given code. A non-empty contacts list
     * takes priority: ong is used only when contacts is null or empty, and ong may itself be null.
     */
    public final void addOperation(Validation validation, String typeValidation, CreateOperation listOperation, List<ContactsEntity> contacts, OngEntity ong) {
        Intrinsics.checkNotNullParameter(validation, "validation");
        Intrinsics.checkNotNullParameter(typeValidation, "typeValidation");
        Intrinsics.checkNotNullParameter(listOperation, "listOperation");
        ActionSyteza actionSyteza = new ActionSyteza(validation.getOperationId(), validation.getRecieverId(), typeValidation);
        OperationSyteza operationSyteza;
        if (contacts != null && !contacts.isEmpty()) {
            // Keep only the contacts whose number matches the receiver
            ArrayList<ContactsEntity> filteredList = new ArrayList<>();
            Iterator<ContactsEntity> iterator = contacts.iterator();

            while (iterator.hasNext()) {
                ContactsEntity contact = iterator.next();
                // Intrinsics.areEqual is null-safe, so a contact with a null number matches only a
                // null receiver id.
                if (Intrinsics.areEqual(contact.number, validation.getRecieverId())) {
                    filteredList.add(contact);
                }
            }

            // If no contact matches the receiver id, this throws. Only the first match is used,
            // and it is the caller's own object, so the caller's contact is changed. An alias
            // replaces its name and sets isSyteza. With no alias the name stays and isSyteza becomes
            // false.
            filteredList.get(0).name = validation.getRecieverAlias() != null ? validation.getRecieverAlias() : filteredList.get(0).name;
            filteredList.get(0).isSyteza = validation.getRecieverAlias() != null;
            operationSyteza = new OperationSyteza((ContactsEntity) filteredList.get(0), (OngEntity) null, actionSyteza);
        } else {
            operationSyteza = new OperationSyteza((ContactsEntity) null, ong, actionSyteza);
        }

        // The operations list is changed in place, so results are appended in the order
        // buildOperation visits them.
        listOperation.getOperationsSyteza().add(operationSyteza);
    }

    /**
     * Thin wrapper that stores the code on the operation; buildOperation uses it both for "99" and
     * for a single result's own status.
     */
    public final void setError(CreateOperation listOperation, String error) {
        Intrinsics.checkNotNullParameter(listOperation, "listOperation");
        Intrinsics.checkNotNullParameter(error, "error");
        listOperation.setError(error);
    }

    /**
     * The id comes from multipleOperationId when present, otherwise from the first result. An
     * empty results list ends in error "99". With several results, the all-failed check may end in
     * error "99" with no operations; otherwise each result is mapped, then added or turned into an
     * error. Every branch returns a Send operation that starts with a new empty operations list,
     * whatever type holds.
     */
    public final CreateOperation buildOperation(ValidationOperationResponse validationResponse, List<ContactsEntity> contacts, OngEntity ong) {
        Intrinsics.checkNotNullParameter(validationResponse, "validationResponse");
        String multipleOperationId = validationResponse.getMultipleOperationId();
        CreateOperation operation;
        // A non-null multipleOperationId wins even when results are present, and those results are
        // still processed below.
        if (multipleOperationId != null) {
            String amount = this.amount;
            if (amount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amount");
                throw null;
            }

            String reason = this.reason;
            String fees = validationResponse.getFees();
            operation = new CreateOperation(amount, reason, fees, multipleOperationId, null, new java.util.ArrayList<>(), app.enums.TransferType.Send);
        } else {
            String amount = this.amount;
            if (amount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("amount");
                throw null;
            }

            String reason = this.reason;
            String fees = validationResponse.getFees();
            // In this branch results must be non-null, or this line throws. An empty list leaves
            // the id null.
            String operationId = validationResponse.getResults().isEmpty() ? null : validationResponse.getResults().get(0).getOperationId();
            operation = new CreateOperation(amount, reason, fees, operationId, null, new java.util.ArrayList<>(), app.enums.TransferType.Send);
        }

        ArrayList<Validation> results = validationResponse.getResults();
        // A null results list throws NullPointerException when the size is unboxed, so only an
        // empty list reaches the final "99" error.
        if ((results != null ? Integer.valueOf(results.size()) : null).intValue() != 0) {
            ArrayList<Validation> checkedResults = validationResponse.getResults();
            Intrinsics.checkNotNull(checkedResults);
            // A single result skips the all-failed check; the loop below turns a failing status
            // into the error code itself.
            if (checkedResults.size() > 1) {
                int expectedCount;
                // The expected count is 1 when an ong is given; otherwise it is the number of
                // contacts, and contacts must then be non-null.
                if (ong != null) {
                    expectedCount = 1;
                } else {
                    Intrinsics.checkNotNull(contacts);
                    expectedCount = contacts.size();
                }
                Intrinsics.checkNotNullParameter(validationResponse, "validationResponse");
                Iterable<Validation> resultsToCheck = validationResponse.getResults();
                ArrayList<Validation> operationsError = new ArrayList<>();

                for (Validation validation : resultsToCheck) {
                    boolean failed;
                    String status = validation.getStatus();
                    Intrinsics.checkNotNull(status);
                    // A status of "05", "06", "07", "08" or "99" counts as failed. The comparison
                    // is exact because ignoreCase is false, and a null status throws.
                    if (!kotlin.text.StringsKt.equals(status, "05", false)) {
                        String status1 = validation.getStatus();
                        Intrinsics.checkNotNull(status1);
                        if (!kotlin.text.StringsKt.equals(status1, "06", false)) {
                            String status2 = validation.getStatus();
                            Intrinsics.checkNotNull(status2);
                            if (!kotlin.text.StringsKt.equals(status2, "07", false)) {
                                String status3 = validation.getStatus();
                                Intrinsics.checkNotNull(status3);
                                if (!kotlin.text.StringsKt.equals(status3, "08", false)) {
                                    String status4 = validation.getStatus();
                                    Intrinsics.checkNotNull(status4);
                                    if (!kotlin.text.StringsKt.equals(status4, "99", false)) {
                                        failed = false;
                                    } else {
                                        failed = true;
                                    }
                                } else {
                                    failed = true;
                                }
                            } else {
                                failed = true;
                            }
                        } else {
                            failed = true;
                        }
                    } else {
                        failed = true;
                    }

                    if (failed) {
                        operationsError.add(validation);
                    }
                }

                // Every operation failed validation
                if (operationsError.size() == expectedCount) {
                    // Example: three contacts and three results, all with status "07", give 3 ==
                    // 3, so the operation returns with error "99" and no OperationSyteza. If only
                    // two fail, control falls to the loop, where the failing ones are added with
                    // code "13".
                    this.setError(operation, "99");
                    return operation;
                }
            }

            // Results are visited in response order, and each one is either passed to
            // addOperation, turned into an error, or skipped.
            for (Validation validation : validationResponse.getResults()) {
                String type = this.type;
                if (type == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }

                String status = validation.getStatus();
                // Both checks throw on null, so every result visited here needs a non-null status.
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(status, "status");
                String operationType;
                // For type "SV" and status "01" the code is "07"; any type other than "SV" takes
                // the second code of each pair, so status "00" gives "03".
                if (Intrinsics.areEqual(status, "00")) {
                    if (Intrinsics.areEqual(type, "SV")) {
                        operationType = "01";
                    } else {
                        operationType = "03";
                    }
                } else if (Intrinsics.areEqual(status, "01")) {
                    if (Intrinsics.areEqual(type, "SV")) {
                        operationType = "07";
                    } else {
                        operationType = "08";
                    }
                } else if (Intrinsics.areEqual(status, "05") || Intrinsics.areEqual(status, "06") || Intrinsics.areEqual(status, "07") || Intrinsics.areEqual(status, "08") || Intrinsics.areEqual(status, "99")) {
                    operationType = "13";
                } else {
                    operationType = null;
                }

                String currentStatus = validation.getStatus();
                // Statuses "00" and "01" always go to addOperation. A status outside every list,
                // such as "02", leaves the result out and sets no error.
                if (Intrinsics.areEqual(currentStatus, "00") || Intrinsics.areEqual(currentStatus, "01")) {
                    Intrinsics.checkNotNullExpressionValue(validation, "validation");
                    Intrinsics.checkNotNull(operationType);
                    this.addOperation(validation, operationType, operation, contacts, ong);
                } else if (Intrinsics.areEqual(currentStatus, "05") || Intrinsics.areEqual(currentStatus, "06") || Intrinsics.areEqual(currentStatus, "07") || Intrinsics.areEqual(currentStatus, "08") || Intrinsics.areEqual(currentStatus, "99")) {
                    // Failing statuses are added with code "13" only when there are several
                    // results. Example: a single result with status "06" adds nothing and sets
                    // error "06" on the operation.
                    if (validationResponse.getResults().size() > 1) {
                        Intrinsics.checkNotNullExpressionValue(validation, "validation");
                        Intrinsics.checkNotNull(operationType);
                        this.addOperation(validation, operationType, operation, contacts, ong);
                    } else {
                        this.setError(operation, validation.getStatus());
                    }
                }
            }

            return operation;
        }

        // Reached only with an empty results list.
        this.setError(operation, "99");
        return operation;
    }

    /**
     * Stores the request's fields first, so buildOperation reads the values of the latest validate
     * call even before its response arrives.
     */
    public final void validate(ValidationOperationRequest validationOperationRequest) {
        Intrinsics.checkNotNullParameter(validationOperationRequest, "validationOperationRequest");
        this.amount = validationOperationRequest.getAmount();
        this.reason = validationOperationRequest.getReason();
        this.type = validationOperationRequest.getOperationType();
        // Progress is shown on subscribe and hidden in doFinally, after either the response or the
        // error.
        io.reactivex.disposables.Disposable disposable = this.getApiService().createValidationOperation(validationOperationRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                ValidationViewModel.this.showProgress();
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ValidationViewModel.this.hideProgress();
            }
        }).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                ValidationOperationResponse response = (ValidationOperationResponse) o;
                Intrinsics.checkNotNullParameter(response, "response");
                // setValue needs the main thread, which observeOn provides.
                ValidationViewModel.this.validationResult.setValue(response);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable error = (Throwable) o;
                SharedHelpers.buildErrorMessage("Error en la llamada validar operacion: ", error);
                BaseViewModel baseViewModel = ValidationViewModel.this;
                Intrinsics.checkNotNullExpressionValue(error, "error");
                baseViewModel.handleError(error);
            }
        });
        this.compositeDisposable.add(disposable);
    }

    public ValidationViewModel() {
        // Starts with progress hidden until a validate request subscribes.
        this.hideProgress();
    }
}
