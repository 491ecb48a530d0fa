package com.pritedor.step.money.water.sweat.now.tracker.third.glide.svg;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g;

public final class SVGRequestOptions extends g {

    @Override
    public SVGRequestOptions J() {
        return (SVGRequestOptions) super.J();
    }

    @Override
    public SVGRequestOptions K() {
        return (SVGRequestOptions) super.K();
    }

    @Override
    public SVGRequestOptions L() {
        return (SVGRequestOptions) super.L();
    }

    @Override
    public SVGRequestOptions M() {
        return (SVGRequestOptions) super.M();
    }

    @Override
    public SVGRequestOptions P(int overrideWidth, int overrideHeight) {
        return (SVGRequestOptions) super.P(overrideWidth, overrideHeight);
    }

    @Override
    public SVGRequestOptions Q(int placeholderId) {
        return (SVGRequestOptions) super.Q(placeholderId);
    }

    @Override
    public SVGRequestOptions R(Drawable placeholderDrawable) {
        return (SVGRequestOptions) super.R(placeholderDrawable);
    }

    @Override
    public SVGRequestOptions S(Priority priority) {
        return (SVGRequestOptions) super.S(priority);
    }

    @Override
    public <Y> SVGRequestOptions W(com.bumptech.glide.load.e<Y> option, Y value) {
        return (SVGRequestOptions) super.W(option, value);
    }

    @Override
    public SVGRequestOptions X(com.bumptech.glide.load.c signature) {
        return (SVGRequestOptions) super.X(signature);
    }

    @Override
    public SVGRequestOptions Y(float sizeMultiplier) {
        return (SVGRequestOptions) super.Y(sizeMultiplier);
    }

    @Override
    public SVGRequestOptions Z(boolean isCacheable) {
        return (SVGRequestOptions) super.Z(isCacheable);
    }

    @Override
    public SVGRequestOptions a0(i<Bitmap> transformation) {
        return (SVGRequestOptions) super.a0(transformation);
    }

    @Override
    public SVGRequestOptions e0(boolean isTransformationRequired) {
        return (SVGRequestOptions) super.e0(isTransformationRequired);
    }

    @Override
    public SVGRequestOptions b(com.bumptech.glide.request.a<?> options) {
        return (SVGRequestOptions) super.b(options);
    }

    // Overridden for covariant return type.
    @Override
    public SVGRequestOptions c() {
        return (SVGRequestOptions) super.c();
    }

    @Override
    public SVGRequestOptions clone() {
        return (SVGRequestOptions) super.clone();
    }

    @Override
    public SVGRequestOptions e(Class<?> resourceClass) {
        return (SVGRequestOptions) super.e(resourceClass);
    }

    @Override
    public SVGRequestOptions f(h diskCacheStrategy) {
        return (SVGRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public SVGRequestOptions g(DownsampleStrategy strategy) {
        return (SVGRequestOptions) super.g(strategy);
    }
}
