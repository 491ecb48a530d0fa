/*
 * RequestOptions subclass whose chainable methods are overridden only to return SVGRequestOptions,
 * so chained option calls keep this type. Every override delegates to RequestOptions and casts the
 * result. The cast holds because each call returns this object or a clone of it, and cloning keeps
 * the final class. SVGRequestManager wraps plain options in an instance of this class.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.glide.svg;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class SVGRequestOptions extends RequestOptions {

    /**
     * After lock, further changes throw IllegalStateException unless autoClone is in effect.
     */
    @Override
    public SVGRequestOptions lock() {
        return (SVGRequestOptions) super.lock();
    }

    @Override
    public SVGRequestOptions optionalCenterCrop() {
        return (SVGRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public SVGRequestOptions optionalCenterInside() {
        return (SVGRequestOptions) super.optionalCenterInside();
    }

    @Override
    public SVGRequestOptions optionalFitCenter() {
        return (SVGRequestOptions) super.optionalFitCenter();
    }

    /**
     * Width and height are in pixels; Integer.MIN_VALUE keeps the SVG's own size for that side
     * once it reaches SVGDecoder.
     */
    @Override
    public SVGRequestOptions override(int overrideWidth, int overrideHeight) {
        return (SVGRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public SVGRequestOptions placeholder(int placeholderId) {
        return (SVGRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public SVGRequestOptions placeholder(Drawable placeholderDrawable) {
        return (SVGRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public SVGRequestOptions priority(Priority priority) {
        return (SVGRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> SVGRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (SVGRequestOptions) super.set(option, value);
    }

    @Override
    public SVGRequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (SVGRequestOptions) super.signature(signature);
    }

    /**
     * The value must lie between 0 and 1; Glide throws IllegalArgumentException otherwise.
     */
    @Override
    public SVGRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (SVGRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public SVGRequestOptions skipMemoryCache(boolean isCacheable) {
        return (SVGRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public SVGRequestOptions transform(Transformation<Bitmap> transformation) {
        return (SVGRequestOptions) super.transform(transformation);
    }

    @Override
    public SVGRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (SVGRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    /**
     * Copies every option set in the argument onto this object and returns it, so new
     * SVGRequestOptions().apply(plain) yields an SVG-typed copy of plain.
     */
    @Override
    public SVGRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (SVGRequestOptions) super.apply(options);
    }

    // Overridden for covariant return type.
    @Override
    public SVGRequestOptions autoClone() {
        // Locks the options and marks them so that each later change works on and returns a fresh
        // clone, leaving this instance untouched.
        return (SVGRequestOptions) super.autoClone();
    }

    /**
     * Returns an independent, unlocked copy that can be changed even when this instance is locked.
     */
    @Override
    public SVGRequestOptions clone() {
        return (SVGRequestOptions) super.clone();
    }

    @Override
    public SVGRequestOptions decode(Class<?> resourceClass) {
        return (SVGRequestOptions) super.decode(resourceClass);
    }

    @Override
    public SVGRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (SVGRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public SVGRequestOptions downsample(DownsampleStrategy strategy) {
        return (SVGRequestOptions) super.downsample(strategy);
    }
}
