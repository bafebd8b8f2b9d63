package app.ui.sheet;

import android.view.View;
import android.widget.AdapterView;

import k.l.f;

/**
 * Every click runs the same callback; the view, position and id are ignored.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final f callback;

    public ItemClickListener(f callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> viewclick, View view, int position, long id) {
        this.callback.a();
    }

}
