package app.syteza.core

import android.database.Cursor
import android.util.Base64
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

    private val parametersDao: ParameterDao = AppDatabase.getInstance(AppSytezaBase.instance!!).parametersDao()
    private val parametersRepository = ParametersRepository(parametersDao)

    private val contactsDao: ContactsOperationDao = AppDatabase.getInstance(AppSytezaBase.instance!!).contactsOperationDao()
    private val contactsRepository = ContactsRepository(contactsDao)

    fun getCertificateValue(): String {
        val cer = Base64.decode(parametersRepository.getParameter("cer")!!, Base64.DEFAULT)
        val inputStream = ByteArrayInputStream(cer)
        val cf = CertificateFactory.getInstance("X.509")
        val cert = cf.generateCertificate(inputStream) as X509Certificate
        val uuid = String(cert.getExtensionValue("2.999.1.1")!!)
        return uuid.substring(2)
    }

    fun getContacts(listUuids: List<String>) : List<Contact> {
        val contactList = findOperationsByUuids(listUuids)
        return contactList.map {
            Contact(
                uuid = it.uuid!!,
                name = it.name!!,
                imageUrl = it.imageUrl
            )
        }
    }

    fun findOperationsByUuids(listUuids: List<String>): List<ContactsEntity> {
        val dao = contactsRepository.contactsDao as ContactsOperationDaoImpl
        val builder = StringBuilder()
        builder.append("SELECT ")
        builder.append("*")
        builder.append(" from contactsOperations where uuid in (")
        val size = listUuids.size
        // one bind placeholder per uuid
        k.v.o.c.a(builder, size)
        val query = k.v.i_2.h(builder.append(")").toString(), size + 0)
        var index = 1
        for (uuid in listUuids) {
            if (uuid == null) {
                query.i(index)
            } else {
                query.r(index, uuid)
            }
            index++
        }
        dao.database.b()
        val cursor: Cursor = k.v.o.b.a(dao.database, query, false, null)
        return try {
            val nameIndex = k.u.a.w(cursor, "name")
            val numberIndex = k.u.a.w(cursor, "number")
            val imageUrlIndex = k.u.a.w(cursor, "imageUrl")
            val isSytezaIndex = k.u.a.w(cursor, "isSyteza")
            val selectTypeIndex = k.u.a.w(cursor, "selectType")
            val numberOperationsIndex = k.u.a.w(cursor, "numberOperations")
            val updateAtIndex = k.u.a.w(cursor, "updateAt")
            val uuidIndex = k.u.a.w(cursor, "uuid")
            val list = ArrayList<ContactsEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val number = cursor.getString(numberIndex)
                val imageUrl = cursor.getString(imageUrlIndex)
                val isSyteza = cursor.getInt(isSytezaIndex) != 0
                val selectType = cursor.getString(selectTypeIndex)
                val numberOperations = cursor.getInt(numberOperationsIndex)
                val updateAt: Long? = if (cursor.isNull(updateAtIndex)) null else cursor.getLong(updateAtIndex)
                val uuid = cursor.getString(uuidIndex)
                list.add(ContactsEntity(name, number, imageUrl, isSyteza, selectType, numberOperations, updateAt, uuid))
            }
            list
        } finally {
            cursor.close()
            query.x()
        }
    }

}
