package es.syteza.appbizum.bizumservices.models.userInfo

// Información del usuario
data class UserInfo(
    // Identificador del usuario
    var userId: String,
    // Cuenta del usuario
    var account: String,
    // Alias del usuario
    var alias: String,
    // Email del usuario
    var email: String?,
    // Nombre de la entidad
    var entityName: String
)
