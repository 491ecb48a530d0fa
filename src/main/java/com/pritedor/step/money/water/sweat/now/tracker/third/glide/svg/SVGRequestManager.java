package com.pritedor.step.money.water.sweat.now.tracker.third.glide.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.h;
import com.bumptech.glide.manager.m;
import com.bumptech.glide.request.g;

import java.io.File;

public class SVGRequestManager extends h {

    public SVGRequestManager(com.bumptech.glide.c glide, com.bumptech.glide.manager.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public SVGRequestBuilder<Bitmap> h() {
        return (SVGRequestBuilder<Bitmap>) super.h();
    }

    @Override
    public SVGRequestBuilder<Drawable> j() {
        return (SVGRequestBuilder<Drawable>) super.j();
    }

    @Override
    public SVGRequestBuilder<Drawable> o(Drawable drawable) {
        return (SVGRequestBuilder<Drawable>) super.o(drawable);
    }

    @Override
    public SVGRequestBuilder<Drawable> p(File file) {
        return (SVGRequestBuilder<Drawable>) super.p(file);
    }

    @Override
    public SVGRequestBuilder<Drawable> q(String string) {
        return (SVGRequestBuilder<Drawable>) super.q(string);
    }

    @Override
    public void v(g options) {
        if (options instanceof SVGRequestOptions) {
            super.v(options);
        } else {
            super.v(new SVGRequestOptions().b(options));
        }
    }

    @Override
    public <ResourceType> SVGRequestBuilder<ResourceType> f(Class<ResourceType> resourceClass) {
        return new SVGRequestBuilder<>(b, this, resourceClass, c);
    }
}
