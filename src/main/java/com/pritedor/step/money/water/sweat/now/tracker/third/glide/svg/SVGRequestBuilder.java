package com.pritedor.step.money.water.sweat.now.tracker.third.glide.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g;
import com.bumptech.glide.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.f;

import java.io.File;

public class SVGRequestBuilder<TranscodeType> extends g<TranscodeType> {

    public SVGRequestBuilder(com.bumptech.glide.c glide, h requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> f0(f<TranscodeType> requestListener) {
        return (SVGRequestBuilder<TranscodeType>) super.f0(requestListener);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> b(com.bumptech.glide.request.a<?> requestOptions) {
        return (SVGRequestBuilder<TranscodeType>) super.b(requestOptions);
    }

    @Override
    @SuppressWarnings("unchecked")
    public SVGRequestBuilder<TranscodeType> clone() {
        return (SVGRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public SVGRequestBuilder<TranscodeType> e(Class<?> resourceClass) {
        return (SVGRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> f(com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return (SVGRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> g(DownsampleStrategy strategy) {
        return (SVGRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> K() {
        return (SVGRequestBuilder<TranscodeType>) super.K();
    }

    @Override
    public SVGRequestBuilder<TranscodeType> L() {
        return (SVGRequestBuilder<TranscodeType>) super.L();
    }

    @Override
    public SVGRequestBuilder<TranscodeType> M() {
        return (SVGRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public SVGRequestBuilder<TranscodeType> P(int overrideWidth, int overrideHeight) {
        return (SVGRequestBuilder<TranscodeType>) super.P(overrideWidth, overrideHeight);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> Q(int placeholderResourceId) {
        return (SVGRequestBuilder<TranscodeType>) super.Q(placeholderResourceId);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> R(Drawable placeholderDrawable) {
        return (SVGRequestBuilder<TranscodeType>) super.R(placeholderDrawable);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> S(Priority priority) {
        return (SVGRequestBuilder<TranscodeType>) super.S(priority);
    }

    @Override
    public <Y> SVGRequestBuilder<TranscodeType> W(com.bumptech.glide.load.e<Y> option, Y value) {
        return (SVGRequestBuilder<TranscodeType>) super.W(option, value);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> X(com.bumptech.glide.load.c signature) {
        return (SVGRequestBuilder<TranscodeType>) super.X(signature);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> Y(float sizeMultiplier) {
        return (SVGRequestBuilder<TranscodeType>) super.Y(sizeMultiplier);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> Z(boolean isCacheable) {
        return (SVGRequestBuilder<TranscodeType>) super.Z(isCacheable);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> a0(i<Bitmap> transformation) {
        return (SVGRequestBuilder<TranscodeType>) super.a0(transformation);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> e0(boolean isTransformationRequired) {
        return (SVGRequestBuilder<TranscodeType>) super.e0(isTransformationRequired);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> s0(Drawable drawable) {
        return (SVGRequestBuilder<TranscodeType>) super.s0(drawable);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> t0(File file) {
        return (SVGRequestBuilder<TranscodeType>) super.t0(file);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> u0(Object model) {
        return (SVGRequestBuilder<TranscodeType>) super.u0(model);
    }

    @Override
    public SVGRequestBuilder<TranscodeType> v0(String string) {
        return (SVGRequestBuilder<TranscodeType>) super.v0(string);
    }

}
