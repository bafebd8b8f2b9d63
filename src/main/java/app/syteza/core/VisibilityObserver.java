/*
 * Copies each observed Integer to a view's visibility. Null becomes 0, and a non-Integer value
 * makes the cast throw.
 */
package app.syteza.core;

import android.view.View;

import androidx.lifecycle.Observer;

public final class VisibilityObserver<T> implements Observer {
    public final View view;

    @Override
    public void onChanged(Object value) {
        Integer visibility = (Integer)value;
        this.view.setVisibility(visibility != null ? visibility : 0);
    }

    public VisibilityObserver(View view) {
        this.view = view;
    }
}
