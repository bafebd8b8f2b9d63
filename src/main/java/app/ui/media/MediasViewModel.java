package app.ui.media;

import android.graphics.drawable.Drawable;

import es.syteza.appbizum.bizumservices.models.operations.MediasResponse;

import k.q.a0;
import k.q.c0;

import app.base.BaseViewModel;

/**
 * Holds the medias response plus the title, image and text values shown for it.
 */
public final class MediasViewModel extends BaseViewModel {
    public final c0<MediasResponse> mediasLiveData = new a0<>();
    public c0<String> titleLiveData = new c0<>();
    public c0<Drawable> imageLiveData = new c0<>();
    public c0<String> textLiveData = new c0<>();
}
