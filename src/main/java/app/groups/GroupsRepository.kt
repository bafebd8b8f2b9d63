/*
 * Builds one shared Retrofit client for the groups API and exposes it to the flow functions in
 * this package. Requests pass through a signing interceptor, a certificate pin and a hostname
 * check, all tied to the host of the base URL. That URL is read from a system property, with a
 * fallback. updateGroup packs its arguments into a DTO and emits the group id that the API
 * returns.
 */
package app.groups

import android.net.Uri
import com.google.gson.GsonBuilder
import es.syteza.appbizum.api.dto.UpdateGroupInputDto
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GroupsRepository {

    /**
     * Dates must match this pattern exactly, with no zone or milliseconds, or Gson fails to parse
     * them.
     */
    private val gson = GsonBuilder().apply { setDateFormat("yyyy-MM-dd'T'HH:mm:ss") }.create()

    val api: GroupApi = Retrofit.Builder().apply {
        baseUrl(System.getProperty("syteza.groupsBaseUrl", "https://groups-api.example/api/v1/groups/"))
        addConverterFactory(GsonConverterFactory.create(gson))
        client(OkHttpClient.Builder().apply {
            addInterceptor(SignedRequestInterceptor())
            certificatePinner(CertificatePinner.Builder().apply {
                // The pinned host comes from the same property as the base URL, so both always
                // agree. A URL without a host makes !! throw when the object first loads.
                add(
                    Uri.parse(System.getProperty("syteza.groupsBaseUrl", "https://groups-api.example/api/v1/groups/")).host!!,
                    "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
                )
            }.build())
            hostnameVerifier(GroupsHostnameVerifier)
        }.build())
    }.build().create(GroupApi::class.java)

    // Only the groups API host is accepted; the certificate is checked by the pinner.
    private object GroupsHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, sslSession: SSLSession?): Boolean {
            return hostname == Uri.parse(System.getProperty("syteza.groupsBaseUrl", "https://groups-api.example/api/v1/groups/")).host
        }
    }

    fun updateGroup(
        id: String,
        title: String,
        image: String?,
        categoryId: Int,
        imageUpdated: Boolean
    ): Flow<String> = flow {
        val dto = UpdateGroupInputDto(
            title,
            image,
            categoryId,
            imageUpdated
        )
        emit(api.updateGroup(id, dto).groupId)
    }
}
