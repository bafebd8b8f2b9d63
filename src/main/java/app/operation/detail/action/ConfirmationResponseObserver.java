/*
 * Reacts to the reply to a confirmation request sent from the detail screen. A result other than
 * "00" shows the connection error message. For "00", the activity's action type chooses between
 * two paths. Ordinals 1, 4 and 5 build a CreateOperation holding one follow-up action and open
 * ConfirmationActivity with it. Every other ordinal shows a toast, logs an analytics event, clears
 * the affected detail's actions and sets its status, then pushes the updated operation back into
 * the view model and the binding.
 */
package app.operation.detail.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationResponse;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.models.createOperation.ActionSyteza;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.models.createOperation.OperationSyteza;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import l.outline.shared.helpers.SharedHelpers;
import app.data.entity.ContactsEntity;
import app.enums.OperationType;
import app.groups.BindingAdapters;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;

public final class ConfirmationResponseObserver<T> implements Observer<ConfirmationOperationResponse> {
    public final DetailOperationActivity activity;

    public ConfirmationResponseObserver(DetailOperationActivity detailOperationActivity) {
        this.activity = detailOperationActivity;
    }

    @Override
    public void onChanged(ConfirmationOperationResponse confirmationOperationResponse) {
        // The result is compared with Objects.equals, so a null result falls to the error branch
        // instead of throwing.
        if (Objects.equals(confirmationOperationResponse.getResult(), "00")) {
            int i = DetailOperationActivity.getActionType(this.activity).ordinal();
            // Ordinals 1, 4 and 5 go on to ConfirmationActivity in the else branch; all others
            // update this screen here.
            if (i != 1 && i != 4 && i != 5) {
                int i3 = DetailOperationActivity.getActionType(this.activity).ordinal();
                Pair pair;
                // The pair holds the toast string id and the analytics event name. Ordinal 11
                // gives the reject toast with "Rechazar_Syteza", and 13 gives the invitation
                // cancel toast. Ordinal 3 and any other ordinal give the request cancel toast;
                // both cancel cases use "Cancelar_Syteza".
                if (i3 != 3) {
                    if (i3 != 11) {
                        if (i3 != 13) {
                            pair = new Pair(Integer.valueOf(R.string.activities_action_toast_requestCancelation_title), "Cancelar_Syteza");
                        } else {
                            pair = new Pair(Integer.valueOf(R.string.activities_action_toast_invitationCancelation_title), "Cancelar_Syteza");
                        }
                    } else {
                        pair = new Pair(Integer.valueOf(R.string.activities_action_toast_requestReject_title), "Rechazar_Syteza");
                    }
                } else {
                    pair = new Pair(Integer.valueOf(R.string.activities_action_toast_requestCancelation_title), "Cancelar_Syteza");
                }
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.activity.getApplicationContext(), ((Number) pair.getFirst()).intValue(), 1).show();
                String str3;
                // The category is "Simple" only for exactly one detail; zero or several details
                // give "Multiple".
                if (DetailOperationActivity.getOperation(this.activity).getDetails().size() == 1) {
                    str3 = "Simple";
                } else {
                    str3 = "Multiple";
                }
                String str;
                // Type "SS" is labelled "Invitación" and any other type "Solicitud". Joined with
                // the category, they form sytezaName, for example "Multiple-Invitación".
                if (Objects.equals(DetailOperationActivity.getOperation(this.activity).getType(), "SS")) {
                    str = "Invitación";
                } else {
                    str = "Solicitud";
                }
                AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
                FirebaseAnalytics firebaseAnalytics = AppSytezaBase.getFirebaseAnalytics();
                String eventName = (String) pair.getSecond();
                Bundle bundle = new Bundle();
                // sytezaValue is the amount as formatted by BindingAdapters.formatAmount, not the
                // raw string.
                String formatAmount = BindingAdapters.formatAmount(DetailOperationActivity.getOperation(this.activity).getAmount());
                bundle.putString("sytezaValue", formatAmount);
                // sytezaID is a new random UUID for every event, not the operation id. Repeat
                // events for one operation therefore get different ids.
                String uuid = UUID.randomUUID().toString();
                bundle.putString("sytezaID", uuid);
                bundle.putString("sytezaCategory", str3);
                bundle.putString("sytezaType", str);
                String str5 = str3 + "-" + str;
                bundle.putString("sytezaName", str5);
                firebaseAnalytics.logEvent(eventName, bundle);
                // For multiple operations the changed detail lives in one of two activity lists,
                // each backing its own RecyclerView. It is edited in that list, and that list's
                // adapter is set up again.
                if (DetailOperationActivity.getViewModel(this.activity).isMultipleOperation()) {
                    DetailOperationActivity detailOperationActivity = this.activity;
                    DetailOperationActivity listActivity;
                    ArrayList<SimpleOperation> arrayList;
                    RecyclerView recyclerView;
                    // The stored detail is found by equality in sytezaOperations first. -1 means it
                    // is in nonSytezaOperations, and if it is in neither list, get(-1) throws
                    // IndexOutOfBoundsException.
                    if (detailOperationActivity.sytezaOperations.indexOf(DetailOperationActivity.getSimpleOperation(detailOperationActivity)) == -1) {
                        DetailOperationActivity invitationActivity = this.activity;
                        ArrayList<SimpleOperation> operations = invitationActivity.nonSytezaOperations;
                        SimpleOperation simpleOperation = operations.get(operations.indexOf(DetailOperationActivity.getSimpleOperation(invitationActivity)));
                        ArrayList<String> actionsList = simpleOperation.getActionsList();
                        actionsList.clear();
                        Context context = AppSytezaBase.instance;
                        String string = context.getResources().getString(R.string.activities_cancel);
                        // The detail's actions are emptied and its status becomes the
                        // activities_cancel text, the same text the syteza branch uses.
                        simpleOperation.setStatus(string);
                        listActivity = this.activity;
                        arrayList = listActivity.nonSytezaOperations;
                        recyclerView = listActivity.findViewById(R.id.rv_contact_Nobizum);
                    } else {
                        DetailOperationActivity sytezaActivity = this.activity;
                        ArrayList<SimpleOperation> operations = sytezaActivity.sytezaOperations;
                        SimpleOperation simpleOperation2 = operations.get(operations.indexOf(DetailOperationActivity.getSimpleOperation(sytezaActivity)));
                        ArrayList<String> actionsList2 = simpleOperation2.getActionsList();
                        actionsList2.clear();
                        Context context2 = AppSytezaBase.instance;
                        String string = context2.getResources().getString(R.string.activities_cancel);
                        simpleOperation2.setStatus(string);
                        listActivity = this.activity;
                        arrayList = listActivity.sytezaOperations;
                        recyclerView = listActivity.findViewById(R.id.rv_contact_syteza);
                    }
                    // The list and RecyclerView chosen above are passed together, so the edited
                    // list is redrawn in its own view.
                    listActivity.setupAdapter(arrayList, recyclerView);
                    // notAcceptedCounter is kept as a decimal string that is parsed, incremented
                    // and written back, so "2" becomes "3". A non-numeric or null value throws
                    // NumberFormatException.
                    DetailOperationActivity.getOperation(this.activity).setNotAcceptedCounter(String.valueOf(Integer.parseInt(DetailOperationActivity.getOperation(this.activity).getNotAcceptedCounter()) + 1));
                } else {
                    // For a single operation the detail is found by equality in the operation's
                    // own details. If it is absent, indexOf gives -1 and get throws
                    // IndexOutOfBoundsException.
                    SimpleOperation simpleOperation3 = (SimpleOperation) DetailOperationActivity.getOperation(this.activity).getDetails().get(DetailOperationActivity.getOperation(this.activity).getDetails().indexOf(DetailOperationActivity.getSimpleOperation(this.activity)));
                    ArrayList<String> actionsList3 = simpleOperation3.getActionsList();
                    actionsList3.clear();
                    // The cancel actions, PendingSendCancelation and RequestCancelation, show the
                    // cancel text; any other action type reaching this line shows the reject text.
                    simpleOperation3.setStatus(DetailOperationActivity.getActionType(this.activity) != OperationType.PendingSendCancelation
                            && DetailOperationActivity.getActionType(this.activity) != OperationType.RequestCancelation
                            ? SharedHelpers.getResourceString(AppSytezaBase.instance, R.string.activities_reject)
                            : SharedHelpers.getResourceString(AppSytezaBase.instance, R.string.activities_cancel)
                            );
                }
                DetailOperationViewModel viewModel = DetailOperationActivity.getViewModel(this.activity);
                MultipleOperation operation = DetailOperationActivity.getOperation(this.activity);
                // Pushing the edited operation through the view model's operation value and
                // binding the view model again make the detail screen show the new status.
                viewModel.operation.setValue(operation);
                DetailOperationActivity.getBinding(this.activity).setOperationViewModel(DetailOperationActivity.getViewModel(this.activity));
            } else {
                // The follow-up CreateOperation carries the original amount and reason, the fees
                // from this reply, the first detail's operation id, an empty list filled below,
                // and TransferType.Send.
                CreateOperation createOperation = new CreateOperation(DetailOperationActivity.getOperation(this.activity).getAmount(), DetailOperationActivity.getOperation(this.activity).getReason(), confirmationOperationResponse.getFees(), ((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getOperationId(), null, new java.util.ArrayList<>(), app.enums.TransferType.Send);
                int i3 = DetailOperationActivity.getActionType(this.activity).ordinal();
                String str2;
                ContactsEntity contactsEntity;
                // Ordinals 1 and 4 address the first detail's sender, using its alias and id for
                // the contact. Ordinal 5 addresses its receiver, whose id fills both of the
                // contact's first two fields.
                if (i3 != 1 && i3 != 4) {
                    str2 = ((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getRecieverId();
                    ((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getRecieverAlias();
                    ((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getRecieverAlias();
                    String recieverId = ((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getRecieverId();
                    contactsEntity = new ContactsEntity(recieverId, ((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getRecieverId(), null, true, "N", 0, null, null, 128);
                } else {
                    str2 = ((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getSenderId();
                    contactsEntity = new ContactsEntity(((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getSenderAlias(), ((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getSenderId(), null, true, "N", 0, null, null, 128);
                }
                // The action reuses the operation id, the chosen counterparty id and the code of
                // the stored action type.
                ActionSyteza actionSyteza = new ActionSyteza(((SimpleOperation) SharedHelpers.getOperationDetail(this.activity, 0)).getOperationId(), str2, DetailOperationActivity.getActionType(this.activity).code);
                OperationSyteza operationSyteza = new OperationSyteza(contactsEntity, null, actionSyteza);
                createOperation.getOperationsSyteza().add(operationSyteza);
                // The built CreateOperation reaches ConfirmationActivity as the "listOperation"
                // extra, so it must be a type Intent.putExtra accepts.
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ConfirmationActivity.class).putExtra("listOperation", createOperation));
            }
        } else {
            // Any result other than "00" goes to onConfirmationChanged with the connection error
            // string, the same method MessageObserver calls.
            DetailOperationActivity.onConfirmationChanged(this.activity, Integer.valueOf(R.string.error_conection));
        }
    }
}
