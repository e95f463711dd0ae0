/*
 * Background task that builds the window background and records it in the shared DrawableCache.
 * loadDrawable either blurs the bundled default image or decodes the saved "wp" file with
 * downsampling. It falls back to the default when that file is absent or cannot be decoded. The
 * result is stored under "reset" or "custom", and applyDrawable sets a drawable as the window
 * background.
 */
package com.lorretec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.tianwei.qx.yc.R;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;

public final class WallpaperDrawableTask extends TaskRunner.BackgroundTask {

    public final DrawableCache drawableCache;
    public final boolean useDefault;
    public final Window window;

    public WallpaperDrawableTask(DrawableCache drawableCache, boolean useDefault, Window window) {
        super();
        this.drawableCache = drawableCache;
        this.useDefault = useDefault;
        this.window = window;
    }

    @Override
    public final Object loadDrawable() {
        BitmapDrawable drawable = null;

        // Cleared first; every path below stores exactly one entry, so after a run the map holds
        // only that entry.
        drawableCache.drawables.clear();
        ConcurrentHashMap map = drawableCache.drawables;

        // If we should use a default drawable, load the default
        if (useDefault) {
            Drawable originalDrawable = ContextCompat.getDrawable(Utils.getApp(), R.drawable.vod_thum2);
            Bitmap bitmap = BitmapUtils.drawableToBitmap(originalDrawable);
            Bitmap blurredBitmap = BitmapUtils.blur(bitmap, 0);
            drawable = new BitmapDrawable(Utils.getApp().getResources(), blurredBitmap);
            map.put("reset", drawable);
        } else {
            String wallpaperPath = FileUtils.getPath(Utils.getApp().getFilesDir()) + "/wp";
            File wallpaperFile = new File(wallpaperPath);

            if (wallpaperFile.exists()) {
                // Calculate the sample size to downscale the bitmap
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass only reads the image dimensions into options; no pixels are
                // decoded.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath(), options);

                float height = options.outHeight;
                int width = options.outWidth;

                // Factors are relative to 1080 by 720; for example a 4320 by 1440 image gives
                // widthFactor 4 and heightFactor 2.
                float widthFactor = width / 1080.0F;
                float heightFactor = height / 720.0F;

                // Take the larger factor once the smaller one is at least 1, otherwise 2
                float sampleSize;
                // With 4 and 2 the first test fails and the second picks 4. Equal factors, or a
                // smaller factor below 1, fall through to 2.
                if (widthFactor >= 1.0F && widthFactor < heightFactor) {
                    sampleSize = heightFactor;
                } else if (heightFactor >= 1.0F && heightFactor < widthFactor) {
                    sampleSize = widthFactor;
                } else {
                    sampleSize = 2.0F;
                }

                options.inJustDecodeBounds = false;
                // The cast truncates, so 2.5 becomes 2; BitmapFactory rounds inSampleSize down to
                // a power of two, so 3 acts as 2.
                options.inSampleSize = (int) sampleSize;

                // If the decode returns null, no drawable is made and the default below is used.
                Bitmap wallpaper = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath(), options);
                if (wallpaper != null) {
                    drawable = new BitmapDrawable(Utils.getApp().getResources(), wallpaper);
                }
            }

            // Fall back to the default when there is no wallpaper file or it cannot be decoded
            if (drawable == null) {
                Drawable originalDrawable = ContextCompat.getDrawable(Utils.getApp(), R.drawable.vod_thum2);
                Bitmap bitmap = BitmapUtils.drawableToBitmap(originalDrawable);
                Bitmap blurredBitmap = BitmapUtils.blur(bitmap, 0);
                drawable = new BitmapDrawable(Utils.getApp().getResources(), blurredBitmap);
                map.put("reset", drawable);
            } else {
                map.put("custom", drawable);
            }
        }

        return drawable;
    }

    @Override
    public final void applyDrawable(Object drawable) {
        // loadDrawable returns a non-null BitmapDrawable on every path, so this cast holds for its
        // result.
        window.setBackgroundDrawable((Drawable) drawable);
    }
}
