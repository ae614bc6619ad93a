/*
 * Loads a picture URL into an ImageView with Glide, first fitting it to the view and then, if
 * asked, clipping it to a circle or rounded rectangle. load and load1 choose the fitting step,
 * into builds the transformation chain from the options, and the nested Shape does the clipping by
 * painting the bitmap through a shader.
 */
package com.dalvavia.loveing.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.vmloft.develop.library.tools.picker.IPictureLoader;

/**
 * Loads pictures through Glide. load() crops to fill the view; load1() shows the whole picture
 * (the full-size viewer). Both honour the options' circle or rounded corners of radiusSize px.
 */
public class ALoader {

    public static void load(Context context, IPictureLoader.Options options, ImageView view) {
        into(context, options, view, new CenterCrop(context));
    }

    public static void load1(Context context, IPictureLoader.Options options, ImageView view) {
        into(context, options, view, new FitCenter(context));
    }

    private static void into(Context context, IPictureLoader.Options options, ImageView view, BitmapTransformation base) {
        BitmapTransformation shape = null;
        // isCircle wins over isRadius; with neither set the picture is only fitted.
        if (options.isCircle) {
            shape = new Shape(context, -1);
        } else if (options.isRadius) {
            shape = new Shape(context, options.radiusSize);
        }
        if (shape == null) {
            Glide.with(context).load(options.url).bitmapTransform(base).into(view);
        } else {
            // Glide applies base first and shape to its result, so corners are cut on the fitted
            // bitmap.
            Glide.with(context).load(options.url).bitmapTransform(base, shape).into(view);
        }
    }

    /** Clips a bitmap to a circle (radius -1) or to corners of the given radius. */
    static class Shape extends BitmapTransformation {
        /**
         * Negative means circle; otherwise the corner radius in pixels.
         */
        private final int radius;

        Shape(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth();
            int h = source.getHeight();
            float left = 0;
            float top = 0;
            if (radius < 0) {
                // Example: a 300x200 source gives size 200, left 50 and top 0, so the shader is
                // shifted 50 px and the circle of radius 100 shows the centred square.
                int size = Math.min(w, h);
                left = (w - size) / 2f;
                top = (h - size) / 2f;
                w = size;
                h = size;
            }
            // The pool may hold no bitmap of this size and return null, hence the new one.
            Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (out == null) {
                out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (left != 0 || top != 0) {
                android.graphics.Matrix m = new android.graphics.Matrix();
                m.setTranslate(-left, -top);
                shader.setLocalMatrix(m);
            }
            paint.setShader(shader);
            Canvas canvas = new Canvas(out);
            if (radius < 0) {
                canvas.drawCircle(w / 2f, h / 2f, w / 2f, paint);
            } else {
                // Corners are rounded over the full bitmap; nothing is cropped in this case.
                canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            }
            return out;
        }

        @Override
        public String getId() {
            // Glide puts this id in its cache key, so each radius, and the circle, is cached
            // apart.
            return "ALoader.Shape" + radius;
        }
    }
}
