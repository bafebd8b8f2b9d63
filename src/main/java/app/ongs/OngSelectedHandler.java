/*
 * Opens SendOngActivity for a tapped campaign, passing the OngEntity under the "ongOperation"
 * extra. super(1) declares the lambda's arity as one argument.
 */
package app.ongs;

import android.content.Intent;

import app.data.entity.OngEntity;

import es.syteza.appbizum.ui.ongs.sendOng.SendOngActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OngSelectedHandler extends Lambda<Unit> implements Function1<OngEntity, Unit> {
    public final OngsFragment fragment;

    public OngSelectedHandler(OngsFragment ongsFragment) {
        super(1);
        this.fragment = ongsFragment;
    }

    @Override // p.p.b.l_2
    public Unit invoke(OngEntity obj) {
        OngEntity ongEntity = (OngEntity) obj;
        // A null entity throws here before any Intent is built.
        Intrinsics.checkNotNullParameter(ongEntity, "it");
        Intent intent = new Intent(this.fragment.getContext(), SendOngActivity.class);
        intent.putExtra("ongOperation", ongEntity);
        this.fragment.startActivity(intent);
        // Unit is returned only to satisfy Function1.
        return Unit.INSTANCE;
    }
}
