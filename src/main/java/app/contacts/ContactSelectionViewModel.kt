package app.contacts

import android.provider.ContactsContract
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import es.syteza.appbizum.bizumservices.models.contacts.ContactsBody
import es.syteza.appbizum.bizumservices.models.contacts.translate.ContactsTranslateDTO
import es.syteza.appbizum.bizumservices.models.pending_check.PendingCheckResponse
import es.syteza.appbizum.database.AppDatabase
import app.database.dao.ContactsOperationDaoImpl
import app.data.entity.ContactsEntity
import app.data.repository.ContactsRepository
import app.base.BaseViewModel
import app.groups.BindingAdapters.isValidNumber
import app.contacts.list.ContactListAdapter
import app.contacts.list.ContactSelectionAdapter
import es.syteza.appbizum.util.AppSytezaBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

/** The DAO's Room database, under the name the cursor queries below use. */
private val ContactsOperationDaoImpl.db get() = database

/** Room's cursor helpers (Kotlin top-level functions, seen from Java as DBUtil and CursorUtil). */
private object DBUtil {
    fun query(db: androidx.room.RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery, maybeCopy: Boolean, signal: android.os.CancellationSignal?) =
            androidx.room.util.query(db, query, maybeCopy, signal)
}

private object CursorUtil {
    fun getColumnIndexOrThrow(cursor: android.database.Cursor, name: String) = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}

