package es.syteza.appbizum.bizumservices.models.validationOperation

/**
 * Receiver alias and operation id may be null; receiver id and status may not.
 */
data class Validation(
    // Alias del receptor, si lo hay
    val recieverAlias: String?,
    // Identificador del receptor
    val recieverId: String,
    // Identificador de la operación
    val operationId: String?,
    // Estado
    val status: String
)
