package standin

import androidx.test.core.app.ApplicationProvider
import app.data.entity.ParametersEntity
import app.data.repository.ParametersRepository
import app.groups.GroupsRepository
import app.keystore.KeyManager
import app.services.ApiClient
import app.services.AppConfigSource
import app.services.SigningInterceptor
import es.syteza.appbizum.ui.launch.TestServer
import es.syteza.appbizum.api.dto.CreateGroupInputDto
import es.syteza.appbizum.bizumservices.models.contacts.ContactsBody
import es.syteza.appbizum.database.AppDatabase
import es.syteza.appbizum.util.AppSytezaBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One real request of each API through the app's own clients, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StandInServerTest {
    @Test
    fun oneRequestOfEachApiThroughTheAppsClients() {
        val server = TestServer.get()
        val app = ApplicationProvider.getApplicationContext<AppSytezaBase>()
        // the device key claveMD and the certificate activation returns for it (user id in 2.999.1.1)
        val key = KeyManager().generateKeyPair(app, false)
        val ana = server.rest.userByMsisdn("+34600000001")!!
        val cer = Pki.b64(server.pki.issue("CN=device", key.public, ana.id))
        KeyManager().verifyCertificate(cer)
        val token = ApiClient.apiService.fetchToken(server.rest.codeFor(ana.msisdn, "1234")).blockingFirst().jwtToken

        // REST: the signing client as BaseViewModel builds it; the response signature is checked
        ApiClient.okHttpClient = ApiClient.clientBuilder().addInterceptor(SigningInterceptor(object : AppConfigSource {
            override fun getClientId() = cer
            override fun getClientSecret(): String? = null
            override fun getBaseUrl() = token
        })).build()
        val registered = ApiClient.service.uploadContacts(ContactsBody(arrayListOf("+34600000002", "+34699999999"))).blockingFirst()
        assertEquals(listOf("+34600000002"), registered.contacts)

        // groups: SignedRequestInterceptor sends the stored "cer" and signs with claveMD
        ParametersRepository(AppDatabase.getInstance(app).parametersDao()).saveParameter(ParametersEntity("cer", cer))
        val luis = server.rest.userByMsisdn("+34600000002")!!.id
        runBlocking { GroupsRepository.api.createGroup(CreateGroupInputDto("Viaje", null, 1, listOf(luis))) }
        val listing = runBlocking { GroupsRepository.api.fetchGroups() }
        assertEquals("Viaje", listing.groups.single().title)
        assertEquals(0f, listing.totalToPay)
    }
}
