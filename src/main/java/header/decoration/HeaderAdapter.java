/*
 * Base RecyclerView adapter for a flat list mixing rows and header items. Headers report their own
 * view type and layout, and attaching the adapter installs a StickyHeaderDecoration that asks back
 * through isHeaderPosition and items.
 */
package header.decoration;

import androidx.recyclerview.widget.RecyclerView;

import header.model.HeaderItem;
import header.model.ListItem;

import java.util.List;

public abstract class HeaderAdapter<D extends ListItem, H extends HeaderItem>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements StickyHeaderDecoration.HeaderBinder {

    public List<ListItem> items;

    public HeaderAdapter() {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // All non-header rows share view type 0, so header types need other values for subclasses
        // to tell them apart.
        return items.get(position) instanceof HeaderItem
                ? ((HeaderItem) items.get(position)).getHeaderType()
                : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds a new decoration, so attaching the adapter to a view more than once
        // adds repeated ones.
        StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(this);
        recyclerView.addItemDecoration(headerDecoration);
    }

    public boolean isHeaderPosition(int position) {
        return items.get(position) instanceof HeaderItem;
    }
}
