/*
 * Subclass of Glide's RequestOptions that keeps every chained option call on a GlideOptions
 * object. Each override forwards to the superclass and casts the result, but still declares
 * RequestOptions, so callers need applyOptions or their own cast to hold the subtype.
 * GlideRequestManager.setRequestOptions uses applyOptions to copy plain options into a new
 * GlideOptions.
 */
package app.syteza.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose option methods return {@link GlideOptions} instances.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public RequestOptions transform(Transformation transformation) {
        // Each cast relies on the superclass returning this object or a clone of it. A clone keeps
        // the runtime class, and any other result would throw ClassCastException.
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean flag) {
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * If the superclass answers later option calls with a clone, the casts still hold, since
     * cloning keeps the GlideOptions class.
     */
    @Override
    public RequestOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public RequestOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public RequestOptions clone() {
        // The copy comes from Object.clone underneath, so it is a GlideOptions even though the
        // declared type is RequestOptions.
        return (GlideOptions) super.clone();
    }

    @Override
    public RequestOptions decode(Class<?> klass) {
        return (GlideOptions) super.decode(klass);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public RequestOptions placeholder(int id) {
        return (GlideOptions) super.placeholder(id);
    }

    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    /**
     * Returns this same instance, not a copy.
     */
    @Override
    public RequestOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Same as apply but declared to return GlideOptions, so callers get the subtype without a
     * cast. It merges the given options onto this object and returns the result.
     */
    public GlideOptions applyOptions(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }
}
