/*
 * RequestBuilder subclass returned by GlideRequestManager.as, so load and option calls chained
 * from that manager stay on a GlideRequestBuilder. Every override forwards to RequestBuilder and
 * casts the result to this class, but keeps the RequestBuilder return type. applyOptions and clone
 * declare the subtype directly. The transcode type fixes what the finished request produces, such
 * as Bitmap or Drawable.
 */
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

    @Override
    public RequestBuilder transform(Transformation transformation) {
        // The casts hold only while the superclass returns this builder or a clone of it, both of
        // which keep the runtime class. Anything else would throw ClassCastException.
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    public RequestBuilder skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    /**
     * A null listener is ignored, and duplicates are appended again.
     */
    @Override
    public RequestBuilder addListener(RequestListener listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        // Each load overload sets the model the request will fetch. GlideRequestManager calls
        // these on a builder it got from asDrawable.
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object object) {
        return (GlideRequestBuilder) super.load(object);
    }

    @Override
    public RequestBuilder load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    /**
     * apply and applyOptions behave the same and differ only in declared return type.
     */
    @Override
    public RequestBuilder apply(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.apply(options);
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
    public RequestBuilder placeholder(int id) {
        return (GlideRequestBuilder) super.placeholder(id);
    }

    @Override
    public RequestBuilder placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public RequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public RequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public RequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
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
    public RequestBuilder onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    public GlideRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        // Called from GlideRequestManager.as with that manager and its Glide and Context.
        // transcodeClass is the result type the request will deliver.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Unlike apply, this declares GlideRequestBuilder as its return type, so chains can keep the
     * subtype. The options are merged into this builder's own.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Covariant override that gives callers a GlideRequestBuilder copy directly. The cast is
        // unchecked because the generic type is erased, but cloning preserves the runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
