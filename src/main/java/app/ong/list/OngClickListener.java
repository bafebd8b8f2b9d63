/*
 * Click handler bound to one OngEntity: every click passes that entity to the stored callback,
 * ignores the clicked view and discards the callback's return value.
 */
package app.ong.list;

import android.view.View;

import app.data.entity.OngEntity;

import kotlin.jvm.functions.Function1;

public final class OngClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final OngEntity ong;

    public OngClickListener(Function1 listener, OngEntity ong) {
        this.listener = listener;
        this.ong = ong;
    }

    @Override
    public final void onClick(View it) {
        this.listener.invoke(this.ong);
    }
}
