/*
 * Shows a RecyclerView list of OngEntity rows split by SectionHeader items, with a text filter.
 * Each row gets its own OngSelectionViewModel and a click listener that carries the row's entity
 * to the constructor callback. Searching scans items2 and replaces the shown items with a results
 * header plus the matches. An empty query restores allItems, so callers fill both lists before
 * filtering.
 */
package app.ong.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.contacts.list.ContactListAdapter
import app.contacts.list.ContactViewModel2
import app.data.entity.OngEntity
import app.databinding.SummaryCardBinding
import app.databinding.TitleBinding
import es.syteza.appbizum.R
import es.syteza.appbizum.models.SectionHeader
import header.decoration.HeaderAdapter
import header.model.ListItem

class OngListAdapter(private var listener : (OngEntity) -> Unit) :
    HeaderAdapter<OngEntity, SectionHeader>(), Filterable
{
    // Source list that the filter searches.
    @JvmField var items2 = ArrayList<OngEntity>()
    // Full list, headers included, put back when the query is empty.
    @JvmField var allItems = ArrayList<ListItem>()

    override fun bindHeader(view: View?, position: Int) {
        val headerTitle = view?.findViewById<TextView>(R.id.label_header)
        // Assumes the view holds a label_header TextView and that the item at this position is a
        // SectionHeader.
        headerTitle!!.text = (items[position] as SectionHeader).name
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is OngViewHolder) {
            val item = items[position] as OngEntity
            // A new listener is built on each bind, so recycled rows report their current entity.
            holder.binding.contentLayout.setOnClickListener(OngClickListener(listener, item))
            holder.viewModel.selectedOng.value = item
            holder.binding.summaryModel = holder.viewModel
        }
        else if(holder is ContactListAdapter.HeaderViewHolder){
            val headerItem = items[position] as SectionHeader
            holder.bindHeader(headerItem)
        }
    }

    override fun getFilter(): Filter = OngFilter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Headers reuse ContactListAdapter.HeaderViewHolder, which is the type onBindViewHolder
        // checks for.
        return if(viewType == SectionHeader.HEADER){
            val binding : TitleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.header_recycler,parent,false)
            ContactListAdapter.HeaderViewHolder(binding)
        }

        else{
            val binding: SummaryCardBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_ong,
                parent, false)
            OngViewHolder(binding)
        }
    }

    class OngViewHolder(val binding: SummaryCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewModel = OngSelectionViewModel()
    }

    class HeaderViewHolder(binding: TitleBinding): RecyclerView.ViewHolder(binding.root) {
        val viewModel = ContactViewModel2()
    }

    inner class OngFilter : Filter(){
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val filteredList = ArrayList<OngEntity>()
            val filterPattern = charSequence.toString()

            // On an empty query, values stay null and count stays 0, and publishResults then
            // restores allItems.
            if (filterPattern.isNotEmpty()) {
                for (contact in items2) {
                    // Case-insensitive name match; Kotlin's lowercase() does not depend on the
                    // device locale.
                    val matchName = contact.name.lowercase().contains(filterPattern.lowercase())
                    if (!matchName) {
                        // Only look at the id's tail when the name does not match
                        val lastNineDigits = contact.id.substring(contact.id.length-5)
                        // Unlike the name check, this match is case-sensitive.
                        val matchNumber= lastNineDigits.trim().toString().contains(charSequence)
                        if (!matchNumber)
                            continue
                    }
                    filteredList.add(contact)
                }
                filterResults.count = filteredList.size
                filterResults.values = filteredList
            }
            return filterResults
        }

        /**
         * Android runs this on the UI thread after performFiltering has run on a worker thread.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            if(filterResults.values != null){
                val list : MutableList<ListItem> = mutableListOf()
                list.add(SectionHeader("Resultados de la busqueda"))
                // Non-null values, even with zero matches, show the results header alone.
                list.addAll(filterResults.values as ArrayList<OngEntity>)
                items=list
            }else{
                items = allItems
            }

            notifyDataSetChanged()
        }
    }
}
