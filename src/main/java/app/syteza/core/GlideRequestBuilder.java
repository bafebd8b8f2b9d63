package app.syteza.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

/**
 * {@link RequestBuilder} whose option methods return {@link GlideRequestBuilder} instances.
 */
public class GlideRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType> implements
        Cloneable{

    /**
     * Casts assume the superclass returns this builder or a GlideRequestBuilder copy. Any other
     * type throws ClassCastException.
     */
    @Override
    public RequestBuilder transform(Transformation transformation) {
        return (GlideRequestBuilder) transform(transformation, true);
    }

    @Override
    public RequestBuilder E(boolean flag) {
        return (GlideRequestBuilder) super.E(flag);
    }

    /**
     * A null listener is ignored. The list is created on first use, and duplicates are appended
     * again. This builder is changed in place and returned, not a copy.
     */
    @Override
    public RequestBuilder addListener(RequestListener listener) {
        if (listener != null) {
            if (requestListeners == null) {
                requestListeners = new ArrayList<>();
            }
            requestListeners.add(listener);
        }
        return this;
    }

    @Override
    public RequestBuilder G_2(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.G_2(options);
    }

    /**
     * The Uri, Object and String loads set the model fields directly and return this same builder.
     * Only the Integer overload goes through super.load.
     */
    @Override
    public RequestBuilder load(Uri uri) {
        model = uri;
        isModelSet = true;
        return this;
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object object) {
        model = object;
        isModelSet = true;
        return this;
    }

    @Override
    public RequestBuilder load(String string) {
        model = string;
        isModelSet = true;
        return this;
    }

    /**
     * apply and applyOptions both go through G_2, so they behave the same and differ only in
     * declared return type.
     */
    @Override
    public RequestBuilder apply(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.G_2(options);
    }

    @Override
    public RequestBuilder decode(Class<?> klass) {
        return (GlideRequestBuilder) super.decode(klass);
    }

    @Override
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestBuilder downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public RequestBuilder k(int id) {
        return (GlideRequestBuilder) super.k(id);
    }

    @Override
    public RequestBuilder l(Drawable drawable) {
        return (GlideRequestBuilder) super.l(drawable);
    }

    @Override
    public RequestBuilder o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public RequestBuilder p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public RequestBuilder q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public RequestBuilder override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public RequestBuilder priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public RequestBuilder set(Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public RequestBuilder signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public RequestBuilder z(boolean flag) {
        return (GlideRequestBuilder) super.z(flag);
    }

    public GlideRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Gives callers a GlideRequestBuilder-typed result without an extra cast.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.G_2(options);
    }

    /**
     * The cast holds because the superclass clone copies this runtime class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * e_4 returns a copy made by clone(), never this instance.
     */
    @Override
    public RequestBuilder e_4() {
        return clone();
    }
}
