/*
 * Makes every request builder this manager creates an SVGRequestBuilder and every option set
 * passed to setRequestOptions an SVGRequestOptions, so the casts in both classes hold.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.glide.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class SVGRequestManager extends RequestManager {

    public SVGRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The cast is valid because the superclass builds the request through as, which is overridden
     * below.
     */
    @Override
    public SVGRequestBuilder<Bitmap> asBitmap() {
        return (SVGRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public SVGRequestBuilder<Drawable> asDrawable() {
        return (SVGRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public SVGRequestBuilder<Drawable> load(Drawable drawable) {
        return (SVGRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public SVGRequestBuilder<Drawable> load(File file) {
        return (SVGRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public SVGRequestBuilder<Drawable> load(String string) {
        return (SVGRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Plain RequestOptions are copied into a fresh SVGRequestOptions through apply, so options
        // stored through this method are of the SVG subclass.
        if (options instanceof SVGRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new SVGRequestOptions().apply(options));
        }
    }

    /**
     * Single factory for builders; glide and context are the fields inherited from RequestManager.
     */
    @Override
    public <ResourceType> SVGRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new SVGRequestBuilder<>(glide, this, resourceClass, context);
    }
}
