/*
 * Registers SVG support with Glide. A decoder turns an InputStream into an androidsvg SVG, and a
 * transcoder turns that SVG into a Drawable, so a Drawable request from a stream-backed model can
 * pass through both. The transcoder rasterizes the picture into a BitmapDrawable bound to the
 * application resources from AppContextHolder.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.glide.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;

import java.io.IOException;
import java.io.InputStream;

@com.bumptech.glide.annotation.GlideModule
public class SVGModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // register adds the transcoder, and append puts the decoder after any decoders already
        // registered for InputStream.
        registry
                .register(SVG.class, Drawable.class, new SVGDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SVGDecoder());
    }

    /**
     * Returning false tells Glide not to look for modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    public class SVGDrawableTranscoder implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder<SVG, Drawable> {

        @Override
        public Resource<Drawable> transcode(Resource<SVG> toTranscode, Options options) {
            SVG svg = toTranscode.get();
            Picture picture = svg.renderToPicture();
            PictureDrawable pictureDrawable = new PictureDrawable(picture);

            // The size comes from the SVG's intrinsic size, which the decoder set from the
            // request. Bitmap.createBitmap rejects a width or height of 0 or less.
            Bitmap bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPicture(pictureDrawable.getPicture());

            Drawable result = new BitmapDrawable(AppContextHolder.getContext().getResources(), bitmap);

            return new com.bumptech.glide.load.resource.SimpleResource<>(result);
        }
    }

    public static class SVGDecoder implements ResourceDecoder<InputStream, SVG> {

        public final EmptyMarker marker = new EmptyMarker();

        @Override
        public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
            try {
                SVG svg = SVG.getFromInputStream(source);
                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, in which case the document
                // keeps its own width or height. Example: a 48 by 48 request sets both to 48.
                if (width != Integer.MIN_VALUE) {
                    svg.setDocumentWidth(width);
                }
                if (height != Integer.MIN_VALUE) {
                    svg.setDocumentHeight(height);
                }
                return new com.bumptech.glide.load.resource.SimpleResource<>(svg);
            } catch (SVGParseException ex) {
                throw new IOException("Cannot load SVG from stream", ex);
            }
        }

        /**
         * Claims every stream; a non-SVG stream fails in parsing and surfaces as the IOException
         * above.
         */
        @Override
        public boolean handles(InputStream source, Options options) throws IOException {
            return true;
        }
    }

    public static class EmptyMarker {
    }

}
