/*
 * Runnable that, when run, grows the adapter's operation list by one null entry, which the adapter
 * draws as its progress row.
 */
package app.scroll.loadmore;

public final class AddLoadingItemRunnable implements Runnable {
    public final MultipleOperationAdapter adapter;

    public AddLoadingItemRunnable(MultipleOperationAdapter multipleOperationAdapter) {
        this.adapter = multipleOperationAdapter;
    }

    // Appends the null loading entry and notifies the inserted row.
    @Override // java.lang.Runnable
    public final void run() {
        this.adapter.operations.add(null);
        MultipleOperationAdapter multipleOperationAdapter = this.adapter;
        // The appended entry is always last: with three rows before, the size becomes four and
        // position 3 is the one notified.
        int position = multipleOperationAdapter.operations.size() - 1;
        multipleOperationAdapter.notifyItemRangeInserted(position, 1);
    }
}
