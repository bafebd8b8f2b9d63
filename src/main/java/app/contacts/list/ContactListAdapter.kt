/*
 * Shows contacts in a RecyclerView as a mixed list of section headers and contact rows, and
 * narrows that list by a text query. updateContacts stores two lists: a flat contact list used for
 * matching, and a sectioned list that is displayed. ContactFilter searches the flat list. It then
 * replaces items with one header plus the matches, or restores the stored sections when the query
 * is empty. Each bound contact row gets a fresh ContactViewModel, and selectionMode and
 * longClickEnabled, read at bind time, decide which click listeners forward events to
 * clickListener.
 */
package app.contacts.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.entity.ContactsEntity
import app.databinding.IconRowBinding
import app.databinding.TitleBinding
import es.syteza.appbizum.R
import es.syteza.appbizum.models.SectionHeader
import header.decoration.HeaderAdapter
import header.model.HeaderItem
import header.model.ListItem
import java.util.Locale

class ContactListAdapter(
    listener: (ContactToggleEvent) -> Unit
) : HeaderAdapter<ContactsEntity, SectionHeader>(), Filterable {

    /**
     * Flat list searched by the filter; it is never displayed directly and is replaced wholesale
     * by updateContacts.
     */
    var contacts = arrayListOf<ContactsEntity>()
    /**
     * Holds the same list object that updateContacts assigns to items, so an empty query can
     * restore the sectioned view.
     */
    var originalSections = arrayListOf<ListItem>()
    @JvmField
    var longClickEnabled = true
    /**
     * Read only in onBindViewHolder, so a change reaches a row only when that row is next bound.
     */
    @JvmField
    var selectionMode = false
    var clickListener: (ContactToggleEvent) -> Unit = listener

    override fun getFilter(): Filter {
        // Returns a new filter on each call; the filter keeps no state of its own and reads
        // contacts from the adapter.
        return ContactFilter()
    }

    inner class ContactFilter : Filter() {
        // Matches contacts whose name contains the query (case-insensitive) or whose number contains it
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val filterPattern = charSequence.toString()
            // An empty query leaves values null, which publishResults treats as the signal to
            // restore originalSections.
            if (filterPattern.isNotEmpty()) {
                val results = arrayListOf<ContactsEntity>()
                contacts.forEach { contact ->
                    val name = contact.name!!.lowercase(Locale.getDefault())
                    if (name.contains(filterPattern.lowercase(Locale.getDefault())) ||
                        contact.number!!.trim().toString().contains(charSequence)
                    ) {
                        results.add(contact)
                    }
                }
                filterResults.count = results.size
                filterResults.values = results
            }
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Non-null values mean the query was non-empty, even with zero matches, in which case
            // only the header is shown.
            if (filterResults.values != null) {
                val newItem = arrayListOf<ListItem>()
                newItem.add(SectionHeader("Resultados de la busqueda"))
                newItem.addAll(filterResults.values as ArrayList<ContactsEntity>)
                items = newItem
            } else {
                items = originalSections
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Header rows built by onCreateViewHolder; the view model is created once per holder and
     * reused on every bind.
     */
    class HeaderViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root) {

        val viewModel = ContactViewModel2()
        fun bindHeader(sectionHeader: SectionHeader) {
            viewModel.text.value = sectionHeader.name
            binding.presenter = viewModel
        }
    }

    override fun bindHeader(view: View?, position: Int) {
        // The position must hold a SectionHeader, otherwise the cast throws.
        view?.findViewById<TextView>(R.id.label_header)!!.text = (items[position] as SectionHeader).name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only SectionHeader.HEADER gets the header layout; every other view type is inflated
            // as a contact row.
            SectionHeader.HEADER -> {
                val binding: TitleBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.header_recycler,
                        parent,
                        false
                    )

                HeaderViewHolder(binding)
            }
            else -> {
                val binding: IconRowBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_contact, parent, false)
                ContactViewHolder(binding)
            }
        }
    }

    class ContactViewHolder(val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContactViewHolder -> {
                val contact = items[position] as ContactsEntity
                // A new view model per bind means a recycled row carries no state from the contact
                // it showed before; selectionMode is copied in at this moment.
                val contactViewModel = ContactViewModel()
                contactViewModel.selectionMode = selectionMode
                if (longClickEnabled) {
                    holder.binding.rootLayout.setOnLongClickListener(
                        ContactLongClickListener(
                            holder,
                            selectionMode,
                            contact,
                            contactViewModel,
                            clickListener
                        )
                    )
                }

                // In selection mode a tap goes to ContactClickListener with the holder and view
                // model; otherwise it goes to ContactRemoveClickListener with only the contact.
                if (selectionMode) {
                    holder.binding.rootLayout.setOnClickListener(
                        ContactClickListener(
                            holder,
                            contact,
                            contactViewModel,
                            clickListener
                        )
                    )
                } else {
                    holder.binding.rootLayout.setOnClickListener(ContactRemoveClickListener(clickListener, contact))
                }

                // Set before the view model is handed to the binding, so the getters that require
                // a contact find one when the layout reads them.
                contactViewModel.setContact(contact)
                holder.binding.viewModel = contactViewModel
            }

            is HeaderViewHolder -> {
                val sectionHeader: HeaderItem = items[position] as HeaderItem
                holder.bindHeader(sectionHeader as SectionHeader)
            }
        }
    }


    fun updateContacts(contactListSection: ArrayList<ListItem>, contactList: List<ContactsEntity>) {
        // The list must be an ArrayList at runtime, otherwise this cast throws.
        contacts = contactList as ArrayList<ContactsEntity>
        items = contactListSection
        // items and originalSections now refer to one list object, so changes to that list show
        // through both.
        originalSections = contactListSection
        notifyDataSetChanged()
    }
}
