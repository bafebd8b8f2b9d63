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

    /**
     * Each override casts the result to GlideOptions so chained calls keep this type. The cast
     * throws ClassCastException if the superclass ever returns a plain RequestOptions.
     */
    @Override
    public RequestOptions transform(Transformation transformation) {
        return (GlideOptions) transform(transformation, true);
    }

    @Override
    public RequestOptions E(boolean flag) {
        return (GlideOptions) super.E(flag);
    }

    /**
     * Merges the given options into this instance's settings through the superclass.
     */
    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public RequestOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public RequestOptions c() {
        return (GlideOptions) super.c();
    }

    /**
     * clone and e_4 both go through super.e_4(), so both produce the same result.
     */
    @Override
    public RequestOptions clone() {
        return (GlideOptions) super.e_4();
    }

    @Override
    public RequestOptions e_4() {
        return (GlideOptions) super.e_4();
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
    public RequestOptions k(int id) {
        return (GlideOptions) super.k(id);
    }

    @Override
    public RequestOptions l(Drawable drawable) {
        return (GlideOptions) super.l(drawable);
    }

    /**
     * Sets the flag directly and returns this same instance, not a copy. Later changes depend on
     * how the superclass treats isLocked.
     */
    @Override
    public RequestOptions lock() {
        isLocked = true;
        return this;
    }

    @Override
    public RequestOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    public RequestOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    public RequestOptions q() {
        return (GlideOptions) super.q();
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
    public RequestOptions z(boolean flag) {
        return (GlideOptions) super.z(flag);
    }

    /**
     * A non-override variant that returns the GlideOptions type without a caller-side cast.
     * GlideRequestManager uses it to wrap foreign options.
     */
    public GlideOptions applyOptions(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }
}
