/*
 * RxJava success handler for a media response. It stores the response in mediasLiveData, then
 * reads the first Media back from it to fill two derived values. imageLiveData gets a bitmap
 * decoded from Base64 data, or a fallback drawable when the data is null. textLiveData gets the
 * Base64 text decoded as UTF-8, or an empty string when the text is null. It must run on the main
 * thread because it calls setValue.
 */
package app.ui.media;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.operations.Media;
import es.syteza.appbizum.bizumservices.models.operations.MediasResponse;
import es.syteza.appbizum.util.AppSytezaBase;

import java.nio.charset.Charset;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class MediasResponseConsumer<T> implements io.reactivex.functions.Consumer {
    public final MediasViewModel viewModel;

    public MediasResponseConsumer(MediasViewModel mediasViewModel) {
        this.viewModel = mediasViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        MediasResponse mediasResponse = (MediasResponse) obj;
        Intrinsics.checkNotNullParameter(mediasResponse, "response");
        this.viewModel.mediasLiveData.setValue(mediasResponse);
        MutableLiveData<Drawable> mutableLiveData = this.viewModel.imageLiveData;
        // This reads back the value just set, so the response needs at least one result; the first
        // result supplies both the image and the text.
        MediasResponse currentResponse = this.viewModel.mediasLiveData.getValue();
        Intrinsics.checkNotNull(currentResponse);
        String data = ((Media) currentResponse.getResults().get(0)).getData();
        Drawable drawable = null;
        if (data != null) {
            // Flag 0 is Base64.DEFAULT; malformed input makes decode throw
            // IllegalArgumentException.
            byte[] decode = Base64.decode(data, 0);
            AppSytezaBase appSytezaBase = AppSytezaBase.NO_INSTANCE;
            Context instance = AppSytezaBase.instance;
            Intrinsics.checkNotNull(instance);
            // If the bytes are not an image, decodeByteArray returns null and the drawable wraps
            // no bitmap.
            drawable = new BitmapDrawable(instance.getResources(), BitmapFactory.decodeByteArray(decode, 0, decode.length));
        } else {
            AppSytezaBase appSytezaBase2 = AppSytezaBase.NO_INSTANCE;
            Context instance2 = AppSytezaBase.instance;
            Intrinsics.checkNotNull(instance2);
            // The application context is needed on this path too; it must already be set or the
            // check throws.
            drawable = instance2.getDrawable(R.mipmap.no_image_available);
        }
        mutableLiveData.setValue(drawable);
        MutableLiveData<String> mutableLiveData2 = this.viewModel.textLiveData;
        MediasResponse currentResponse2 = this.viewModel.mediasLiveData.getValue();
        Intrinsics.checkNotNull(currentResponse2);
        String text = ((Media) currentResponse2.getResults().get(0)).getText();
        String str = "";
        if (text != null) {
            byte[] decode2 = Base64.decode(text, 0);
            Intrinsics.checkNotNullExpressionValue(decode2, "decodedStringText");
            Charset charset = kotlin.text.Charsets.UTF_8;
            str = new String(decode2, charset);
        }
        mutableLiveData2.setValue(str);
    }
}
