/*
 * Maps a groups-listing response (two overall totals plus one entry per group) into a
 * GroupsListing model. toGroupListing copies the totals unchanged and converts each nested
 * GroupDto through its own toGroup, keeping list order.
 */
package es.syteza.appbizum.api.dto

import es.syteza.appbizum.models.Group
import es.syteza.appbizum.models.GroupsListing
import java.util.Date

data class FetchGroupsOutputDto(
    val totalToPay: Float,
    val totalToBePaid: Float,
    val groups: List<GroupDto>
) {
    /**
     * An empty groups list still yields a listing, with the totals copied as given.
     */
    fun toGroupListing(): GroupsListing = GroupsListing(
        totalToPay = this.totalToPay,
        totalToBePaid = this.totalToBePaid,
        groups = this.groups.map { groupDto -> groupDto.toGroup() }
    )

    data class GroupDto(
        val groupId: String,
        val image: String?,
        val categoryId: Int,
        val title: String,
        val toPay: Float,
        val toBePaid: Float,
        val totalExpense: Float,
        val createdAt: Date,
        val lastActivityAt: Date,
        val archived: Boolean
    ) {
        // Unlike the single-group mapping, this one carries lastActivityAt and archived and passes
        // no contacts.
        fun toGroup(): Group =
            Group(
                id = this.groupId,
                image = this.image,
                categoryId = this.categoryId,
                title = this.title,
                toPay = this.toPay,
                toBePaid = this.toBePaid,
                totalExpense = this.totalExpense,
                createdAt = this.createdAt,
                lastActivityAt = this.lastActivityAt,
                archived = this.archived
            )
    }
}
