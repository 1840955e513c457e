/*
 * Routes image loads through one shared, stateless instance. Each method starts a Glide request
 * bound to the given context, loads a url, path or resource id, may apply transforms, and sets the
 * result on the view. Blurred loads use a private transformation whose cache key, equals and
 * hashCode all include the blur value, so Glide caches each blur strength apart.
 */
package com.draneria.newapp.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Loads pictures (URLs, file paths or drawable ids) into ImageViews with Glide.
 */
public class ImageLoaderUtil {

    /**
     * Created eagerly and holding no state, so every caller shares it.
     */
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, Integer resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * CenterCrop runs first, so the corners are cut from the picture already fitted to the view.
     * radius is in pixels.
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public void loadVagueImage(Context context, String url, ImageView imageView, int blur) {
        // The blur runs after CenterCrop, so it works on the cropped bitmap.
        Glide.with(context).load(url).transform(new CenterCrop(), new BlurTransformation(blur)).into(imageView);
    }

    public void loadVagueImage(Context context, Integer resId, ImageView imageView, int blur) {
        Glide.with(context).load(resId).transform(new CenterCrop(), new BlurTransformation(blur)).into(imageView);
    }

    /** Shows the picture as it is, without fitting it to the view. */
    public void loadImageNoScaleType(Context context, String url, ImageView imageView) {
        // dontTransform also drops the fit that Glide would otherwise pick from the view's scale
        // type.
        Glide.with(context).load(url).dontTransform().into(imageView);
    }

    /**
     * Blurs by shrinking the picture by blur/4 and scaling it back up with filtering; a larger
     * blur gives a softer picture.
     */
    private static class BlurTransformation extends BitmapTransformation {

        private final int blur;

        BlurTransformation(int blur) {
            this.blur = blur;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: blur 25 gives factor 6, which shrinks a 600x400 picture to 100x66. Any blur
            // below 12 gives factor 2.
            int factor = Math.max(2, blur / 4);
            // The floor of 1 stops tiny pictures from scaling to zero, which createScaledBitmap
            // rejects.
            int width = Math.max(1, toTransform.getWidth() / factor);
            int height = Math.max(1, toTransform.getHeight() / factor);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // Scales back up to the input's own size, not to outWidth and outHeight, and filtering
            // smears the lost detail into blur.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Each blur value yields its own key, so a disk-cached result of one strength is never
            // reused for another.
            messageDigest.update(("ImageLoaderUtil.Blur" + blur).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).blur == blur;
        }

        @Override
        public int hashCode() {
            return ("ImageLoaderUtil.Blur" + blur).hashCode();
        }
    }
}
