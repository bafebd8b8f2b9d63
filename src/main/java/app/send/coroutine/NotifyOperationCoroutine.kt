/*
 * Once a signature response arrives, reports the payment to the groups API with the amount,
 * operation ids, certificate value and signature. Any Exception is caught and logged, so failures
 * do not reach the caller.
 */
package app.send.coroutine

import android.util.Log
import app.syteza.core.ContactRepository
import app.groups.GroupsRepository
import es.syteza.appbizum.api.dto.LinkGroupAndSytezaPaymentInputDto
import es.syteza.appbizum.bizumservices.models.signature.SignatureResponse

internal suspend fun SignatureCallback<*>.notifyOperation(response: SignatureResponse) {
    try {
        val request = LinkGroupAndSytezaPaymentInputDto(
            amount = viewModel.amount.toInt().div(100f),
            sytezaId = validationResponse.results[0].operationId!!,
            userFrom = ContactRepository.getCertificateValue(),
            userTo = operationId,
            signature = response.signature
        )

        GroupsRepository.api.linkGroupAndSytezaPayment(signedText, request)
    } catch (e: Exception) {
        "Error llamada notificar TCK ${e.printStackTrace()}".logApp()
    }
}

private fun String.logApp() = Log.d("AppSyteza", this)
