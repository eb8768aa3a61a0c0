/*
 * Glide helpers that load a URL or file into an ImageView, a view background, a TextView's
 * compound drawable, or a BNImageTarget callback. Asynchronous loads follow the lifecycle Glide
 * derives from the given context or the view's context; loadImageSynchronized is the one blocking
 * load. Shapes come from Glide's circle crop and RoundedCorners or from
 * CenterCropRoundCornerTransform, which center-crops before rounding. getImageFrom instead
 * captures what a view has already drawn.
 */
package com.brarevio.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class BNImageLoader {

    /**
     * Receives the decoded bitmap or a failure notice from the bitmap-loading methods below.
     */
    public interface BNImageTarget{
        void onImageReady(@NonNull Bitmap bmp);
        void onImageLoadFailed();
    }

    public static void loadImageTo(ImageView target, String url) {
        // Same as the three-argument form with no cross-fade, so the image appears without
        // animation.
        loadImageTo(target,url,false);
    }

    public static void loadImageTo(ImageView target, String url, boolean transition) {

        if(transition){
            Glide.with(target.getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(target);
        }else{
            Glide.with(target.getContext()).load(url).into(target);
        }


    }

    public static void loadImageTo(@NonNull Context ctx, @NonNull BNImageTarget target, @NonNull String url) {

        // SimpleTarget without arguments asks for the original image size, and the request follows
        // the lifecycle of ctx rather than of a view.
        Glide.with(ctx).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if(target != null){
                    target.onImageReady(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if(target != null){
                    target.onImageLoadFailed();
                }
            }
        });

    }

    /**
     * Blocks the calling thread until the load finishes. Glide rejects get() on the main thread,
     * so call this from a background thread. Both interruption and load failure end in
     * onImageLoadFailed. The request is cleared afterwards, so the bitmap is Glide's again once
     * onImageReady returns.
     */
    public static void loadImageSynchronized(@NonNull Context ctx, @NonNull BNImageTarget target, @NonNull String url) {
        // submit() with no size loads at the original dimensions.
        FutureTarget<Bitmap> bitmapTarget = Glide.with(ctx).asBitmap().load(url).submit();
        try {
            Bitmap bmp = bitmapTarget.get();
            target.onImageReady(bmp);
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            target.onImageLoadFailed();
        } finally {
            Glide.with(ctx).clear(bitmapTarget);
        }
    }

    public static void loadImageTo(ImageView target, String url, int placeHolderResId) {


        RequestOptions options = new RequestOptions().placeholder(placeHolderResId);
        Glide.with(target.getContext()).load(url).apply(options).into(target);

    }

    public static void loadImageTo(ImageView target, String url, Object transformation) {


        // The argument must be a BitmapTransformation such as CenterCrop, RoundedCorners or
        // CenterCropRoundCornerTransform; any other type fails here with ClassCastException before
        // the load starts. Setting it replaces the transformation Glide would otherwise derive
        // from the view's scale type.
        RequestOptions options = new RequestOptions().transform((BitmapTransformation) transformation);
        Glide.with(target.getContext()).load(url).apply(options).into(target);

    }

    public static void loadImageFromFileTo(ImageView target, File file) {


        Glide.with(target.getContext()).load(file).into(target);

    }

    public static void loadImageToCircleView(ImageView target, String url, int placeHolderResId) {
        // circleCropTransform center-crops to a square and masks it to a circle; the placeholder
        // is shown as is, without the crop.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(placeHolderResId);
        Glide.with(target.getContext()).load(url).apply(options).into(target);
    }

    public static void loadImageToRoundView(ImageView target, String url, int rx) {
        // Rounding happens on the decoded bitmap without a crop, so the ImageView's own scaling
        // then stretches or shrinks the corners with it; loadImageToCenterCropRoundView rounds
        // after center-cropping to the view size instead.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(rx));
        Glide.with(target.getContext()).load(url).apply(options).into(target);
    }

    public static void loadImageToCenterCropRoundView(ImageView target, String url, int rx) {
        RequestOptions options = new RequestOptions();
        // transform mutates this unlocked options object and returns it, so ignoring the return
        // value loses nothing.
        options.transform(new CenterCropRoundCornerTransform(rx));
        Glide.with(target.getContext()).load(url).apply(options).into(target);
    }

    public static void loadImageToCircleViewBackground(ImageView target, String url,int placeHolderResId) {
        // A null or empty URL never reaches Glide: the placeholder drawable becomes the background
        // directly.
        if(url != null && !url.isEmpty()) {
            RequestOptions options = RequestOptions.circleCropTransform().placeholder(placeHolderResId);
            // The result goes to the background, not the image, so any drawable set with
            // setImageDrawable stays on top; errorDrawable may be null, which clears the
            // background.
            Glide.with(target.getContext()).load(url).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    target.setBackground(drawable);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    target.setBackground(errorDrawable);
                }
            });
        }else{
            Drawable defaultDrawable = AppCompatResources.getDrawable(target.getContext(),placeHolderResId);
            target.setBackground(defaultDrawable);
        }
    }

    public static void loadImageToCircleTarget(@NonNull Context ctx, @NonNull BNImageTarget target, @NonNull String url, int placeHolderResId) {
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(placeHolderResId);
        Glide.with(ctx).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if(target != null){
                    target.onImageReady(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if(target != null){
                    target.onImageLoadFailed();
                }
            }
        });
    }

    /**
     * Captures the view's current rendering from its drawing cache, or returns null when no cache
     * could be built, for example for a view with zero width or height.
     */
    public static Bitmap getImageFrom(@NonNull ImageView iv) {
        //注意这三行代码的顺序，最好不要变
        iv.setDrawingCacheEnabled(true);
        Bitmap bitmap;
        try {
            iv.buildDrawingCache(true);
            final Bitmap current = iv.getDrawingCache();
            if (current == null) {
                return null;
            }
            // The bitmap is created before the finally block disables caching, because disabling
            // it destroys the cache bitmap.
            bitmap = Bitmap.createBitmap(current);
        } finally {
            iv.setDrawingCacheEnabled(false);
        }
        return bitmap;

    }

    //圆角
    public static class CenterCropRoundCornerTransform extends CenterCrop {

        /**
         * Corner radius in pixels, used for both the x and y radius.
         */
        private int radius; // 圆角半径

        public CenterCropRoundCornerTransform(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Center-crops to outWidth by outHeight first, so corners sit on the final visible
            // rectangle; for a 400x200 image in a 100x100 target, the source is scaled to 200x100,
            // the middle 100x100 kept, then its corners rounded.
            return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // pool.get returns a fully transparent ARGB_8888 bitmap, so pixels outside the rounded
            // rectangle stay transparent.
            Bitmap result = pool.get(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The round rect covers the source exactly, so the shader maps source pixels one to
            // one and only the corner areas are left undrawn.
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

    /**
     * Tints the resource drawable with color in DARKEN mode, circle-crops it through Glide and
     * sets it as the TextView's left compound drawable.
     */
    public static void loadDefaultUserAvatarToCircleView(@NonNull TextView view, int resId, int color) {
        RequestOptions options = RequestOptions.circleCropTransform();
        Drawable drawable = view.getResources().getDrawable(resId);
        drawable.setTint(color);
        drawable.setTintMode(PorterDuff.Mode.DARKEN);
        Glide.with(view.getContext()).load(drawable).circleCrop().apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // setCompoundDrawables uses the drawable's existing bounds, so they must
                        // be set or nothing is drawn; 60 is in pixels, not scaled by density.
                        resource.setBounds(0, 0, 60, 60);
                        view.setCompoundDrawables(resource, null, null, null);
                    }
                });
    }
}
