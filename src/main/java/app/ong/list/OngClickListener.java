package app.ong.list;

import android.view.View;

import app.data.entity.OngEntity;

import p.p.b.l_2;

/**
 * Each click passes the ONG bound at construction to listener. The clicked view itself is not
 * used.
 */
public final class OngClickListener implements View.OnClickListener {
    public final l_2 listener;
    public final OngEntity ong;

    public OngClickListener(l_2 listener, OngEntity ong) {
        this.listener = listener;
        this.ong = ong;
    }

    @Override
    public final void onClick(View it) {
        this.listener.c(this.ong);
    }
}
