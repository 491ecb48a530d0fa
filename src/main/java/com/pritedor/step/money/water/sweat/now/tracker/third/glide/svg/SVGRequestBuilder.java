/*
 * Narrows the return type of RequestBuilder's chainable methods to SVGRequestBuilder, so a chain
 * started from SVGRequestManager keeps this type through every call. Each override only delegates
 * to the superclass and casts the result. The cast holds because those methods return this builder
 * or a copy made by clone, which keeps the runtime class. Instances come from
 * SVGRequestManager.as, the path that asBitmap, asDrawable and its load overloads take.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.glide.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class SVGRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Arguments go straight to RequestBuilder; transcodeClass is the type the request finally
     * delivers, such as Drawable or Bitmap.
     */
    public SVGRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Adds to the builder's listeners instead of replacing them, so listeners from earlier calls
     * still fire.
     */
    @Override
    public SVGRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (SVGRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Merges the given options into this builder's options; values set later in the chain override
     * earlier ones for the same option.
     */
    @Override
    public SVGRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (SVGRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * The copy is a separate builder, so changing it leaves this one as it was.
     */
    @Override
    @SuppressWarnings("unchecked")
    public SVGRequestBuilder<TranscodeType> clone() {
        return (SVGRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Sets the resource class that must be decoded, for example Bitmap, before it is transcoded to
     * TranscodeType.
     */
    @Override
    public SVGRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (SVGRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (SVGRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (SVGRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (SVGRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public SVGRequestBuilder<TranscodeType> optionalCenterInside() {
        return (SVGRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public SVGRequestBuilder<TranscodeType> optionalFitCenter() {
        return (SVGRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Fixes the target size in pixels. Integer.MIN_VALUE for a side reaches SVGDecoder as the
     * signal to keep the SVG's own size on that side.
     */
    @Override
    public SVGRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (SVGRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> placeholder(int placeholderResourceId) {
        return (SVGRequestBuilder<TranscodeType>) super.placeholder(placeholderResourceId);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> placeholder(Drawable placeholderDrawable) {
        return (SVGRequestBuilder<TranscodeType>) super.placeholder(placeholderDrawable);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> priority(Priority priority) {
        return (SVGRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> SVGRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (SVGRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key signature) {
        return (SVGRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Glide expects a value from 0 to 1 and throws IllegalArgumentException outside that range;
     * 0.5 asks for half the target size.
     */
    @Override
    public SVGRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (SVGRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * true bypasses the memory cache for this request; disk caching is set separately through
     * diskCacheStrategy.
     */
    @Override
    public SVGRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        return (SVGRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (SVGRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> useAnimationPool(boolean isTransformationRequired) {
        return (SVGRequestBuilder<TranscodeType>) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (SVGRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> load(File file) {
        return (SVGRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * Generic overload for any model type; the typed load overloads in this class narrow the same
     * call for Drawable, File and String inputs.
     */
    @Override
    public SVGRequestBuilder<TranscodeType> load(Object model) {
        return (SVGRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> load(String string) {
        return (SVGRequestBuilder<TranscodeType>) super.load(string);
    }

}
