/*
 * Supplies the pages of a usage-guide ViewPager: each page inflates usage_page and shows one
 * drawable from the id array, decoded at reduced size. When the array does not have exactly five
 * entries, page 0 hides its main image and shows four outline thumbnails, each of which jumps the
 * pager to pages 1 through 4. decodeSampledBitmapFromResource reads an image's bounds first and
 * uses calculateInSampleSize to pick a scale. The image view and pager fields are overwritten by
 * each instantiateItem call, so they refer to the last page built.
 */
package net.meltero;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

//---------- 使い方画面 ----------//
public class HowtoPagerAdapter extends PagerAdapter {
    /**
     * activity, viewPager and the image views belong to this adapter and hold whatever its
     * constructor or latest instantiateItem call set.
     */
    private Activity activity;
    /**
     * The outline click listeners read this field when tapped, not when created, so they use
     * whatever pager is stored at that moment.
     */
    private ViewPager viewPager;  //メインのViewPager
    /**
     * Its length sets the page count, and it must not be null.
     */
    private int[] howtoUseImageViewDrawableId;
    private int[] howtoUseHeaderImageViewDrawableId;
    private String[] howtoUseFooterArrowButtonText;
    private ImageView imageView_howto;  //使い方の画像1枚分のImageView
    private ImageView imageView_howto_outline1;  //使い方の画像1枚分のImageView
    private ImageView imageView_howto_outline2;  //使い方の画像1枚分のImageView
    private ImageView imageView_howto_outline3;  //使い方の画像1枚分のImageView
    private ImageView imageView_howto_outline4;  //使い方の画像1枚分のImageView
    private LayoutInflater inflater = null;