class ContactSelectionViewModel(@JvmField var contactListAdapter: ContactListAdapter,
                                var contactListSelectedAdapter: ContactSelectionAdapter) : BaseViewModel() {
    @JvmField
    val deviceContacts = ArrayList<ContactsEntity>()
    @JvmField
    val contactsRepository: ContactsRepository =
            ContactsRepository(AppDatabase.getInstance(AppSytezaBase.getInstance()!!).contactsDao())

    @JvmField
    val contactsLive = MediatorLiveData<List<ContactsEntity>>()
    @JvmField
    val selectedContactsLive: MutableLiveData<List<ContactsEntity>> = MediatorLiveData()
    @JvmField
    val sytezaContactsLive: MutableLiveData<ArrayList<ContactsEntity>> = MediatorLiveData()
    @JvmField
    val pendingCheckLive = MutableLiveData<PendingCheckResponse>()
    @JvmField
    val selectedContacts = ArrayList<ContactsEntity>()

    init {
        // If stored rows exist, they are shown without reading the device contacts or calling
        // sendContacts. The pending check runs in both cases.
        if (getAllContacts().isNotEmpty()) {
            contactsLive.value = getAllContacts()
            hideProgress()
        }
        else {
            loadDeviceContacts()
        }
        compositeDisposable.add(apiService.fetchPendingChecks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(Consumer {  }).doFinally {  }.subscribe(
                PendingCheckConsumer<Any>(this@ContactSelectionViewModel), PendingErrorConsumer<Any>()))
    }

    fun resetSelectTypes() {
        // Sections also hold non-contact items, hence the type check. The adapter is not notified
        // here, so the caller has to refresh it.
        for (contact in contactListAdapter.originalSections) {
            if (contact is ContactsEntity) {
                contact.setSelectType("N")
            }
        }
    }

    fun setContactSelected(contact: ContactsEntity, refresh: Boolean) {
        // The lookup uses equals, and the change is applied to the adapter's own instance, not to
        // the argument.
        val position = contactListAdapter.originalSections.indexOf(contact)
        if (position != -1) {
            val iterContact = contactListAdapter.originalSections[position] as ContactsEntity
            iterContact.setSelectType("N")
            // With refresh false, the list shows the old state until someone notifies the adapter.
            if (refresh) {
                contactListAdapter.notifyDataSetChanged()
            }
        }
    }

    fun toggleSelectionMode() {
        // The mode affects every row, so the whole list is rebound.
        contactListAdapter.selectionMode = !contactListAdapter.selectionMode
        contactListAdapter.notifyDataSetChanged()
    }

    fun loadDeviceContacts() {
        val phones = AppSytezaBase.getInstance()!!.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")
        while (phones!!.moveToNext()) {
            val name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            val phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            // Keeps only digits and '+'. For example, "(612) 34-56 78" becomes "612345678" and
            // "+34 612 345 678" becomes "+34612345678".
            var number = Pattern.compile("[^0-9+]+").matcher(phoneNumber).replaceAll("")
            // Numbers that already carry '+' are kept as they are, without validation.
            if (!number.contains("+")) {
                // Valid local numbers get the +34 prefix, the rest are skipped
                number = if (isValidNumber(number)) "+34" + number else continue
            }
            val contact = ContactsEntity(name, number, phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)), false, "N", 0, null, null)
            deviceContacts.add(contact)
        }
        phones.close()

        // One contact can hold the same number more than once. The request sends each number only
        // once, in first-seen order.
        val contactsNumbers = ArrayList<String>()
        for (contact in deviceContacts) {
            if (!contactsNumbers.contains(contact.number))
                contactsNumbers.add(contact.number)
        }

        val contactsBody = ContactsBody(contactsNumbers)

        compositeDisposable.add(apiService.uploadContacts(contactsBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                Consumer { showProgress() }).doFinally {
            // This runs after both success and error, so the spinner is always cleared and the
            // list refreshed.
            hideProgress()
            refresh()
        }.subscribe(
                ContactsResponseConsumer<Any>(this@ContactSelectionViewModel), ContactsErrorConsumer<Any>(this@ContactSelectionViewModel)))
    }

    fun getSytezaContacts(): List<ContactsEntity> {
        val dao = contactsRepository.contactsDao as ContactsOperationDaoImpl
        // The subquery picks the three rows with the most operations, newer updateAt first on
        // ties, the same ordering and limit getFrequentContacts uses. Those rows are left out
        // here. Rows with selectType 'G' are never returned.
        val query = RoomSQLiteQuery.acquire("SELECT * from contactsOperations where isSyteza = 1 and selectType != 'G' and number not in (SELECT number from contactsOperations where numberOperations > 0 ORDER by numberOperations DESC, updateAt DESC LIMIT 3) order by name COLLATE UNICODE ASC",
                0)
        // Room runs this query on the calling thread, so it must not be inside a suspending
        // transaction.
        dao.db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(dao.db, query, false, null)
        return try {
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number")
            val imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl")
            val isSytezaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSyteza")
            val selectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectType")
            val numberOperationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOperations")
            val updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt")
            val uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid")
            val list = ArrayList<ContactsEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val number = cursor.getString(numberIndex)
                val imageUrl = cursor.getString(imageUrlIndex)
                val isSyteza = cursor.getInt(isSytezaIndex) != 0
                val selectType = cursor.getString(selectTypeIndex)
                val numberOperations = cursor.getInt(numberOperationsIndex)
                // getLong gives 0 for SQL NULL, so isNull is checked first to keep a missing
                // updateAt as null.
                val updateAt = if (cursor.isNull(updateAtIndex)) null else cursor.getLong(updateAtIndex)
                val uuid = cursor.getString(uuidIndex)
                list.add(ContactsEntity(name, number, imageUrl, isSyteza, selectType, numberOperations, updateAt, uuid))
            }
            list
        } finally {
            // Runs even when getColumnIndexOrThrow throws on a missing column, so the cursor is
            // closed and the pooled query is released.
            cursor.close()
            query.release()
        }
    }

    fun getFrequentContacts(): List<ContactsEntity> {
        val dao = contactsRepository.contactsDao as ContactsOperationDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * from contactsOperations where numberOperations > 0 and selectType != 'G' ORDER by numberOperations DESC, updateAt DESC LIMIT 3",
                0)
        dao.db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(dao.db, query, false, null)
        return try {
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number")
            val imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl")
            val isSytezaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSyteza")
            val selectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectType")
            val numberOperationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOperations")
            val updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt")
            val uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid")
            val list = ArrayList<ContactsEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val number = cursor.getString(numberIndex)
                val imageUrl = cursor.getString(imageUrlIndex)
                val isSyteza = cursor.getInt(isSytezaIndex) != 0
                val selectType = cursor.getString(selectTypeIndex)
                val numberOperations = cursor.getInt(numberOperationsIndex)
                val updateAt = if (cursor.isNull(updateAtIndex)) null else cursor.getLong(updateAtIndex)
                val uuid = cursor.getString(uuidIndex)
                list.add(ContactsEntity(name, number, imageUrl, isSyteza, selectType, numberOperations, updateAt, uuid))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getAllContacts(): List<ContactsEntity> {
        val dao = contactsRepository.contactsDao as ContactsOperationDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * from contactsOperations where selectType != 'G'  order by name COLLATE UNICODE ASC",
                0)
        dao.db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(dao.db, query, false, null)
        return try {
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number")
            val imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl")
            val isSytezaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSyteza")
            val selectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectType")
            val numberOperationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOperations")
            val updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt")
            val uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid")
            val list = ArrayList<ContactsEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val number = cursor.getString(numberIndex)
                val imageUrl = cursor.getString(imageUrlIndex)
                val isSyteza = cursor.getInt(isSytezaIndex) != 0
                val selectType = cursor.getString(selectTypeIndex)
                val numberOperations = cursor.getInt(numberOperationsIndex)
                val updateAt = if (cursor.isNull(updateAtIndex)) null else cursor.getLong(updateAtIndex)
                val uuid = cursor.getString(uuidIndex)
                list.add(ContactsEntity(name, number, imageUrl, isSyteza, selectType, numberOperations, updateAt, uuid))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun refresh() {
        contactsLive.value = getAllContacts()
    }

    fun addSelectedContact(contact: ContactsEntity) {
        // selectedContacts and the adapter's contactList are kept in step. Both must be changed on
        // every add, remove and clear.
        selectedContacts.add(contact)
        // The same list instance is posted every time, so observers see it already mutated.
        selectedContactsLive.value = selectedContacts
        contactListSelectedAdapter.contactList.add(contact)
        contactListSelectedAdapter.notifyDataSetChanged()
    }

    fun removeSelectedContact(contact: ContactsEntity) {
        // Only the first element equal to the contact is removed from each list.
        selectedContacts.remove(contact)
        selectedContactsLive.value = selectedContacts
        contactListSelectedAdapter.contactList.remove(contact)
        contactListSelectedAdapter.notifyDataSetChanged()
    }

    fun clearSelectedContacts() {
        selectedContacts.clear()
        selectedContactsLive.value = selectedContacts
        contactListSelectedAdapter.contactList.clear()
        contactListSelectedAdapter.notifyDataSetChanged()
    }

    fun classifyContacts(contactList: ArrayList<ContactsEntity>) {
        val marketingContacts = ArrayList<ContactsEntity>()
        val filteredContacts = ArrayList<ContactsEntity>()
        for (checked in contactList) {
            // Every number passed in must already be stored, or the !! throws.
            val contactResult = (contactsRepository.contactsDao as ContactsOperationDaoImpl).findByNumber(checked.number)!!
            if (contactResult.uuid != null) {
                filteredContacts.add(contactResult)
            }
            else {
                marketingContacts.add(contactResult)
            }
        }

        if (marketingContacts.isNotEmpty()) {
            val contactsNumbers = marketingContacts.map { it.number } as ArrayList<String>
            val translateResponse = ContactsTranslateDTO(contactsNumbers, null)

            compositeDisposable.add(apiService.translateContacts(translateResponse).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                    Consumer { showProgress() }).doFinally { hideProgress() }.subscribe(
                    ContactsTranslateConsumer<Any>(this@ContactSelectionViewModel, contactsNumbers, contactList), ContactsErrorConsumer2<Any>(this@ContactSelectionViewModel)))
        }

        // Emitted only when every contact has a uuid. An empty input also passes, because 0 == 0,
        // and emits an empty list.
        if (filteredContacts.size == contactList.size) {
            sytezaContactsLive.value = filteredContacts
        }
    }
}
