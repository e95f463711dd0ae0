/*
 * Static wrappers over utilcode's ImageUtils: converting a Drawable to a Bitmap, and
 * stack-blurring a bitmap with the given radius.
 */
package com.lorretec;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ImageUtils;

public final class BitmapUtils {
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return ImageUtils.drawable2Bitmap(drawable);
    }

    public static Bitmap blur(Bitmap bitmap, int radius) {
        return ImageUtils.stackBlur(bitmap, radius);
    }
}