    /**
     * This constructor leaves the header id array and footer text array null.
     */
    public HowtoPagerAdapter(Activity activity, ViewPager viewPager, int[] howtoUseImageViewDrawableId) {
        this.activity = activity;
        this.howtoUseImageViewDrawableId = howtoUseImageViewDrawableId;
        this.viewPager = viewPager;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This constructor does not set viewPager. Outline taps on page 0 then use the pager that
     * instantiateItem fills.
     */
    public HowtoPagerAdapter(Activity activity, int[] howtoUseImageViewDrawableId, int[] howtoUseHeaderImageViewDrawableId, String[] howtoUseFooterArrowButtonText) {
        this.activity = activity;
        this.howtoUseImageViewDrawableId = howtoUseImageViewDrawableId;
        this.howtoUseHeaderImageViewDrawableId = howtoUseHeaderImageViewDrawableId;
        this.howtoUseFooterArrowButtonText = howtoUseFooterArrowButtonText;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per drawable id, so an array of 5 gives 5 pages.
        return howtoUseImageViewDrawableId.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // The key object for each page is the inflated layout itself, as returned by
        // instantiateItem.
        return v.equals(o);
    }

    @Override
    public Object instantiateItem(View pager, int position) {
        // These calls only ask the runtime to collect garbage before a new bitmap is decoded; they
        // do not guarantee memory is freed.
        System.gc();
        Runtime.getRuntime().gc();

        // Inflated with no parent, then attached to the pager with addView at the end of this
        // method.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.usage_page, null);
        imageView_howto = (ImageView) layout.findViewById(R.id.imageView_howto);
        // The image is decoded toward 355 by 405; the actual size depends on the sample size
        // chosen below.
        Bitmap bitmapHowtoUse = decodeSampledBitmapFromResource(activity.getResources(), howtoUseImageViewDrawableId[position], 355, 405);
        imageView_howto.setImageBitmap(bitmapHowtoUse);

        // Only page 0 of an array whose length is not 5 becomes the outline index; a five-entry
        // array shows every page as a plain image.
        if( howtoUseImageViewDrawableId.length != 5 && position == 0 ) {
            imageView_howto.setVisibility(View.GONE);
            // The pager is taken from the call so that the outline listeners work even when the
            // constructor set no pager.
            viewPager = (ViewPager) pager;

            imageView_howto_outline1 = (ImageView) layout.findViewById(R.id.imageView_howto_outline1);
            imageView_howto_outline2 = (ImageView) layout.findViewById(R.id.imageView_howto_outline2);
            imageView_howto_outline3 = (ImageView) layout.findViewById(R.id.imageView_howto_outline3);
            imageView_howto_outline4 = (ImageView) layout.findViewById(R.id.imageView_howto_outline4);
            //各画像サイズを取得
            int[] size = DefineDevice.getUsageImageViewSize();  // 幅、高さ、マージン
            Bitmap bitmapHowtoUseOutline1 = decodeSampledBitmapFromResource(activity.getResources(), R.drawable.help_img01_01, size[0], size[1]);
            Bitmap bitmapHowtoUseOutline2 = decodeSampledBitmapFromResource(activity.getResources(), R.drawable.help_img01_02, size[0], size[1]);
            Bitmap bitmapHowtoUseOutline3 = decodeSampledBitmapFromResource(activity.getResources(), R.drawable.help_img01_03, size[0], size[1]);
            Bitmap bitmapHowtoUseOutline4 = decodeSampledBitmapFromResource(activity.getResources(), R.drawable.help_img01_04, size[0], size[1]);
            imageView_howto_outline1.setImageBitmap(bitmapHowtoUseOutline1);
            imageView_howto_outline2.setImageBitmap(bitmapHowtoUseOutline2);
            imageView_howto_outline3.setImageBitmap(bitmapHowtoUseOutline3);
            imageView_howto_outline4.setImageBitmap(bitmapHowtoUseOutline4);
            //調整
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageView_howto_outline1.getLayoutParams();
            // Only the first outline gets the top margin from size[2], which pushes the whole
            // group of thumbnails down.
            mlp.setMargins(0, size[2], 0, 0);
            imageView_howto_outline1.setLayoutParams(mlp);
            //アウトライン画像をタッチすると、対応するページが表示される
            imageView_howto_outline1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each outline maps to a fixed page index, so the array needs at least five
                    // entries or the jump has no target page.
                    viewPager.setCurrentItem(1);
                }
            });
            imageView_howto_outline2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(2);
                }
            });
            imageView_howto_outline3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(3);
                }
            });
            imageView_howto_outline4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(4);
                }
            });
        }

        ((ViewGroup) pager).addView(layout);

        return layout;
    }

    /**
     * Returns 1 when the image fits inside the request. Otherwise it takes the smaller of the
     * rounded height and width ratios. For a 1420x1620 image and a 355x405 request, both ratios
     * are 4. For an 800-wide, 600-high image the ratios are 1 and 2, so it returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 実際の画像の高さと幅を取得
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // reqWidth, reqHeightに近いinSampleSizeを計算する
        if (height > reqHeight || width > reqWidth) {

            // 高さと幅の比率のうち小さい方をinSampleSizeにする
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 希望の画像サイズに応じて、有効サイズを調整する
     */
    public static Bitmap decodeSampledBitmapFromResource(
            Resources res, int resId, int reqWidth, int reqHeight) {

        // 画像の実際サイズを読み込む
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // inSampleSizeを計算する
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // inSampleSizeがセットされたので、実際に画像を生成する
        options.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;  //色情報の設定(消費メモリ軽減)

        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        bitmap.recycle();
        // Recycleされている場合のリトライ処理
        if( bitmap.isRecycled() ) {
            bitmap = BitmapFactory.decodeResource(res, resId, options);
        }
        return bitmap;
    }

    @Override
    public void destroyItem(View pager, int position, Object view) {  // PagerAdapterのdestroyItem()
        // The pager calls this when a page leaves its kept range; the page is removed from the
        // pager before its drawable is cleared.
        Log.v("PagerAdapter", "destroyItem()");

        System.gc();
        Runtime.getRuntime().gc();

        ((ViewPager) pager).removeView((View) view);

        // Drawableを解放する
        if( view instanceof ImageButton ) {
            ((ImageButton)view).setImageDrawable(null);
        }
        else if( view instanceof ImageView ) {
            ((ImageView)view).setImageDrawable(null);
        }
        else if( view instanceof Button ) {
            ((Button)view).setBackgroundDrawable(null);
        }

        System.gc();
        Runtime.getRuntime().gc();
    }

}
