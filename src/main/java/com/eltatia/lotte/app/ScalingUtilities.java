package com.eltatia.lotte.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales photos without loading more pixels than needed. FIT (the one logic the app
 * asks for) keeps the whole image inside the wanted size.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
    }

    /** Decodes the file, sub-sampled by a power of two to about (not below) the wanted size. */
    public static Bitmap decodeFile(String pathName, int dstWidth, int dstHeight, ScalingLogic logic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, ScalingLogic logic) {
        Rect dstRect = dstRect(src.getWidth(), src.getHeight(), dstWidth, dstHeight);
        Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(src, null, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    private static int sampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        if (srcWidth <= 0 || srcHeight <= 0) return 1;
        float ratio = scaleRatio(srcWidth, srcHeight, dstWidth, dstHeight);
        int sample = 1;
        while (ratio / (sample * 2) >= 1f) {
            sample *= 2;
        }
        return sample;
    }

    /** How many source pixels go into one destination pixel along the deciding side. */
    private static float scaleRatio(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        float wr = (float) srcWidth / dstWidth;
        float hr = (float) srcHeight / dstHeight;
        return Math.max(wr, hr);
    }

    private static Rect dstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        float ratio = scaleRatio(srcWidth, srcHeight, dstWidth, dstHeight);
        int w = Math.max(1, Math.round(srcWidth / ratio));
        int h = Math.max(1, Math.round(srcHeight / ratio));
        return new Rect(0, 0, w, h);
    }
}
