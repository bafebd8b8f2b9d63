/*
 * Wraps one non-null challenge string; two instances are equal when their challenge strings match.
 */
package es.syteza.appbizum.bizumservices.models.challenge

data class ChallengeResponse(
    var challenge: String)
