/*
 * RequestManager subclass that makes every builder it creates a GlideRequestBuilder and wraps
 * plain options objects in GlideOptions. as is the single place builders are created here.
 * asBitmap, asDrawable and the load overloads cast what the superclass returns, so they depend on
 * the superclass creating builders through as.
 */
package app.syteza.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestManager} that creates {@link GlideRequestBuilder} instances
 * and wraps request options in {@link GlideOptions}
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceType) {
        return new GlideRequestBuilder<>(glide, this, resourceType, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder load(Uri uri) {
        // The Uri is set on the drawable builder, and that same builder is returned, not the value
        // load returns.
        RequestBuilder builder = asDrawable();
        builder.load(uri);
        return (GlideRequestBuilder) builder;
    }

    /**
     * The model is set on the builder from asDrawable, through
     * GlideRequestBuilder.load(String).
     */
    @Override
    public RequestBuilder load(String string) {
        RequestBuilder builder = asDrawable();
        GlideRequestBuilder request = (GlideRequestBuilder) builder;
        request.load(string);
        return (GlideRequestBuilder) builder;
    }

    @Override
    public void setRequestOptions(RequestOptions toSet) {
        // Plain RequestOptions are copied into a fresh GlideOptions before being stored, while a
        // GlideOptions is stored as it is given.
        if (!(toSet instanceof GlideOptions)) {
            toSet = new GlideOptions().applyOptions(toSet);
        }
        super.setRequestOptions(toSet);
    }
}
