/*
 * Builds the state of a contact picker. It reads the phone's contacts, uploads their numbers,
 * flags the numbers the server returns, stores every contact in the contactsOperations table and
 * publishes lists through LiveData for the adapters. The constructor either republishes rows
 * already in the table or starts the device read and upload, and it sends a pending-check request
 * every time. The Room queries run synchronously on the calling thread through hand-written cursor
 * code. The selection is kept in step in three places: selectedContacts, selectedContactsLive and
 * the selection adapter's list.
 */
package app.contacts

import android.content.Intent
import android.provider.ContactsContract
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import es.syteza.appbizum.bizumservices.models.contacts.ContactsBody
import es.syteza.appbizum.bizumservices.models.contacts.ContactsResponse
import es.syteza.appbizum.bizumservices.models.contacts.translate.ContactsTranslateDTO
import es.syteza.appbizum.bizumservices.models.pending_check.PendingCheckResponse
import es.syteza.appbizum.database.AppDatabase
import app.database.dao.ContactsOperationDaoImpl
import app.data.entity.ContactsEntity
import app.data.repository.ContactsRepository
import app.base.BaseViewModel
import app.groups.BindingAdapters
import app.groups.BindingAdapters.isValidNumber
import app.contacts.list.ContactListAdapter
import app.contacts.list.ContactSelectionAdapter
import es.syteza.appbizum.ui.launch.LaunchActivity
import es.syteza.appbizum.util.AppSytezaBase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

/** The DAO's Room database, under the name the cursor queries below use. */
private val ContactsOperationDaoImpl.db get() = database

/** Room's cursor helpers (Kotlin top-level functions, seen from Java as DBUtil and CursorUtil). */
private object DBUtil {
    /**
     * With maybeCopy false the cursor is returned as Room opened it, and no cancellation signal is
     * passed. The caller must close it.
     */
    fun query(db: androidx.room.RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery, maybeCopy: Boolean, signal: android.os.CancellationSignal?) =
            androidx.room.util.query(db, query, maybeCopy, signal)
}

private object CursorUtil {
    /**
     * Throws IllegalArgumentException when the column is absent, so a renamed column fails at once
     * instead of reading index -1.
     */
    fun getColumnIndexOrThrow(cursor: android.database.Cursor, name: String) = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}

/**
 * Takes two adapters: the full list, whose originalSections it edits, and the selected list, whose
 * contactList it edits. Results of network calls come back on the main thread and are published
 * through the LiveData fields below.
 */
