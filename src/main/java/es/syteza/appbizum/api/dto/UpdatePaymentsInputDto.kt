package es.syteza.appbizum.api.dto

/**
 * Batches several payment updates in one request; nothing here prevents an empty list.
 */
data class UpdatePaymentsInputDto(
    val payments: List<PaymentDto>
) {
    /**
     * Each entry carries its own signature alongside its sytezaId and status.
     */
    data class PaymentDto(
        val sytezaId: String,
        val status: String,
        val signature: String
    )
}
