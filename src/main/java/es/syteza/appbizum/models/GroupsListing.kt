/*
 * Pairs the list of groups with the totals to pay and to be paid.
 */
package es.syteza.appbizum.models

data class GroupsListing(val totalToPay: Float, val totalToBePaid: Float, val groups: List<Group>)
