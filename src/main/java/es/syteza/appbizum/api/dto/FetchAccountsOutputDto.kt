package es.syteza.appbizum.api.dto

import app.syteza.core.ContactRepository
import app.groups.BindingAdapters
import es.syteza.appbizum.models.GroupAccount

data class FetchAccountsOutputDto(
    val accounts: List<AccountDto>
) {
    data class AccountDto(
        val userId: String,
        val balance: Float
    )

    /**
     * Keeps account order. Every userId must resolve to a contact, because the first element of
     * each lookup is taken.
     */
    fun toGroupAccounts(): List<GroupAccount> {
        // Resolves each account's contact by its user id and rounds the balance to two decimals
        return accounts.map { GroupAccount(
            ContactRepository.getContacts(listOf(it.userId))[0],
            BindingAdapters.roundToDecimals(it.balance, 2)
        ) }
    }
}
