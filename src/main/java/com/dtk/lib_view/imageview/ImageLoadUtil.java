/*
 * Loads a picture into an ImageView with Glide as a bitmap, first cropped to the view and then cut
 * to rounded corners by CornerTransformation. The corner radii are given in dp and turned into
 * pixels once, when the transformation is built.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Loads pictures with Glide, cropped to the view and with rounded corners (radii in dp).
 */
public class ImageLoadUtil {

    public static void loadRoundImage(String url, ImageView imageView, float radius) {
        // The same radius for all four corners.
        loadCornerImage(url, imageView, radius, radius, radius, radius);
    }

    public static void loadCornerImage(String url, ImageView imageView, float topLeft, float topRight,
                                       float bottomRight, float bottomLeft) {
        Context context = imageView.getContext();
        // Order matters: CenterCrop first scales and crops the bitmap to the view size, then the
        // corners are cut from that result, so they sit on the visible edges.
        Glide.with(context).load(url).asBitmap()
                .transform(new CenterCrop(context),
                        new CornerTransformation(context, topLeft, topRight, bottomRight, bottomLeft))
                .into(imageView);
    }

    private static class CornerTransformation extends BitmapTransformation {
        /**
         * Eight values, an x and a y radius per corner in pixels, clockwise from top-left as
         * Path.addRoundRect expects.
         */
        private final float[] radii;
        private final String id;

        CornerTransformation(Context context, float topLeft, float topRight, float bottomRight,
                             float bottomLeft) {
            super(context);
            // The radii come in dp; at density 3, a 4 dp corner becomes 12 px.
            float d = context.getResources().getDisplayMetrics().density;
            radii = new float[]{topLeft * d, topLeft * d, topRight * d, topRight * d,
                    bottomRight * d, bottomRight * d, bottomLeft * d, bottomLeft * d};
            // Glide caches transformed bitmaps under this id, so it has to differ whenever the
            // radii differ, or a cached picture with other corners could be reused.
            id = "corner:" + topLeft + "," + topRight + "," + bottomRight + "," + bottomLeft;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth();
            int h = source.getHeight();
            // Reuses a pooled bitmap of the same size to save memory; a new one is made when the
            // pool has none.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader draws the source at its own position, and only the rounded path is
            // filled, so everything outside it stays undrawn, which is transparent on a new
            // ARGB_8888 bitmap.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
