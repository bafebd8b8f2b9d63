/*
 * Records one payment of an amount from one contact to another, with a timestamp.
 */
package es.syteza.appbizum.models

import java.util.Date

data class GroupPayment(
        val id: String,
        val amount: Float,
        val userFrom: Contact,
        val userTo: Contact,
        val createdAt: Date)
