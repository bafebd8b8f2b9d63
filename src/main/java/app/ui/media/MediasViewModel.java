/*
 * Holds the media screen's state as LiveData: the raw response, plus the image and text that
 * MediasResponseConsumer derives from it. Progress and error handling come from BaseViewModel.
 */
package app.ui.media;

import android.graphics.drawable.Drawable;

import es.syteza.appbizum.bizumservices.models.operations.MediasResponse;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

public final class MediasViewModel extends BaseViewModel {
    public final MutableLiveData<MediasResponse> mediasLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> resourceId = new MutableLiveData<>();
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public MutableLiveData<Drawable> imageLiveData = new MutableLiveData<>();
    public MutableLiveData<String> textLiveData = new MutableLiveData<>();
}
