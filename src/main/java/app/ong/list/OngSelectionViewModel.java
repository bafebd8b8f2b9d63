package app.ong.list;

import app.data.entity.OngEntity;

import k.q.c0;
import k.q.m0;

/**
 * Carries the ONG picked in the list through selectedOng.
 */
public final class OngSelectionViewModel extends m0 {
    public final c0<OngEntity> selectedOng = new c0<>();
}
