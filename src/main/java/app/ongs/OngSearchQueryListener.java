/*
 * Filters the campaign adapter as the search text changes or is submitted, so both events behave
 * the same. Each call creates a new OngFilter on the adapter and filters by the current text.
 */
package app.ongs;

import android.widget.SearchView;

import app.ong.list.OngListAdapter;

import java.util.Objects;

public final class OngSearchQueryListener implements SearchView.OnQueryTextListener {
    public final OngsFragment fragment;

    public OngSearchQueryListener(OngsFragment ongsFragment) {
        this.fragment = ongsFragment;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextChange(String str) {
        // The accessor throws if the adapter is unset, so the query listener must not fire before
        // onCreateView.
        OngListAdapter ongListAdapter = OngsFragment.access$getAdapter$p(this.fragment);
        Objects.requireNonNull(ongListAdapter);
        ongListAdapter.new OngFilter().filter(str);
        // Returning true marks the change as handled by this listener.
        return true;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextSubmit(String str) {
        OngListAdapter ongListAdapter = OngsFragment.access$getAdapter$p(this.fragment);
        Objects.requireNonNull(ongListAdapter);
        ongListAdapter.new OngFilter().filter(str);
        // Returning true marks the submit as handled, so SearchView takes no default action.
        return true;
    }
}
