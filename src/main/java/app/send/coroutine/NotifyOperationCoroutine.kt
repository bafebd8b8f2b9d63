package app.send.coroutine

import app.syteza.core.ContactRepository
import app.groups.GroupsRepository
import es.syteza.appbizum.api.dto.LinkGroupAndSytezaPaymentInputDto
import es.syteza.appbizum.bizumservices.models.signature.SignatureResponse

internal suspend fun SignatureCallback.notifyOperation(response: SignatureResponse) {
    // Any failure, including an empty results list or a null operationId, is only logged, so the
    // caller never sees an error.
    try {
        val request = LinkGroupAndSytezaPaymentInputDto(
            amount = viewModel.amount.toInt().div(100f),
            operationID = validationResponse.results[0].operationId!!,
            userCertificate = ContactRepository.getCertificateValue(),
            tckSyteza = operationId,
            signature = response.signature
        )

        GroupsRepository.api.notifyOperation(
            token = signedText,
            model = request
        )
    } catch (e: Exception) {
        "Error llamada notificar TCK ${e.printStackTrace()}".logApp()
    }
}
