/*
 * Looks up contact rows in the Room database by uuid and turns them into Contact models, and reads
 * one extension value from the certificate stored as the "cer" parameter. Both DAOs come from the
 * AppDatabase singleton when the object is first touched. getContacts relies on
 * findOperationsByUuids, which hand-builds an IN query with one bound argument per uuid and reads
 * the cursor column by column. Once the cursor is open, a finally block closes it and releases the
 * pooled query.
 */
package app.syteza.core

import android.database.Cursor
import android.util.Base64
import androidx.room.RoomSQLiteQuery
import app.database.dao.ContactsOperationDao
import app.database.dao.ContactsOperationDaoImpl
import app.database.dao.ParameterDao
import app.data.entity.ContactsEntity
import app.data.repository.ContactsRepository
import app.data.repository.ParametersRepository
import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.models.Contact
import es.syteza.appbizum.util.AppSytezaBase
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object ContactRepository {

    /**
     * Runs once, when the object is first used; if AppSytezaBase.instance is still null then, the
     * !! throws and the object fails to initialise.
     */
    private val parametersDao: ParameterDao = AppDatabase.getInstance(AppSytezaBase.instance!!).parametersDao()
    private val parametersRepository = ParametersRepository(parametersDao)

    private val contactsDao: ContactsOperationDao = AppDatabase.getInstance(AppSytezaBase.instance!!).contactsDao()
    private val contactsRepository = ContactsRepository(contactsDao)

    fun getCertificateValue(): String {
        // Throws NullPointerException if no "cer" parameter is stored; text that is not Base64
        // makes decode throw IllegalArgumentException.
        val cer = Base64.decode(parametersRepository.getParameter("cer")!!, Base64.DEFAULT)
        val inputStream = ByteArrayInputStream(cer)
        val cf = CertificateFactory.getInstance("X.509")
        val cert = cf.generateCertificate(inputStream) as X509Certificate
        // getExtensionValue returns null when the certificate lacks this extension, so the !!
        // throws; the bytes become text in the platform default charset.
        val uuid = String(cert.getExtensionValue("2.999.1.1")!!)
        // The returned bytes are a DER octet string, starting with its tag and, for content under
        // 128 bytes, one length byte; substring(2) drops those two characters, so 38 bytes
        // carrying 36 of content leave 36.
        return uuid.substring(2)
    }

    /**
     * Rows come back in database order, not in the order of listUuids, and a uuid with no row is
     * simply absent; a row with a null uuid or name makes the !! throw.
     */
    fun getContacts(listUuids: List<String>) : List<Contact> {
        val contactList = findOperationsByUuids(listUuids)
        return contactList.map {
            Contact(
                id = it.uuid!!,
                name = it.name!!,
                image = it.imageUrl
            )
        }
    }

    fun findOperationsByUuids(listUuids: List<String>): List<ContactsEntity> {
        // The cast reaches the DAO's database handle and throws ClassCastException for any other
        // implementation.
        val dao = contactsRepository.contactsDao as ContactsOperationDaoImpl
        val builder = StringBuilder()
        builder.append("SELECT ")
        builder.append("*")
        builder.append(" from contactsOperations where uuid in (")
        val size = listUuids.size
        // one bind placeholder per uuid
        for (i in 0 until size) {
            builder.append("?")
            if (i < size - 1) {
                builder.append(",")
            }
        }
        // acquire takes a query object sized for the argument count from a shared pool; the
        // release in the finally block hands it back.
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0)
        // SQLite bind positions start at 1.
        var index = 1
        for (uuid in listUuids) {
            if (uuid == null) {
                query.bindNull(index)
            } else {
                query.bindString(index, uuid)
            }
            index++
        }
        // Room check that throws if this blocking query runs inside a suspending transaction.
        dao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = dao.database.query(query, null)
        return try {
            // Column positions are resolved once before the loop; a missing column throws
            // IllegalArgumentException and the finally block still cleans up.
            val nameIndex = cursor.getColumnIndexOrThrow("name")
            val numberIndex = cursor.getColumnIndexOrThrow("number")
            val imageUrlIndex = cursor.getColumnIndexOrThrow("imageUrl")
            val isSytezaIndex = cursor.getColumnIndexOrThrow("isSyteza")
            val selectTypeIndex = cursor.getColumnIndexOrThrow("selectType")
            val numberOperationsIndex = cursor.getColumnIndexOrThrow("numberOperations")
            val updateAtIndex = cursor.getColumnIndexOrThrow("updateAt")
            val uuidIndex = cursor.getColumnIndexOrThrow("uuid")
            val list = ArrayList<ContactsEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val number = cursor.getString(numberIndex)
                val imageUrl = cursor.getString(imageUrlIndex)
                // isSyteza is stored as an integer; any non-zero value reads as true.
                val isSyteza = cursor.getInt(isSytezaIndex) != 0
                val selectType = cursor.getString(selectTypeIndex)
                val numberOperations = cursor.getInt(numberOperationsIndex)
                // getLong returns 0 for SQL NULL, so the isNull check keeps a missing updateAt
                // apart from 0.
                val updateAt: Long? = if (cursor.isNull(updateAtIndex)) null else cursor.getLong(updateAtIndex)
                val uuid = cursor.getString(uuidIndex)
                list.add(ContactsEntity(name, number, imageUrl, isSyteza, selectType, numberOperations, updateAt, uuid))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
    }

}
