/*
 * Provides the display values for one operation on the detail screen, all taken from the
 * MultipleOperation held in the operation LiveData and mostly from its first detail. Each getter
 * reads that value again and fails with NullPointerException if it is unset. Most getters index
 * detail 0, so the details list must not be empty. The helpers isMultipleOperation, isRequestType,
 * isOngOperation and hasEmptyReceiverAlias choose the branches taken by the sender-name, reason,
 * action and state getters. A ParametersRepository backed by the app's Room database supplies the
 * flag that gates hasFytField.
 */
package app.operation.detail.action;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.ExtraField;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.util.AppSytezaBase;

import app.database.dao.ParameterDao;
import app.data.repository.ParametersRepository;
import app.scroll.loadmore.OperationState;
import app.groups.BindingAdapters;
import l.outline.shared.helpers.SharedHelpers;

import java.util.Collection;
import java.util.Iterator;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DetailOperationViewModel extends ViewModel {
   /**
    * Holds the operation on display; it must be set before any getter is called, and each getter
    * sees its current value at call time.
    */
   public final MutableLiveData<MultipleOperation> operation = new MutableLiveData<>();
   public final ParametersRepository repository;

   public DetailOperationViewModel() {
      AppSytezaBase context = AppSytezaBase.context;
      // Fails with NullPointerException while the application's static context is still null, so
      // this view model can only be built after that context is assigned.
      kotlin.jvm.internal.Intrinsics.checkNotNull(context);
      ParameterDao parameterDao = AppDatabase.Companion.getInstance(context).parametersDao();
      this.repository = new ParametersRepository(parameterDao);
   }

   public final String getOperationDate() {
      Object value = this.operation.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNull(value);
      String createdAt = ((MultipleOperation)value).getCreatedAt();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createdAt, "dateString");
      // Only the operation's createdAt is used, with the dd/MM/yyyy pattern; a null createdAt
      // fails the parameter check before formatting.
      return BindingAdapters.formatDate(createdAt, "dd/MM/yyyy");
   }

   /**
    * Chooses the name in priority order: a fixed string resource for multiple operations, then the
    * first detail's sender alias for RR and SR types, then the formatted receiver id if the
    * receiver alias is null or empty, and otherwise the receiver alias.
    */
   public final String getSenderName() {
      String senderName;
      if (this.isMultipleOperation()) {
         senderName = SharedHelpers.getResourceStringChecked(AppSytezaBase.context, R.string.detail_activities_multiple_send, "AppSytezaBase.context!!.r\u2026activities_multiple_send)");
      } else if (this.isRequestType()) {
         Object value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         senderName = ((MultipleOperation)value).getDetails().get(0).getSenderAlias();
      } else if (this.hasEmptyReceiverAlias()) {
         Object value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         senderName = BindingAdapters.formatReceiverId(((MultipleOperation)value).getDetails().get(0).getRecieverId());
      } else {
         Object value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         String recieverAlias = ((MultipleOperation)value).getDetails().get(0).getRecieverAlias();
         // Reached only after hasEmptyReceiverAlias returned false, so the alias is non-empty
         // here.
         kotlin.jvm.internal.Intrinsics.checkNotNull(recieverAlias);
         senderName = recieverAlias;
      }

      return senderName;
   }

   /**
    * Returns false without reading the operation while the repository's fyt flag is off; otherwise
    * it needs a detail with an extra field whose name is exactly FyT and whose value is exactly 1.
    */
   public final boolean hasFytField() {
      if (this.repository.getBoolean("fyt")) {
         Object value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         Collection extraFields = ((MultipleOperation)value).getDetails().get(0).getExtraFields();
         boolean isEmpty;
         // The scan is skipped only when the sole detail has no fields; otherwise every detail is scanned.
         if (extraFields != null && !extraFields.isEmpty()) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         // For example, with two details where only the second carries FyT with value 1, the size
         // test still opens the scan and the method returns true.
         if (!isEmpty || ((MultipleOperation)value).getDetails().size() > 1) {
            value = this.operation.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            Iterator<SimpleOperation> operations = ((MultipleOperation)value).getDetails().iterator();

            while(operations.hasNext()) {
               Iterable operationFields = operations.next().getExtraFields();
               // A detail with a null field list is skipped and the scan goes on to the next one.
               if (operationFields == null) continue;

               for (ExtraField field : (Iterable<ExtraField>)operationFields) {
                  if (kotlin.jvm.internal.Intrinsics.areEqual(field.getName(), "FyT") && kotlin.jvm.internal.Intrinsics.areEqual(field.getValue(), "1")) {
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * Offers at most one action, and only for a single operation whose first detail lists actions.
    * ANULAR comes before DENEGAR, which comes before DEVOLVER, so a list holding DEVOLVER and
    * ANULAR yields CANCEL; every other case returns NONE.
    */
   public final OperationAction getAvailableAction() {
      OperationAction action = OperationAction.NONE;
      Object value = this.operation.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNull(value);
      Collection actionsList = ((MultipleOperation)value).getDetails().get(0).getActionsList();
      boolean isEmpty;
      if (actionsList != null && !actionsList.isEmpty()) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (!isEmpty && !this.isMultipleOperation()) {
         value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         actionsList = ((MultipleOperation)value).getDetails().get(0).getActionsList();
         kotlin.jvm.internal.Intrinsics.checkNotNull(actionsList);
         if (actionsList.contains("ANULAR")) {
            action = OperationAction.CANCEL;
         } else {
            value = this.operation.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            actionsList = ((MultipleOperation)value).getDetails().get(0).getActionsList();
            kotlin.jvm.internal.Intrinsics.checkNotNull(actionsList);
            if (actionsList.contains("DENEGAR")) {
               action = OperationAction.REJECT;
            } else {
               value = this.operation.getValue();
               kotlin.jvm.internal.Intrinsics.checkNotNull(value);
               actionsList = ((MultipleOperation)value).getDetails().get(0).getActionsList();
               kotlin.jvm.internal.Intrinsics.checkNotNull(actionsList);
               if (actionsList.contains("DEVOLVER")) {
                  action = OperationAction.REFUND;
               }
            }
         }
      }

      return action;
   }

   /**
    * For an ONG receiver, the first detail's receiver alias is returned in place of a reason and
    * must be non-null. Otherwise the operation's reason is returned, or - when it is null or
    * empty.
    */
   public final String getReasonText() {
      String reasonText;
      if (this.isOngOperation()) {
         Object value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         reasonText = ((MultipleOperation)value).getDetails().get(0).getRecieverAlias();
         kotlin.jvm.internal.Intrinsics.checkNotNull(reasonText);
      } else {
         Object value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         CharSequence reason = ((MultipleOperation)value).getReason();
         boolean isEmpty;
         if (reason == null || reason.length() == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (isEmpty) {
            return "-";
         }

         value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         reasonText = ((MultipleOperation)value).getReason();
         kotlin.jvm.internal.Intrinsics.checkNotNull(reasonText);
      }

      return reasonText;
   }

   /**
    * Multiple operations are split only by type SS versus any other type and by the pending
    * counter. Single operations are split by type and the first detail's status, and an unmatched
    * type or status leaves None.
    */
   public final OperationState getOperationState() {
      OperationState state = OperationState.None;
      if (this.isMultipleOperation()) {
         Object value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         if (kotlin.jvm.internal.Intrinsics.areEqual(((MultipleOperation)value).getType(), "SS")) {
            value = this.operation.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            // The pending counter is a numeric string: 2 gives ISendMultiplePending, 0 gives
            // ISendMultipleAccepted, and a non-numeric value throws NumberFormatException.
            if (Integer.parseInt(((MultipleOperation)value).getPendingCounter()) > 0) {
               state = OperationState.ISendMultiplePending;
            } else {
               state = OperationState.ISendMultipleAccepted;
            }

            return state;
         }

         value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         if (Integer.parseInt(((MultipleOperation)value).getPendingCounter()) > 0) {
            state = OperationState.IRequestMultiplePending;
         } else {
            state = OperationState.IRequestMultipleAccepted;
         }

         return state;
      } else {
         Object value = this.operation.getValue();
         kotlin.jvm.internal.Intrinsics.checkNotNull(value);
         String type = ((MultipleOperation)value).getType();
         // The hash picks a branch and equals confirms it, since different strings can share a
         // hash; a type other than RR, RS, SR or SS returns None.
         switch(type.hashCode()) {
         case 2624:
            if (type.equals("RR")) {
               value = this.operation.getValue();
               kotlin.jvm.internal.Intrinsics.checkNotNull(value);
               // The six listed statuses all map to RequestToMeAccepted and PENDIENTE maps to
               // RequestToMePending; any other status keeps None.
               switch(((MultipleOperation)value).getDetails().get(0).getStatus()) {
               case "ACEPTADA":
               case "ANULADA":
               case "CADUCADA":
               case "CANCELADA":
               case "DENEGADA":
               case "DEVUELTA":
                  state = OperationState.RequestToMeAccepted;
                  break;
               case "PENDIENTE":
                  state = OperationState.RequestToMePending;
               default:
                  break;
               }
            }
            break;
         case 2625:
            if (type.equals("RS")) {
               value = this.operation.getValue();
               kotlin.jvm.internal.Intrinsics.checkNotNull(value);
               switch(((MultipleOperation)value).getDetails().get(0).getStatus()) {
               case "ACEPTADA":
               case "ANULADA":
               case "CADUCADA":
               case "CANCELADA":
               case "DENEGADA":
               case "DEVUELTA":
                  state = OperationState.IRequestSimpleAccepted;
                  break;
               case "PENDIENTE":
                  state = OperationState.IRequestSimplePending;
               default:
                  break;
               }
            }
            break;
         case 2655:
            if (type.equals("SR")) {
               value = this.operation.getValue();
               kotlin.jvm.internal.Intrinsics.checkNotNull(value);
               // Only these three statuses give ReciveAccepted; any other status keeps None.
               switch(((MultipleOperation)value).getDetails().get(0).getStatus()) {
               case "ACEPTADA":
               case "ANULADA":
               case "DEVUELTA":
                  state = OperationState.ReciveAccepted;
               default:
                  break;
               }
            }
            break;
         case 2656:
            if (type.equals("SS")) {
               value = this.operation.getValue();
               kotlin.jvm.internal.Intrinsics.checkNotNull(value);
               switch(((MultipleOperation)value).getDetails().get(0).getStatus()) {
               case "ACEPTADA":
               case "ANULADA":
               case "CADUCADA":
               case "CANCELADA":
               case "DEVUELTA":
                  // Within the listed statuses, an ONG receiver gives ISendONGAccepted instead of
                  // ISendSimpleAccepted; the status PENDIENTEA gives ISendSimplePending.
                  if (this.isOngOperation()) {
                     state = OperationState.ISendONGAccepted;
                  } else {
                     state = OperationState.ISendSimpleAccepted;
                  }
               default:
                  break;
               case "PENDIENTEA":
                  state = OperationState.ISendSimplePending;
               }
            }
         }

         return state;
      }
   }

   /**
    * The total counter is parsed as an integer: 1 counts as single, 2 or more as multiple, and a
    * non-numeric value throws NumberFormatException.
    */
   public final boolean isMultipleOperation() {
      Object value = this.operation.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNull(value);
      boolean isMultiple;
      if (Integer.parseInt(((MultipleOperation)value).getTotalCounter()) > 1) {
         isMultiple = true;
      } else {
         isMultiple = false;
      }

      return isMultiple;
   }

   /**
    * Looks only at the first detail; a null alias and an empty alias both count as empty.
    */
   public final boolean hasEmptyReceiverAlias() {
      Object value = this.operation.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNull(value);
      CharSequence recieverAlias = ((MultipleOperation)value).getDetails().get(0).getRecieverAlias();
      boolean isEmpty;
      if (recieverAlias == null || recieverAlias.length() == 0) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      return isEmpty;
   }

   // Receivers whose id starts with +999999999 are ONGs
   public final boolean isOngOperation() {
      Object value = this.operation.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNull(value);
      // The same prefix test RepeatOperationClickListener uses to choose its ONG branch, applied
      // to the first detail's receiver id.
      return kotlin.text.StringsKt.startsWith(((MultipleOperation)value).getDetails().get(0).getRecieverId(), "+999999999", false);
   }

   public final boolean isRequestType() {
      Object value = this.operation.getValue();
      kotlin.jvm.internal.Intrinsics.checkNotNull(value);
      String type = ((MultipleOperation)value).getType();
      boolean isRequest;
      // Only RR and SR count as requests; RS, SS and every other type return false.
      switch(type.hashCode()) {
      case 2624:
         if (type.equals("RR")) {
            isRequest = true;
            return isRequest;
         }
         break;
      case 2655:
         if (type.equals("SR")) {
            isRequest = true;
            return isRequest;
         }
      }

      isRequest = false;
      return isRequest;
   }
}
