/*
 * Loads images into ImageViews. Glide helpers handle drawable resources, GIF resources, GIF URLs
 * and files, and a direct BitmapFactory path decodes a raw resource.
 */
package com.seltetix.clear.uitl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageUitls {

    public static void loadIm(Context context, ImageView iv_bg, int res) {
        // SOURCE caches the original data on disk rather than resized results.
        Glide.with(context).load(res).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_bg);
    }

    public static void loadImGif(Context context, ImageView iv_bg, int res) {
        Glide.with(context).load(res).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_bg);
    }

    public static void loadImGifFromNet(Context context, ImageView iv_bg, String url) {
        Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_bg);
    }

    public static void loadImGifFromFile(Context context, ImageView iv_bg, File file,int res) {
        // RESULT caches the transformed image on disk; res is shown if the file fails to load.
        Glide.with(context).load(file).error(res).diskCacheStrategy(DiskCacheStrategy.RESULT).into(iv_bg);
    }

    public static void setImBitMap(Context mContext, int resId, ImageView imageView) {

        BitmapFactory.Options o = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, which halves the
        // memory for opaque images.
        o.inPreferredConfig = Bitmap.Config.RGB_565;
        o.inPurgeable = true;
        o.inInputShareable = true;

        InputStream is = mContext.getResources().openRawResource(resId);
        Bitmap pictureBitmap;
        try {
            pictureBitmap = BitmapFactory.decodeStream(is, null, o);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // decodeStream returns null for data it cannot decode, and the view then keeps its current
        // image.
        if (pictureBitmap != null) {
            imageView.setImageBitmap(pictureBitmap);
        }
    }
}