class ContactSelectionViewModel(@JvmField var contactListAdapter: ContactListAdapter,
                                var contactListSelectedAdapter: ContactSelectionAdapter) : BaseViewModel() {
    /**
     * Filled by loadDeviceContacts and read by the upload's success consumer. It is not cleared
     * between calls.
     */
    @JvmField
    val deviceContacts = ArrayList<ContactsEntity>()
    /**
     * The repository's DAO is cast to ContactsOperationDaoImpl throughout, so the queries below
     * need that implementation.
     */
    @JvmField
    val contactsRepository: ContactsRepository =
            ContactsRepository(AppDatabase.getInstance(AppSytezaBase.getInstance()!!).contactsDao())

    @JvmField
    val contactsLive = MediatorLiveData<List<ContactsEntity>>()
    /**
     * Typed as MutableLiveData, but the object is a MediatorLiveData. The same selectedContacts
     * list instance is set on every change, and LiveData notifies its observers on each setValue
     * even when the reference is the same.
     */
    @JvmField
    val selectedContactsLive: MutableLiveData<List<ContactsEntity>> = MediatorLiveData()
    @JvmField
    val sytezaContactsLive: MutableLiveData<ArrayList<ContactsEntity>> = MediatorLiveData()
    @JvmField
    val pendingCheckLive = MutableLiveData<PendingCheckResponse>()
    /**
     * Backing list for selectedContactsLive. It is edited in place, so observers see the live
     * list, not a snapshot.
     */
    @JvmField
    val selectedContacts = ArrayList<ContactsEntity>()

    /**
     * A non-empty table is taken as already synced and is shown without a network call. An empty
     * table triggers the device read and upload.
     */
    init {
        if (getAllContacts().isNotEmpty()) {
            contactsLive.value = getAllContacts()
            hideProgress()
        }
        else {
            loadDeviceContacts()
        }
        // The pending check runs on every construction. It subscribes on the io scheduler and
        // delivers on the main thread, with empty subscribe and finally hooks.
        compositeDisposable.add(apiService.fetchPendingChecks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(Consumer {  }).doFinally {  }.subscribe(
                app.contacts.PendingCheckConsumer<Any>(this@ContactSelectionViewModel), app.contacts.PendingErrorConsumer<Any>()))
    }

    /**
     * originalSections can hold items other than contacts, so only ContactsEntity items are
     * touched. The adapter is not notified here.
     */
    fun resetSelectTypes() {
        for (contact in contactListAdapter.originalSections) {
            if (contact is ContactsEntity) {
                contact.setSelectType("N")
            }
        }
    }

    /**
     * Finds the adapter's own instance by ContactsEntity equality. A contact that is not in the
     * list is ignored, and the adapter is redrawn only when refresh is true.
     */
    fun setContactSelected(contact: ContactsEntity, refresh: Boolean) {
        val position = contactListAdapter.originalSections.indexOf(contact)
        if (position != -1) {
            val iterContact = contactListAdapter.originalSections[position] as ContactsEntity
            iterContact.setSelectType("N")
            if (refresh) {
                contactListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Flips the adapter flag and redraws every row, so each row binds again in the new mode.
     */
    fun toggleSelectionMode() {
        contactListAdapter.selectionMode = !contactListAdapter.selectionMode
        contactListAdapter.notifyDataSetChanged()
    }

    /**
     * The content resolver query needs the contacts permission. A null cursor makes the !! below
     * throw a NullPointerException. Rows come sorted by display name.
     */
    fun loadDeviceContacts() {
        val phones = AppSytezaBase.getInstance()!!.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")
        while (phones!!.moveToNext()) {
            val name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            val phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            // Strips everything except digits and plus signs. For example, "+34 612-345-678"
            // becomes "+34612345678" and is kept as it is.
            var number = Pattern.compile("[^0-9+]+").matcher(phoneNumber).replaceAll("")
            // Without a plus sign, a number such as "612 34 56 78" becomes "612345678", and it is
            // stored as "+34612345678" only if isValidNumber accepts it. Otherwise the continue
            // skips the contact.
            if (!number.contains("+")) {
                // Valid local numbers get the +34 prefix, the rest are skipped
                number = if (isValidNumber(number)) "+34" + number else continue
            }
            // New device contacts start with isSyteza false, selectType N, zero operations, and no
            // updateAt or uuid. The argument order matches the cursor readers below.
            val contact = ContactsEntity(name, number, phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)), false, "N", 0, null, null)
            deviceContacts.add(contact)
        }
        phones.close()

        // Removes duplicate numbers and keeps the order in which each first appears. A person with
        // the same number under two entries is uploaded once.
        val contactsNumbers = ArrayList<String>()
        for (contact in deviceContacts) {
            if (!contactsNumbers.contains(contact.number))
                contactsNumbers.add(contact.number)
        }

        val contactsBody = ContactsBody(contactsNumbers)

        // Progress shows on subscribe. doFinally runs after the result or error has been passed to
        // the subscriber, and it hides progress and then reloads the table through refresh.
        compositeDisposable.add(apiService.uploadContacts(contactsBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                Consumer { showProgress() }).doFinally {
            hideProgress()
            refresh()
        }.subscribe(
                app.contacts.ContactsResponseConsumer<Any>(this@ContactSelectionViewModel), app.contacts.ContactsErrorConsumer<Any>(this@ContactSelectionViewModel)))
    }

    /**
     * Returns flagged contacts that are not of select type G, sorted by name. It leaves out the up
     * to three numbers that getFrequentContacts would return, so the two lists do not overlap.
     */
    fun getSytezaContacts(): List<ContactsEntity> {
        val dao = contactsRepository.contactsDao as ContactsOperationDaoImpl
        // The subquery ranks rows with operations by count, then by the newest updateAt. For
        // counts 5, 5, 2, 1 and 0, it takes the two rows with 5 (newer first) and the row with 2.
        val query = RoomSQLiteQuery.acquire("SELECT * from contactsOperations where isSyteza = 1 and selectType != 'G' and number not in (SELECT number from contactsOperations where numberOperations > 0 ORDER by numberOperations DESC, updateAt DESC LIMIT 3) order by name COLLATE UNICODE ASC",
                0)
        // Throws if called inside a suspending Room transaction, where a blocking query could
        // deadlock.
        dao.db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(dao.db, query, false, null)
        return try {
            // Column indexes are looked up once, before the loop, instead of once per row.
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number")
            val imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl")
            val isSytezaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSyteza")
            val selectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectType")
            val numberOperationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOperations")
            val updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt")
            val uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid")
            // The list is sized from the row count, so it is not resized while filling.
            val list = ArrayList<ContactsEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val number = cursor.getString(numberIndex)
                val imageUrl = cursor.getString(imageUrlIndex)
                // SQLite keeps booleans as integers. Any value other than 0 reads as true.
                val isSyteza = cursor.getInt(isSytezaIndex) != 0
                val selectType = cursor.getString(selectTypeIndex)
                val numberOperations = cursor.getInt(numberOperationsIndex)
                // updateAt is nullable, so NULL is checked first. getLong would turn a NULL into
                // 0.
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

    /**
     * Up to three contacts with at least one operation, ranked by count and then by the newest
     * update, excluding select type G. An empty result means no contact has operations yet.
     */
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

    /**
     * Every contact except select type G, sorted by name with the UNICODE collation. The
     * constructor and refresh use this list.
     */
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

    /**
     * Reads the table synchronously and replaces the published list, so it is a full reload.
     */
    fun refresh() {
        contactsLive.value = getAllContacts()
    }

    private fun deleteContacts() {
        contactsRepository.deleteAll()
    }

    /**
     * The list, the LiveData and the adapter are updated together, so every view agrees. Adding
     * the same contact twice adds it twice.
     */
    fun addSelectedContact(contact: ContactsEntity) {
        selectedContacts.add(contact)
        selectedContactsLive.value = selectedContacts
        contactListSelectedAdapter.contactList.add(contact)
        contactListSelectedAdapter.notifyDataSetChanged()
    }

    /**
     * Removes the first equal entry. A contact that is not selected leaves everything unchanged,
     * but observers are still notified.
     */
    fun removeSelectedContact(contact: ContactsEntity) {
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

    /**
     * Looks up each contact in the table by number, and !! throws if the number is not stored.
     * Rows with a uuid go to filteredContacts, and the others are sent to the translate call.
     */
    fun classifyContacts(contactList: ArrayList<ContactsEntity>) {
        val marketingContacts = ArrayList<ContactsEntity>()
        val filteredContacts = ArrayList<ContactsEntity>()
        for (checked in contactList) {
            val contactResult = (contactsRepository.contactsDao as ContactsOperationDaoImpl).findByNumber(checked.number)!!
            if (contactResult.uuid != null) {
                filteredContacts.add(contactResult)
            }
            else {
                marketingContacts.add(contactResult)
            }
        }

        if (marketingContacts.isNotEmpty()) {
            // Only the unresolved numbers are sent. The whole contactList is passed on, so the
            // consumer can match the returned numbers back to contacts.
            val contactsNumbers = marketingContacts.map { it.number } as ArrayList<String>
            val translateResponse = ContactsTranslateDTO(contactsNumbers, null)

            compositeDisposable.add(apiService.translateContacts(translateResponse).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                    Consumer { showProgress() }).doFinally { hideProgress() }.subscribe(
                    app.contacts.ContactsTranslateConsumer<Any>(this@ContactSelectionViewModel, contactsNumbers, contactList), app.contacts.ContactsErrorConsumer2<Any>(this@ContactSelectionViewModel)))
        }

        // Published only when every contact already has a uuid. For example, with 3 contacts of
        // which 2 have a uuid, nothing is posted here, and the translate call runs for the third.
        if (filteredContacts.size == contactList.size) {
            sytezaContactsLive.value = filteredContacts
        }
    }

    // The first commit's consumers, kept as they were. The calls above use the top-level Java classes of the
    // same names (app.contacts.*), hence the qualified names there; these nested ones are not called. The
    // names they use that the app no longer has are pointed at what it has, below the class.
    class ContactsTranslateConsumer(private val viewModel: ContactSelectionViewModel, private val numbers: ArrayList<String>, private val contacts: ArrayList<ContactsEntity>) : Consumer<ContactsTranslateResponse> {
        /**
         * Pairs each returned number with the first contact in the list that has the same number.
         * It stores the uuid as the tax id, saves the contact and collects it. Numbers with no
         * matching contact are skipped.
         */
        override fun accept(response: ContactsTranslateResponse) {
            if (response.codigoRespuesta == "0000" && response.descripcionRespuesta.equals(
                            "OK")) {
                val taxIdsMap = response.telefonoDocumentoVinMap

                val notEncrypted = ArrayList<ContactsEntity>()
                for (contactNumber in taxIdsMap.keys) {
                    var contact: ContactsEntity? = null
                    for (checked in contacts) {
                        if (checked.number == contactNumber) {
                            contact = checked
                            break
                        }
                    }
                    if (contact != null) {
                        contact.taxId = taxIdsMap[contactNumber]
                        contact.putDuplicated = contactNumber.startsWith("+")
                        // Each save runs in its own transaction, one per matched contact.
                        viewModel.contactsRepository.insert(contact, viewModel.compositeDisposable)
                        notEncrypted.add(contact)
                    }
                }

                if (viewModel.contactListAdapter.originalSections.isNotEmpty()) {
                    for (contact in viewModel.contactListAdapter.originalSections) {
                        if (contact is ContactsEntity) {
                            if (notEncrypted.contains(contact)) {
                                contact.selectedTaxId = true
                            }
                        }
                    }
                }
            }
            else if (response.codigoRespuesta == "1002") {
                // Result code 1002 ends the session and restarts the app.
                AuthenticationActivity.logout()
            }
        }
    }

    class PendingCheckConsumer(private val viewModel: ContactSelectionViewModel) : Consumer<PendingCheckResponse> {
        /**
         * Publishes the response only on success and when it reports no tax id. Any other response
         * leaves pendingCheckLive unchanged.
         */
        override fun accept(response: PendingCheckResponse) {
            if (response.codigoRespuesta == "0000" && response.descripcionRespuesta.equals(
                            "OK") && !response.hayTaxId) {
                viewModel.pendingCheckLive.value = response
            }
        }
    }

    class PendingErrorConsumer : Consumer<Throwable> {
        // Failures of the pending check are ignored
        override fun accept(ex: Throwable) {
        }
    }

    class ContactsResponseConsumer(private val viewModel: ContactSelectionViewModel) : Consumer<ContactsResponse> {
        /**
         * On success the table is emptied first, so the merged device list fully replaces the
         * stored rows.
         */
        override fun accept(contactsResponse: ContactsResponse) {
            if (contactsResponse.codigoRespuesta == "0000" && contactsResponse.descripcionRespuesta!!.equals(
                            "OK")) {
                viewModel.deleteContacts()

                // Merges device contacts by ContactsEntity equality. A later duplicate only fills
                // in the name when the first one has a null or empty name.
                val merged = ArrayList<ContactsEntity>()
                for (contact in viewModel.deviceContacts) {
                    if (!merged.contains(contact)) {
                        merged.add(contact)
                    }
                    else {
                        val alreadyContact = merged[merged.indexOf(contact)]
                        if (alreadyContact.name.isNullOrEmpty()) {
                            alreadyContact.name = contact.name
                        }
                    }
                }

                // Each returned number is matched by a linear scan of merged. A number that is not
                // on the device is ignored.
                var sameContact: ContactsEntity?
                for (sytezaNumber in contactsResponse.telefonosSyteza!!) {
                    sameContact = null
                    for (sytezaContact in merged) {
                        if (sytezaContact.number == sytezaNumber) {
                            sameContact = sytezaContact
                            break
                        }
                    }
                    if (sameContact != null) {
                        sameContact.setSyteza(true)
                        // A flagged contact with no name, or whose name is only its number, gets a
                        // fixed display name.
                        if (sameContact.name.isNullOrEmpty() || sameContact.name == sameContact.number) {
                            sameContact.name = "Syteza"
                        }
                    }
                }

                // This runs after the loop above, so a number listed in both responses ends up
                // with isSyteza false.
                for (marketingNumber in contactsResponse.telefonosMarketing) {
                    sameContact = null
                    for (amexContact in merged) {
                        if (amexContact.number == marketingNumber) {
                            sameContact = amexContact
                            break
                        }
                    }
                    if (sameContact != null) {
                        sameContact.setSyteza(false)
                    }
                }

                // Gives the first three merged contacts whose selectType contains F the counts 1,
                // 2 and 3. After the third, count is 4 and the loop stops, so later F contacts
                // keep their count.
                var count = 1
                for (sytezaContact1 in merged) {
                    if (sytezaContact1.selectType.contains("F")) {
                        sytezaContact1.setNumberOperations(count)
                        ++count
                        if (count > 3) {
                            break
                        }
                    }
                }
                // The merged list is shown before the rows are written, so the view does not wait
                // for the inserts.
                viewModel.contactsLive.value = merged
                for (contact in merged) {
                    viewModel.contactsRepository.insert(contact, viewModel.compositeDisposable)
                }
            }
            else if (contactsResponse.codigoRespuesta == "1002") {
                AuthenticationActivity.logout()
            }
        }
    }

    /**
     * Maps failures through getReflectedError. Code 1002 logs out, and any other error goes to the
     * view model's error handling. A null error is dropped.
     */
    private class ContactsErrorConsumer internal constructor(private val viewModel: ContactSelectionViewModel) : Consumer<Throwable> {
        override fun accept(ex: Throwable) {
            val error = getReflectedError(ex)
            if (error != null) {
                if (error.codigoRespuesta == "1002") {
                    AuthenticationActivity.logout()
                }
                else {
                    viewModel.setCustomError(error)
                }
            }
        }
    }

    /**
     * Same handling as ContactsErrorConsumer, for the translate call.
     */
    class ContactsErrorConsumer2(private val viewModel: ContactSelectionViewModel) : Consumer<Throwable> {
        override fun accept(ex: Throwable) {
            val error = getReflectedError(ex)
            if (error != null) {
                if (error.codigoRespuesta == "1002") {
                    AuthenticationActivity.logout()
                }
                else {
                    viewModel.setCustomError(error)
                }
            }
        }
    }
}

// Names the nested consumers above use, pointed at what the app has now. The API's DTOs carry no result code:
// a response that arrives is a success ("0000", "OK"), and failures come to the error consumers.

private typealias ContactsTranslateResponse = ContactsTranslateDTO

/**
 * The result codes are constants, so the success checks in the consumers always pass.
 */
private val ContactsTranslateDTO.codigoRespuesta get() = "0000"
private val ContactsTranslateDTO.descripcionRespuesta get() = "OK"
private val PendingCheckResponse.codigoRespuesta get() = "0000"
private val PendingCheckResponse.descripcionRespuesta get() = "OK"
private val ContactsResponse.codigoRespuesta get() = "0000"
private val ContactsResponse.descripcionRespuesta: String? get() = "OK"

/** Number to uuid, pairing the translate response's msisdn and uuid lists by position. */
private val ContactsTranslateDTO.telefonoDocumentoVinMap get() = msisdn.orEmpty().zip(uuid.orEmpty()).toMap()

/** The response lists the Syteza numbers only (ContactsResponse.contacts); it names no marketing numbers. */
private val ContactsResponse.telefonosSyteza: List<String>? get() = contacts
/**
 * Always empty, so the loop that clears isSyteza runs zero times.
 */
private val ContactsResponse.telefonosMarketing get() = emptyList<String>()

/** The pending check no longer says whether a tax id is held, so every response is published, as PendingCheckConsumer does. */
private val PendingCheckResponse.hayTaxId get() = false

/** The contact's tax id is its uuid. */
private var ContactsEntity.taxId: String?
    get() = uuid
    set(value) {
        // Setting the tax id overwrites the contact's uuid, which later marks it as resolved in
        // classifyContacts.
        uuid = value
    }

/** ContactsEntity has no column for these two flags (ContactsTranslateConsumer stores the uuid only): they read false and a value set is not kept. */
private var ContactsEntity.putDuplicated: Boolean
    get() = false
    set(@Suppress("UNUSED_PARAMETER") value) {}
/**
 * Reads false and keeps nothing, so the flag never reaches the list adapter's rows.
 */
private var ContactsEntity.selectedTaxId: Boolean
    get() = false
    set(@Suppress("UNUSED_PARAMETER") value) {}

/**
 * Kept as a function so the consumers can call it with setter syntax on a plain property.
 */
private fun ContactsEntity.setSyteza(isSyteza: Boolean) {
    this.isSyteza = isSyteza
}

/**
 * Overwrites the stored count with the rank given in ContactsResponseConsumer.
 */
private fun ContactsEntity.setNumberOperations(numberOperations: Int) {
    this.numberOperations = numberOperations
}

/**
 * Saves the contact at once, in its own transaction, as ContactsResponseConsumer does; nothing is left running,
 * so nothing is added to the disposables.
 */
private fun ContactsRepository.insert(contact: ContactsEntity, @Suppress("UNUSED_PARAMETER") disposables: CompositeDisposable) {
    // runInTransaction commits the save or rolls it back if saveContact throws. It blocks the
    // calling thread until it finishes.
    val dao = contactsDao as ContactsOperationDaoImpl
    dao.database.runInTransaction { BindingAdapters.saveContact(dao, contact) }
}

/** Empties the contacts table. */
private fun ContactsRepository.deleteAll() {
    // Runs raw SQL on the writable database, bypassing the DAO. It blocks until the table is
    // empty.
    val dao = contactsDao as ContactsOperationDaoImpl
    dao.database.assertNotSuspendingTransaction()
    dao.database.openHelper.writableDatabase.execSQL("DELETE FROM contactsOperations")
}

/** The app maps no error body: every failure comes back as itself, with no result code, and goes to handleError. */
private fun getReflectedError(ex: Throwable): Throwable? = ex
/**
 * Always null, so the 1002 logout branch in the error consumers is never taken.
 */
private val Throwable.codigoRespuesta: String? get() = null
/**
 * Passes the error to BaseViewModel's handleError.
 */
private fun ContactSelectionViewModel.setCustomError(error: Throwable) = handleError(error)

/** Logging out: the app restarts at LaunchActivity on a new, cleared task, as LogoutClickListener does. */
private object AuthenticationActivity {
    // Uses the application context, which has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
    // needed. CLEAR_TASK removes the existing screens.
    fun logout() {
        val context = AppSytezaBase.getInstance()!!
        context.startActivity(Intent(context, LaunchActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
