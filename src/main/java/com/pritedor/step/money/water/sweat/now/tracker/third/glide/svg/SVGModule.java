package com.pritedor.step.money.water.sweat.now.tracker.third.glide.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.s;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.g;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;

import java.io.IOException;
import java.io.InputStream;

public class SVGModule extends com.bumptech.glide.module.a {

    @Override
    public void a(Context context, com.bumptech.glide.c glide, Registry registry) {
        registry
                .q(SVG.class, Drawable.class, new SVGDrawableTranscoder())
                .c(InputStream.class, SVG.class, new SVGDecoder());
    }

    @Override
    public boolean c() {
        return false;
    }

    public class SVGDrawableTranscoder implements com.bumptech.glide.load.resource.transcode.e<SVG, Drawable> {

        @Override
        public s<Drawable> a(s<SVG> toTranscode, f options) {
            SVG svg = toTranscode.get();
            Picture picture = svg.n();
            PictureDrawable pictureDrawable = new PictureDrawable(picture);

            Bitmap bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPicture(pictureDrawable.getPicture());

            Drawable result = new BitmapDrawable(AppContextHolder.getContext().getResources(), bitmap);

            return new com.bumptech.glide.load.resource.b<>(result);
        }
    }

    public static class SVGDecoder implements g<InputStream, SVG> {

        public final EmptyMarker marker = new EmptyMarker();

        @Override
        public s<SVG> b(InputStream source, int width, int height, f options) throws IOException {
            try {
                SVG svg = SVG.h(source);
                if (width != Integer.MIN_VALUE) {
                    svg.t(width);
                }
                if (height != Integer.MIN_VALUE) {
                    svg.s(height);
                }
                return new com.bumptech.glide.load.resource.b<>(svg);
            } catch (SVGParseException ex) {
                throw new IOException("Cannot load SVG from stream", ex);
            }
        }

        @Override
        public boolean a(InputStream source, f options) throws IOException {
            return true;
        }
    }

    public static class EmptyMarker {
    }

}
