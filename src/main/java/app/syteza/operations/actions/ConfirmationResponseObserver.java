/*
 * Reacts to the response of an operation confirmation on the operations screen. A result other
 * than "00" shows a connection error. On success, the fragment's current action type picks the
 * path. Ordinals 1, 4 and 5 build a CreateOperation from the first detail of the fragment's
 * operation and open ConfirmationActivity with it. Every other ordinal reloads the operation list,
 * shows a toast and logs an analytics event describing the operation.
 */
package app.syteza.operations.actions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationResponse;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.models.createOperation.ActionSyteza;
import es.syteza.appbizum.models.createOperation.CreateOperation;
import es.syteza.appbizum.models.createOperation.OperationSyteza;
import es.syteza.appbizum.ui.confirmation.ConfirmationActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import app.data.entity.ContactsEntity;
import app.groups.BindingAdapters;

import java.util.Objects;
import java.util.UUID;

import androidx.lifecycle.Observer;

import l.outline.shared.helpers.SharedHelpers;

import kotlin.Pair;

public final class ConfirmationResponseObserver<T> implements Observer<ConfirmationOperationResponse> {
    public final OperationsFragment fragment;

    public ConfirmationResponseObserver(OperationsFragment operationsFragment) {
        this.fragment = operationsFragment;
    }

    @Override
    public void onChanged(ConfirmationOperationResponse confirmationOperationResponse) {
        // Only "00" counts as success; Objects.equals makes any other value, null included, take
        // the error branch.
        if (Objects.equals(confirmationOperationResponse.getResult(), "00")) {
            int ordinal = OperationsFragment.access$getActionType$p(this.fragment).ordinal();
            // These are positions in the action type enum, so reordering its constants changes
            // which branch runs.
            if (ordinal != 1 && ordinal != 4 && ordinal != 5) {
                // Empty start and end dates are the same arguments RefreshListener passes when no
                // date range is set.
                OperationsFragment.access$getViewModel$p(this.fragment).loadOperations("", "");
                int actionOrdinal = OperationsFragment.access$getActionType$p(this.fragment).ordinal();
                Pair<Integer, String> eVar;
                // Ordinal 11 uses the request-reject title with event Rechazar_Syteza. Ordinal 13
                // uses the invitation-cancelation title with Cancelar_Syteza. Ordinal 3 and every
                // other ordinal reaching here use the request-cancelation title with
                // Cancelar_Syteza.
                if (actionOrdinal != 3) {
                    if (actionOrdinal != 11) {
                        if (actionOrdinal != 13) {
                            eVar = new Pair<>(R.string.activities_action_toast_requestCancelation_title, "Cancelar_Syteza");
                        } else {
                            eVar = new Pair<>(R.string.activities_action_toast_invitationCancelation_title, "Cancelar_Syteza");
                        }
                    } else {
                        eVar = new Pair<>(R.string.activities_action_toast_requestReject_title, "Rechazar_Syteza");
                    }
                } else {
                    eVar = new Pair<>(R.string.activities_action_toast_requestCancelation_title, "Cancelar_Syteza");
                }
                // The duration 1 equals Toast.LENGTH_LONG, and the first half of the pair is used
                // as a string resource id.
                Toast.makeText(this.fragment.getContext(), ((Number) eVar.getFirst()).intValue(), 1).show();
                String str8;
                // One detail gives Simple and any other count gives Multiple. Combined with type
                // "SS", this makes a sytezaName such as Simple-Invitación, and with any other
                // type, Multiple-Solicitud.
                if (OperationsFragment.access$getOperation$p(this.fragment).getDetails().size() == 1) {
                    str8 = "Simple";
                } else {
                    str8 = "Multiple";
                }
                String type;
                if (Objects.equals(OperationsFragment.access$getOperation$p(this.fragment).getType(), "SS")) {
                    type = "Invitaci\u00f3n";
                } else {
                    type = "Solicitud";
                }
                FirebaseAnalytics analytics = AppSytezaBase.getAnalytics();
                String eventName = (String) eVar.getSecond();
                Bundle bundle = new Bundle();
                String amount = BindingAdapters.formatAmount(OperationsFragment.access$getOperation$p(this.fragment).getAmount());
                bundle.putString("sytezaValue", amount);
                // sytezaID is a fresh random UUID for each event, not the operation id.
                String uuid = UUID.randomUUID().toString();
                bundle.putString("sytezaID", uuid);
                bundle.putString("sytezaCategory", str8);
                bundle.putString("sytezaType", type);
                String str9 = str8 + "-" + type;
                bundle.putString("sytezaName", str9);
                analytics.logEvent(eventName, bundle);
            } else {
                // Fees come from this response, while amount, reason and operation id come from
                // the fragment's operation and its first detail. The operation list starts empty
                // and gets exactly one entry below.
                CreateOperation createOperation = new CreateOperation(this.fragment.getOperation().getAmount(), this.fragment.getOperation().getReason(), confirmationOperationResponse.getFees(), ((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getOperationId(), null, new java.util.ArrayList<>(), app.enums.TransferType.Send);
                int actionOrdinal = OperationsFragment.access$getActionType$p(this.fragment).ordinal();
                String str;
                ContactsEntity contactsEntity;
                // Ordinals 1 and 4 target the sender of the first detail, and ordinal 5 the
                // receiver. The receiver contact takes the receiver id for both of its first two
                // arguments, while the sender contact takes the sender alias and then the sender
                // id.
                if (actionOrdinal != 1 && actionOrdinal != 4) {
                    str = ((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getRecieverId();
                    ((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getRecieverAlias();
                    ((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getRecieverAlias();
                    String recieverId = ((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getRecieverId();
                    contactsEntity = new ContactsEntity(recieverId, ((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getRecieverId(), null, true, "N", 0, null, null, 128);
                } else {
                    str = ((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getSenderId();
                    contactsEntity = new ContactsEntity(((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getSenderAlias(), ((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getSenderId(), null, true, "N", 0, null, null, 128);
                }
                // Pairs the first detail's operation id with the chosen counterpart id and the
                // code of the current action type.
                ActionSyteza actionSyteza = new ActionSyteza(((SimpleOperation) SharedHelpers.getHolderDetail(this.fragment, 0)).getOperationId(), str, this.fragment.getActionType().code);
                OperationSyteza operationSyteza = new OperationSyteza(contactsEntity, null, actionSyteza);
                createOperation.getOperationsSyteza().add(operationSyteza);
                Fragment operationsFragment = this.fragment;
                // The finished CreateOperation is passed to ConfirmationActivity under the
                // listOperation extra key.
                Intent intent = new Intent(operationsFragment.getContext(), ConfirmationActivity.class);
                intent.putExtra("listOperation", createOperation);
                operationsFragment.startActivity(intent);
            }
        } else {
            OperationsFragment.access$showConfirmation(this.fragment, R.string.error_conection);
        }
    }
}
