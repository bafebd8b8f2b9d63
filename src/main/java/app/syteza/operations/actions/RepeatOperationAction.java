/*
 * Handles the repeat button. After confirmation it opens a new send flow prefilled from the row's
 * operation. If the first detail's receiver id starts with a fixed prefix, it looks that id up in
 * the ongs table and starts SendOngActivity with the amount and the entity found. Otherwise it
 * maps every detail's receiver id to a stored contact or a placeholder, and starts
 * SendRequestActivity with the amount, contacts, reason and a send or request repeat type. All
 * database reads run synchronously on the thread that runs the callback.
 */
package app.syteza.operations.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import app.groups.BindingAdapters;
import app.database.dao.ContactsOperationDao;
import app.database.dao.ContactsOperationDaoImpl;
import app.database.dao.OngDao;
import app.database.dao.OngDaoImpl;
import app.data.entity.ContactsEntity;
import app.data.entity.OngEntity;
import app.enums.TransferType;
import app.scroll.loadmore.MultipleOperationAdapter;
import app.scroll.loadmore.SwipeActionCallback;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.MultipleOperation;
import es.syteza.appbizum.bizumservices.models.operations.SimpleOperation;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.ui.ongs.sendOng.SendOngActivity;
import es.syteza.appbizum.ui.send_request.SendRequestActivity;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RepeatOperationAction implements SwipeActionCallback.OnButtonClickListener {
    /**
     * Swipe callback whose fragment holds onConfirm and operation and starts the next screen.
     */
    public final OperationAdapter adapter;
    /**
     * Row holder supplying the operation to repeat.
     */
    public final MultipleOperationAdapter.MultipleOperationViewHolder state;

    @Override
    public void onClick(int pos) {
        OperationsFragment fragment = this.adapter.fragment;
        final class RepeatConfirmation extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
            public RepeatConfirmation() {
                super(2);
            }

            @Override
            public Unit invoke(DialogInterface dialogInterface, Integer num) {
                OperationsFragment operationsFragment = RepeatOperationAction.this.adapter.fragment;
                MultipleOperation mulitpleOperation = RepeatOperationAction.this.state.viewModel.operationLiveData.getValue();
                // Throws if the row has no operation when the callback runs.
                Intrinsics.checkNotNull(mulitpleOperation);
                operationsFragment.operation = mulitpleOperation;
                // Only the first detail's receiver id decides between the ongs path and the
                // contacts path for the whole operation.
                if (kotlin.text.StringsKt.startsWith(((SimpleOperation) RepeatOperationAction.this.adapter.fragment.getOperation().getDetails().get(0)).getRecieverId(),
                        "+999999999", false)) {
                    AppDatabase.Companion companion = AppDatabase.Companion;
                    AppSytezaBase instance = AppSytezaBase.instance;
                    Intrinsics.checkNotNull(instance);
                    OngDao ongDao = companion.getInstance(instance).ongDao();
                    String recieverId = ((SimpleOperation) OperationsFragment.getOperation(RepeatOperationAction.this.adapter.fragment).getDetails().get(0)).getRecieverId();
                    // The cast to the generated implementation gives access to its database field
                    // so the query can be run here directly.
                    OngDaoImpl ongDaoImpl = (OngDaoImpl) ongDao;
                    // One bind slot: acquire takes the argument count, and the receiver id fills
                    // slot 1.
                    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from ongs WHERE id = ?", 1);
                    query.bindString(1, recieverId);
                    // Room's check that fails if called from inside a suspending transaction.
                    ongDaoImpl.database.assertNotSuspendingTransaction();
                    androidx.room.RoomDatabase database = ongDaoImpl.database;
                    OngEntity ongItem = null;
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                    try {
                        // Each lookup throws if the column is missing, before any row is read.
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int aliasIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                        // Only the first row is used; with no match ongItem stays null, and that
                        // null is still put in the intent.
                        if (cursor.moveToFirst()) {
                            String id = cursor.getString(idIndex);
                            String name = cursor.getString(nameIndex);
                            String alias = cursor.getString(aliasIndex);
                            ongItem = new OngEntity(id, name, alias);
                        }
                    } finally {
                        // Runs even if reading throws, so the cursor is closed and the query
                        // released back to Room.
                        cursor.close();
                        query.release();
                    }
                    Intent intent = new Intent(RepeatOperationAction.this.adapter.fragment.getContext(), SendOngActivity.class);
                    intent.putExtra("amount", OperationsFragment.getOperation(RepeatOperationAction.this.adapter.fragment).getAmount());
                    intent.putExtra("ongOperation", ongItem);
                    RepeatOperationAction.this.adapter.fragment.startActivity(intent);
                } else {
                    AppDatabase.Companion companion = AppDatabase.Companion;
                    AppSytezaBase instance = AppSytezaBase.instance;
                    Intrinsics.checkNotNull(instance);
                    ContactsOperationDao contactsDao = companion.getInstance(instance).contactsDao();
                    Iterable details = OperationsFragment.getOperation(RepeatOperationAction.this.adapter.fragment).getDetails();
                    // Pre-sized to the details count (10 when the iterable has no size); it holds
                    // one receiver id per detail, in order.
                    ArrayList<String> listNumbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(details, 10));
                    for (SimpleOperation operation : (Iterable<SimpleOperation>) details) {
                        listNumbers.add(operation.getRecieverId());
                    }
                    ArrayList<ContactsEntity> listContacts = new ArrayList<>();
                    for (String number : listNumbers) {
                        // One lookup per number, so duplicate receiver ids give duplicate
                        // contacts.
                        ContactsEntity contact = ((ContactsOperationDaoImpl) contactsDao).findByNumber(number);
                        // Numbers without a stored contact get a placeholder entry.
                        if (contact == null) {
                            contact = new ContactsEntity(number, number, null, true, "N", 0, null, null, 128);
                        }
                        listContacts.add(contact);
                    }
                    // Example: type "SS" gives SendRepeat; any other type, including null, gives
                    // RequestRepeat, since areEqual handles null.
                    TransferType transferType = Intrinsics.areEqual(OperationsFragment.getOperation(RepeatOperationAction.this.adapter.fragment).getType(), "SS") ? TransferType.SendRepeat
                            : TransferType.RequestRepeat;
                    Intent intent = new Intent(RepeatOperationAction.this.adapter.fragment.getContext(), SendRequestActivity.class);
                    intent.putExtra("amount", OperationsFragment.getOperation(RepeatOperationAction.this.adapter.fragment).getAmount());
                    // An ArrayList matches putExtra's Serializable overload, so each
                    // ContactsEntity must serialize as well.
                    intent.putExtra("listContacts", listContacts);
                    intent.putExtra("reason", OperationsFragment.getOperation(RepeatOperationAction.this.adapter.fragment).getReason());
                    intent.putExtra("type", transferType);
                    RepeatOperationAction.this.adapter.fragment.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
        }

        // Replaces any earlier onConfirm, so the next confirmation repeats this row.
        fragment.onConfirm = new RepeatConfirmation();
        OperationsFragment.showFilterDialog(fragment, R.string.activities_action_alert_repeatOperation_title,
                R.string.activities_action_alert_repeatOperation_message);
    }

    /**
     * OperationAdapter creates one per repeat button it adds.
     */
    public RepeatOperationAction(OperationAdapter operationAdapter, MultipleOperationAdapter.MultipleOperationViewHolder multipleOperationViewHolder) {
        this.adapter = operationAdapter;
        this.state = multipleOperationViewHolder;
    }
}
