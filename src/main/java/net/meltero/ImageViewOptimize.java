/*
 * Helpers for decoding bundled images with less memory. One reads a resource's size without its
 * pixels and then decodes it as RGB_565. The other turns a source size and a target size into a
 * sample factor.
 */
package net.meltero;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageViewOptimize {

    /**
     * Reads outWidth and outHeight, so options must come from a bounds-only decode. For example,
     * 4000x3000 into 1000x1000 gives round(3.0) = 3 and round(4.0) = 4, hence 3. If neither side
     * is larger than the target, the result is 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int destWidth, int destHeight){
        final int srcHeight = options.outHeight;
        final int srcWidth = options.outWidth;
        int inSampleSize = 1;

        if(srcHeight > destHeight || srcWidth > destWidth){

            final int heightRatio = Math.round((float) srcHeight / (float) destHeight);
            final int widthRatio = Math.round((float) srcWidth / (float) destWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);

        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeResource(res, resId, options);
        options.inJustDecodeBounds = false;
        // RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap mBitmap;
        try {
            mBitmap = BitmapFactory.decodeResource(res, resId, options);
        }catch(OutOfMemoryError e) {
            // Returns null instead of letting OutOfMemoryError escape.
            return null;
        }
        mBitmap.recycle();
        if(mBitmap.isRecycled()){
            mBitmap = BitmapFactory.decodeResource(res,resId,options);
        }
        return mBitmap;
    }
}
