/*
 * Turns any AdapterView item click, whatever its position or id, into a single onChange call on a
 * data-binding inverse listener, so the binding re-reads its bound value.
 */
package app.ui.sheet;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final InverseBindingListener callback;

    public ItemClickListener(InverseBindingListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> viewclick, View view, int position, long id) {
        this.callback.onChange();
    }

}
