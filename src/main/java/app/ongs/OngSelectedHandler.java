package app.ongs;

import android.content.Intent;

import app.data.entity.OngEntity;

import es.syteza.appbizum.ui.ongs.sendOng.SendOngActivity;

import p.Unit;
import p.p.b.l_2;
import p.p.c.Intrinsics;
import p.p.c.i_2;

/**
 * Called with the tapped campaign. Builds an intent for SendOngActivity carrying the entity under
 * "ongOperation", which the receiving screen must read.
 */
public final class OngSelectedHandler extends i_2 implements l_2<OngEntity, Unit> {
    public final OngsFragment fragment;

    public OngSelectedHandler(OngsFragment ongsFragment) {
        super(1);
        this.fragment = ongsFragment;
    }

    @Override // p.p.b.l_2
    public Object c(Object obj) {
        OngEntity ongEntity = (OngEntity) obj;
        Intrinsics.e(ongEntity, "it");
        Intent intent = new Intent(this.fragment.m(), SendOngActivity.class);
        intent.putExtra("ongOperation", ongEntity);
        this.fragment.J0(intent);
        return Unit.a;
    }
}
