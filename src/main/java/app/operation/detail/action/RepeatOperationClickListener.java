/*
 * Repeats the operation shown on the detail screen. A click stores a RepeatOperationDialogAction
 * on the activity and opens a confirmation dialog with the repeat title and message. If the first
 * receiver id has the ONG prefix, the action opens SendOngActivity with the amount and the
 * matching ONG row. Otherwise it opens SendRequestActivity with the amount, the reason, the repeat
 * type and one contact for each detail's receiver. Both database reads run synchronously on the
 * thread that runs the action.
 */
package app.operation.detail.action;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.ui.ongs.sendOng.SendOngActivity;
import es.syteza.appbizum.ui.operations.detailOperation.DetailOperationActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import app.database.dao.ContactsOperationDao;
import app.database.dao.ContactsOperationDaoImpl;
import app.database.dao.OngDao;
import app.database.dao.OngDaoImpl;
import app.data.entity.ContactsEntity;
import app.data.entity.OngEntity;
import app.enums.TransferType;
import app.groups.BindingAdapters;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class RepeatOperationClickListener implements View.OnClickListener {
   public final DetailOperationActivity activity;

   public RepeatOperationClickListener(DetailOperationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DetailOperationActivity detailActivity = this.activity;
      // The action is assigned before the dialog is shown, replacing any earlier confirmListener
      // on the activity.
      detailActivity.confirmListener = new RepeatOperationDialogAction();
      DetailOperationActivity.showCancelConfirmDialog(detailActivity, R.string.activities_action_alert_repeatOperation_title, R.string.activities_action_alert_repeatOperation_message);
   }

   // Opens the send screen again with the data of the shown operation
   final class RepeatOperationDialogAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function2<android.content.DialogInterface, Integer, kotlin.Unit> {
      public RepeatOperationDialogAction() {
         super(2);
      }

      @Override
      public kotlin.Unit invoke(DialogInterface dialog, Integer p2) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
         // Receivers whose id starts with +999999999 are ONGs
         if (kotlin.text.StringsKt.startsWith(DetailOperationActivity.getOperation(RepeatOperationClickListener.this.activity).getDetails().get(0).getRecieverId(), "+999999999", false)) {
            AppSytezaBase context = AppSytezaBase.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            OngDao ongsDao = AppDatabase.getInstance(context).ongDao();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ongsDao, "ongsDao");
            String recieverId = DetailOperationActivity.getOperation(RepeatOperationClickListener.this.activity).getDetails().get(0).getRecieverId();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recieverId, "id");
            OngDaoImpl ongDaoImpl = (OngDaoImpl)ongsDao;
            // One bound parameter, the receiver id, which is compared against the id column.
            androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from ongs WHERE id = ?", 1);
            query.bindString(1, recieverId);
            // Room's guard that rejects this blocking read inside a suspending transaction.
            ongDaoImpl.database.assertNotSuspendingTransaction();
            androidx.room.RoomDatabase database = ongDaoImpl.database;
            OngEntity ongOperation = null;
            Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);

            try {
               // Each lookup throws IllegalArgumentException if the ongs result lacks the column.
               int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int aliasIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "alias");
               // Only the first matching row is used; if no row matches, ongOperation stays null
               // and the intent carries a null ongOperation extra.
               if (cursor.moveToFirst()) {
                  String id = cursor.getString(idIndex);
                  String name = cursor.getString(nameIndex);
                  String alias = cursor.getString(aliasIndex);
                  ongOperation = new OngEntity(id, name, alias);
               }
            } finally {
               // Runs even when a column lookup throws, so the cursor is always closed and the
               // query is released back to Room.
               cursor.close();
               query.release();
            }

            Intent intent = new Intent(RepeatOperationClickListener.this.activity, SendOngActivity.class);
            // The amount is taken from the whole operation, not from a detail.
            intent.putExtra("amount", DetailOperationActivity.getOperation(RepeatOperationClickListener.this.activity).getAmount());
            intent.putExtra("ongOperation", ongOperation);
            RepeatOperationClickListener.this.activity.startActivity(intent);
         } else {
            AppSytezaBase context = AppSytezaBase.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            ContactsOperationDao contactsDao = AppDatabase.getInstance(context).contactsDao();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contactsDao, "contactsDao");
            Iterable details = DetailOperationActivity.getOperation(RepeatOperationClickListener.this.activity).getDetails();
            // The capacity is the details count when details is a Collection and 10 otherwise; the
            // loop keeps the details order, so the receiver ids line up with the details.
            ArrayList listNumbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(details, 10));

            for (SimpleOperation simpleOperation : (Iterable<SimpleOperation>)details) {
               listNumbers.add(simpleOperation.getRecieverId());
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listNumbers, "listNumbers");
            ArrayList contactsList = new ArrayList<>();

            for (String number : (ArrayList<String>)listNumbers) {
               ContactsEntity contact = ((ContactsOperationDaoImpl)contactsDao).findByNumber(number);
               if (contact == null) {
                  // A number with no stored contact gets a placeholder built from the number
                  // itself, so each receiver id yields exactly one list entry.
                  contact = new ContactsEntity(number, number, null, true, "N", 0, null, null, 128);
               }

               contactsList.add(contact);
            }

            TransferType transferType;
            // Only type SS repeats as a send; RR, RS, SR and any other type repeat as a request.
            if (kotlin.jvm.internal.Intrinsics.areEqual(DetailOperationActivity.getOperation(RepeatOperationClickListener.this.activity).getType(), "SS")) {
               transferType = TransferType.SendRepeat;
            } else {
               transferType = TransferType.RequestRepeat;
            }

            Intent intent = new Intent(RepeatOperationClickListener.this.activity, SendRequestActivity.class);
            intent.putExtra("amount", DetailOperationActivity.getOperation(RepeatOperationClickListener.this.activity).getAmount());
            intent.putExtra("listContacts", contactsList);
            // The reason is passed as stored, including when it is null.
            intent.putExtra("reason", DetailOperationActivity.getOperation(RepeatOperationClickListener.this.activity).getReason());
            intent.putExtra("type", transferType);
            RepeatOperationClickListener.this.activity.startActivity(intent);
         }

         return kotlin.Unit.INSTANCE;
      }
   }
}
