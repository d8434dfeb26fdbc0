/*
 * Runs a ten-page how-to screen. onCreate binds the layout, puts a HowtoPagerAdapter over the page
 * images into the pager, and attaches touch listeners to the arrow, footer, close and
 * back-to-start buttons. A page change by swipe, arrow or footer button ends in the SETTLING
 * callback or in pageControl. Both read the pager's current item into howto_use_page_no and redraw
 * the header, arrows, footer labels, dots and pager bottom margin from it. On the first page a
 * short tap opens page 1 to 4, chosen by its height; closing starts CameraActivity and finishes
 * this screen.
 */
package net.meltero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Ten-page usage guide shown in a ViewPager. Page numbers run 0 to 9, and the same number indexes
 * the page images, header images, footer titles and dot list, so all four must keep the same
 * length and order. The pager, its adapter, its layout params and the touch points are static, so
 * each new instance's onCreate replaces them; the page number is the instance's own and starts at 0.
 */
public class UsageActivity extends Activity{

	/**
	 * 使い方ページ（viewPager_howto）のレイアウト
	 * pageControl()メソッド、onPageScrollStateChanged()メソッド内のtouchイベント内で共有
	 */
	private static ViewGroup.MarginLayoutParams mlParams;

	/**
	 * 使い方ページ（viewPager_howto）
	 */
    private static ViewPager viewPager_howto;

    /**
     * 次へボタン
     */
    private ImageButton imageButton_howto_next;

    /**
     * 前へボタン
     */
    private ImageButton imageButton_howto_prev;

    /**
     * 次へボタン（文字付き）
     */
    private Button button_howto_next_sharp;

    /**
     * 前へボタン（文字付き）
     */
    private Button button_howto_prev_sharp;

    /**
     * 使い方ページのヘッダー画像
     */
    private ImageView imageView_howto_header;

    /**
     * 使い方ページの位置を示すドットアイコン【10種】
     */
    private ImageView imageView_icon_dot1,imageView_icon_dot2,imageView_icon_dot3,imageView_icon_dot4,imageView_icon_dot5,imageView_icon_dot6,imageView_icon_dot7,imageView_icon_dot8,imageView_icon_dot9,imageView_icon_dot10;

    /**
     * 使い方ページのドットアイコンリスト
     */
    private List<ImageView> imageViewIconDotList;

    /**
     * 最終ページ番号
     */
    private final int HOWTO_LAST_PAGE = 9;

    /**
     * 最初のページ番号
     */
    private final int HOWTO_FIRST_PAGE = 0;

    /**
     * 最初のページに移動するボタン
     */
    private ImageButton imageButton_howto_goto_first;

    /**
     * 使い方を閉じるボタン
     */
    private ImageButton imageButton_howto_close;

    /**
     * touchしたpointのx座標の位置
     */
    private static int touchPointXactionDown;
    /**
     * 離したpointのx座標の位置
     */
    private static int touchPointXactionUp;

    /**
     * touchしたpointのy座標の位置
     */
    private static int touchPointY;

    /**
     * 使い方ページの現在開いているページ番号
     */
    private int howto_use_page_no;

	/**
	 * ページ下部の文字付きボタンのレイアウト
	 */
    private RelativeLayout linearLayout_button_howto_sharp;

	/**
	 *  viewPager_howtoに張り付くアダプター
	 */
	private static PagerAdapter pagerAdapter_howto;

    /**
     * 最初のページ以外でのビューページャー下部のマージン
     */
    private final int marginBottom_viewPager_howto = 40;

    /**
     * 文字付きボタン用フォント
     */
    private Typeface typeFace;

    /**
     * 使い方ページの画像
     */
    private int howtoUseImageViewDrawableId[] = {
    			R.drawable.help_img01, R.drawable.help_img02, R.drawable.help_img03,
    			R.drawable.help_img04, R.drawable.help_img05, R.drawable.help_img06,
    			R.drawable.help_img07, R.drawable.help_img08, R.drawable.help_img09,
    			R.drawable.help_img10
    };
    /**
     * 使い方ページの上部タイトル画像
     */
    private int howtoUseHeaderImageViewDrawableId[] = {
    		    R.drawable.howto_h01, R.drawable.howto_h02, R.drawable.howto_h03,
    		    R.drawable.howto_h04, R.drawable.howto_h05, R.drawable.howto_h06, 
    		    R.drawable.howto_h07, R.drawable.howto_h08, R.drawable.howto_h09,
    		    R.drawable.howto_h10
    };
    /**
     * 使い方ページの上画像のフッターボタン文言
     */
    private String howtoUseFooterArrowButtonText[] = {
    		"カメラの正しい使い方",
    		"正しい使い方 距離",
    		"正しい使い方 角度",
    		"正しい使い方 時間",
    		"読み取りにくい例 影",
    		"読み取りにくい例 光",
    		"読み取りにくい例 暗がり",
    		"読み取りにくい例 ズレ・ブレ",
		    "読み取りにくい例 斜め",
    		"読み取りにくい例 汚れ",
    };

    /**
     * Set in onCreate; onStart logs a screen event through it each time the activity becomes
     * visible again, so coming back to this screen logs once more.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /*
     * (非 Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android refuses feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.usage);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(UsageActivity.this);

        viewPager_howto = (ViewPager) findViewById(R.id.viewPager_howto);
        // The adapter gets the pager and the page image ids in page order; the header,
        // footer-title and dot lookups below use the same index for the same page.
        pagerAdapter_howto = new HowtoPagerAdapter(this, viewPager_howto, howtoUseImageViewDrawableId);
        viewPager_howto.setAdapter(pagerAdapter_howto);
        // The pager's own params object is kept in the static mlParams, so later code can change
        // just its bottom margin; zero margins match page 0, where the footer row is not shown.
        mlParams = (MarginLayoutParams) viewPager_howto.getLayoutParams();
        mlParams.setMargins(0, 0, 0, 0);
        viewPager_howto.setLayoutParams(mlParams);

        imageButton_howto_next = (ImageButton) findViewById(R.id.imageButton_howto_next);
        imageButton_howto_prev = (ImageButton) findViewById(R.id.imageButton_howto_prev);
        // The arrow images are decoded into bitmaps through ImageViewOptimize rather than set as
        // resources; the touch listeners swap between the normal and _ov bitmaps the same way.
        imageButton_howto_next.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_next));
        imageButton_howto_prev.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_prev));
        button_howto_next_sharp = (Button) findViewById(R.id.button_howto_next_sharp);
        button_howto_prev_sharp = (Button) findViewById(R.id.button_howto_prev_sharp);

        button_howto_next_sharp.setBackgroundResource(R.drawable.btn_bg_next);
        button_howto_prev_sharp.setBackgroundResource(R.drawable.btn_bg_prev);

        // The font is loaded once from the app assets by file name and the same Typeface object is
        // given to both footer buttons.
        typeFace=Typeface.createFromAsset(getAssets(), "migmix-1p-bold.ttf");
        button_howto_next_sharp.setTypeface(typeFace);
        button_howto_prev_sharp.setTypeface(typeFace);

        linearLayout_button_howto_sharp = (RelativeLayout) findViewById(R.id.linearLayout_button_howto_sharp);
        MarginLayoutParams mlParams_linearLayout_button_howto_sharp = (MarginLayoutParams) linearLayout_button_howto_sharp.getLayoutParams();
        // The footer row's bottom margin comes from DefineDevice.getButtonBottomMargin(), so its
        // offset follows that value rather than the layout file.
        mlParams_linearLayout_button_howto_sharp.setMargins(0, 0, 0, DefineDevice.getButtonBottomMargin());
        linearLayout_button_howto_sharp.setLayoutParams(mlParams_linearLayout_button_howto_sharp);

        imageButton_howto_goto_first = (ImageButton) findViewById(R.id.imageButton_howto_goto_first);
        // The starting state matches page 0: no back arrow and no back-to-start button; the footer
        // row keeps its layout state until the first page change redraws it.
        imageButton_howto_prev.setVisibility(View.GONE);
        imageButton_howto_goto_first.setVisibility(View.GONE);
        imageButton_howto_close = (ImageButton) findViewById(R.id.imageButton_howto_close);

        imageView_howto_header = (ImageView) findViewById(R.id.imageView_howto_header);

        // ビューページャーのドットを変える！
        imageView_icon_dot1 = (ImageView) findViewById(R.id.imageView_icon_dot1);
        imageView_icon_dot2 = (ImageView) findViewById(R.id.imageView_icon_dot2);
        imageView_icon_dot3 = (ImageView) findViewById(R.id.imageView_icon_dot3);
        imageView_icon_dot4 = (ImageView) findViewById(R.id.imageView_icon_dot4);
        imageView_icon_dot5 = (ImageView) findViewById(R.id.imageView_icon_dot5);
        imageView_icon_dot6 = (ImageView) findViewById(R.id.imageView_icon_dot6);
        imageView_icon_dot7 = (ImageView) findViewById(R.id.imageView_icon_dot7);
        imageView_icon_dot8 = (ImageView) findViewById(R.id.imageView_icon_dot8);
        imageView_icon_dot9 = (ImageView) findViewById(R.id.imageView_icon_dot9);
        imageView_icon_dot10 = (ImageView) findViewById(R.id.imageView_icon_dot10);

        // The list index equals the page number, so dot1 is page 0 and dot10 is page 9; the redraw
        // code looks dots up with get(page), which throws for any number outside 0 to 9.
        imageViewIconDotList = new ArrayList<ImageView>();

        imageViewIconDotList.add(imageView_icon_dot1);
        imageViewIconDotList.add(imageView_icon_dot2);
        imageViewIconDotList.add(imageView_icon_dot3);
        imageViewIconDotList.add(imageView_icon_dot4);
        imageViewIconDotList.add(imageView_icon_dot5);
        imageViewIconDotList.add(imageView_icon_dot6);
        imageViewIconDotList.add(imageView_icon_dot7);
        imageViewIconDotList.add(imageView_icon_dot8);
        imageViewIconDotList.add(imageView_icon_dot9);
        imageViewIconDotList.add(imageView_icon_dot10);

        // 起動時に最初のアイコンアクティブにする
        imageView_icon_dot1.setImageResource(R.drawable.ico_dot_active);

        // ページ切り替え時に表示を更新する
        viewPager_howto.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // ページ遷移するタイミングで呼び出される
            public void onPageScrollStateChanged(int state) {
                // スクロールが確定位置へ向かう（SETTLING）と"2"が返ってくる
                if(state == ViewPager.SCROLL_STATE_SETTLING){
                    // viewPager_howto.getCurrentItem()...は、現在開いているページ番号を取得する。
                    howto_use_page_no = viewPager_howto.getCurrentItem();

                   // Only the SETTLING state triggers a redraw; by then getCurrentItem() already
                   // returns the page being scrolled to, so the header and controls change as the
                   // page slides in.
                   imageView_howto_header.setImageDrawable(getResources().getDrawable(howtoUseHeaderImageViewDrawableId[howto_use_page_no]));

                        //１０個目（最後）
                        if(howto_use_page_no == HOWTO_LAST_PAGE){
                            // Last page (9): the next arrow is hidden and the footer shows only
                            // the previous-page label, with the next footer button INVISIBLE so it
                            // still keeps its space.
                            imageButton_howto_prev.setVisibility(View.VISIBLE);
                            imageButton_howto_next.setVisibility(View.GONE);

                              imageView_howto_header.setImageDrawable(getResources().getDrawable(howtoUseHeaderImageViewDrawableId[howto_use_page_no]));

                            linearLayout_button_howto_sharp.setVisibility(View.VISIBLE);
                            button_howto_next_sharp.setVisibility(View.INVISIBLE);
                            // length - 2 is 10 - 2 = 8, the same index that page_no - 1 gives in
                            // the middle branch, so the label reads '読み取りにくい例 ズレ・ブレ'.
                            button_howto_prev_sharp.setText(howtoUseFooterArrowButtonText[howtoUseFooterArrowButtonText.length - 2]);
                            button_howto_prev_sharp.setVisibility(View.VISIBLE);
                            imageButton_howto_goto_first.setVisibility(View.VISIBLE);

                            inactiveImageViewDot();
                            // All ten dots are cleared first, then only the dot at this page's
                            // index is lit, so exactly one dot shows as active.
                            imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);

                            // Pages other than 0 keep 40 pixels below the pager for the visible
                            // footer row; the value is raw pixels and is not scaled for screen
                            // density.
                            mlParams.setMargins(0, 0, 0, marginBottom_viewPager_howto);
                            viewPager_howto.setLayoutParams(mlParams);

                        //一番初めのページの場合
                        }else if(howto_use_page_no == HOWTO_FIRST_PAGE){
                            // 【カメラの正しい使い方】は左の矢印を表示させない
                            imageButton_howto_prev.setVisibility(View.GONE);
                            // Page 0 hides the whole footer row, so neither footer label is set
                            // here.
                            imageButton_howto_next.setVisibility(View.VISIBLE);
                            linearLayout_button_howto_sharp.setVisibility(View.GONE);
                            // 最初のページへ戻るボタンを非表示
                            imageButton_howto_goto_first.setVisibility(View.GONE);
                            inactiveImageViewDot();
                            imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);

                            // The margin is written into the params object that the pager already
                            // holds, because mlParams came from its getLayoutParams, so it applies
                            // on the pager's next layout.
                            mlParams.setMargins(0, 0, 0, 0);

                        // まんなか
                        }else{
                            imageButton_howto_next.setVisibility(View.VISIBLE);
                            imageButton_howto_prev.setVisibility(View.VISIBLE);
                            linearLayout_button_howto_sharp.setVisibility(View.VISIBLE);
                            // Middle pages 1 to 8 label the footer buttons with the neighbouring
                            // titles. Page 3 shows '読み取りにくい例 影' (index 4) on next and '正しい使い方 角度'
                            // (index 2) on prev. The ±1 stays inside 0 to 9 only because pages 0
                            // and 9 take the other branches.
                            button_howto_next_sharp.setText(howtoUseFooterArrowButtonText[howto_use_page_no + 1]);
                            button_howto_next_sharp.setVisibility(View.VISIBLE);
                            button_howto_prev_sharp.setText(howtoUseFooterArrowButtonText[howto_use_page_no - 1]);
                            button_howto_prev_sharp.setVisibility(View.VISIBLE);

                            imageButton_howto_goto_first.setVisibility(View.VISIBLE);

                            inactiveImageViewDot();
                            imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);

                            mlParams.setMargins(0, 0, 0, marginBottom_viewPager_howto);
                            viewPager_howto.setLayoutParams(mlParams);
                        }
                }
            }

            // Left empty; all redrawing is done in onPageScrollStateChanged.
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            public void onPageSelected(int arg0) {}
        });

        viewPager_howto.setOnTouchListener(new OnTouchListener() {
            // 最初のページでタップしたy座標に応じて該当ページへ移動する
            @SuppressLint("LongLogTag") @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // The coordinates are static fields, rewritten on every event and relative to
                    // the pager view. Y is taken from the latest event, so on ACTION_UP it holds
                    // the release height, not the press height.
                    touchPointY = Math.round(event.getY());
                    // アクションが「ACTION_DOWN」の場合
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchPointXactionDown = Math.round(event.getX());
                        Log.v("point", "touchPointXactionDown:" + String.valueOf(touchPointXactionDown) + " touchPointY:" + String.valueOf(touchPointY));
                    }else if (event.getAction() == MotionEvent.ACTION_UP) {
                        touchPointXactionUp = Math.round(event.getX());
                        Log.v("point", "touchPointXactionUp:" + String.valueOf(touchPointXactionUp) + " touchPointY:" + String.valueOf(touchPointY));
                        //一番初めのページで横方向にほとんど動かさずに離した場合
                        if(howto_use_page_no == HOWTO_FIRST_PAGE && (Math.abs(touchPointXactionUp - touchPointXactionDown) >= 0 && Math.abs(touchPointXactionUp - touchPointXactionDown) < 10) ){
                            //(距離) y座標が0～90の範囲
                            if(touchPointY >= 0 && touchPointY < 90){
                                Log.v("距離", "0<y90");
                                // The pager is looked up again and its adapter told the data
                                // changed before the jump. setCurrentItem is posted to a Handler
                                // on this thread, so it runs after the current touch event has
                                // finished.
                                viewPager_howto = (ViewPager) findViewById(R.id.viewPager_howto);
                                viewPager_howto.getAdapter().notifyDataSetChanged();
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager_howto.setCurrentItem(1);
                                    }
                                });
                            }
                            // (角度) y座標が90～180の範囲
                            else if(touchPointY >= 90 && touchPointY < 180){
                                // For example, a press at x=200 and a release at x=205 and y=130:
                                // the x distance is 5, under 10, so it counts as a tap, and 130
                                // falls in 90 to 180, so page 2 opens.
                                Log.v("角度", "90<y<180");
                                viewPager_howto = (ViewPager) findViewById(R.id.viewPager_howto);
                                viewPager_howto.getAdapter().notifyDataSetChanged();
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager_howto.setCurrentItem(2);
                                    }
                                });
                            }
                            // (時間) y座標が180～270の範囲
                            else if(touchPointY >= 180 && touchPointY < 270 ){
                                Log.v("時間", "180<y<270");
                                viewPager_howto = (ViewPager) findViewById(R.id.viewPager_howto);
                                viewPager_howto.getAdapter().notifyDataSetChanged();
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager_howto.setCurrentItem(3);
                                    }
                                });
                            }
                            // (NG) y座標が270以上
                            else if(touchPointY >= 270){
                                // This band has no upper limit, so any release from 270 pixels
                                // down to the bottom of the pager opens page 4.
                                Log.v("NG", "270<y");
                                viewPager_howto = (ViewPager) findViewById(R.id.viewPager_howto);
                                viewPager_howto.getAdapter().notifyDataSetChanged();
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager_howto.setCurrentItem(4);
                                    }
                                });
                            }
                        }
                    }
                // Returning false leaves the event to the pager's own handling, so swipes still
                // work alongside the tap jumps.
                return false;
            }
        });

        // Press feedback is handled here: ACTION_DOWN shows the _ov image and ACTION_UP restores
        // it and moves. Only the action code is checked, so any release of a press that began on
        // the button moves the page.
        imageButton_howto_next.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction()== MotionEvent.ACTION_DOWN ){
                    imageButton_howto_next.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_next_ov));
                    }else if(e.getAction()==MotionEvent.ACTION_UP ){
                    imageButton_howto_next.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_next));
                    imageButton_howto_next.setVisibility(View.VISIBLE);
                    // pageControl() runs before arrowScroll, so it reads the page being left; the
                    // settle callback then redraws for the page scrolled to.
                    pageControl();
                    viewPager_howto.arrowScroll(ViewPager.FOCUS_RIGHT);
                }
                return false;
            }
        });

        imageButton_howto_prev.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction()== MotionEvent.ACTION_DOWN ){
                    imageButton_howto_prev.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_prev_ov));
                }else if(e.getAction()==MotionEvent.ACTION_UP ){
                    imageButton_howto_prev.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_prev));
                    imageButton_howto_prev.setVisibility(View.VISIBLE);
                    // As with the next arrow, this call sees the page being left, and the settle
                    // callback redraws for the new page afterwards.
                    pageControl();
                    viewPager_howto.arrowScroll(ViewPager.FOCUS_LEFT);
                }
                return false;
            }
        });

        // The footer buttons move pages the same way as the arrows, but they show press feedback
        // by switching background resources instead of bitmaps.
        button_howto_next_sharp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction()== MotionEvent.ACTION_DOWN ){
                    button_howto_next_sharp.setBackgroundResource(R.drawable.btn_bg_next_ov);
                }else if(e.getAction()==MotionEvent.ACTION_UP ){
                    button_howto_next_sharp.setBackgroundResource(R.drawable.btn_bg_next);
                    button_howto_next_sharp.setVisibility(View.VISIBLE);
                    button_howto_prev_sharp.setVisibility(View.VISIBLE);
                    pageControl();
                    imageButton_howto_goto_first.setVisibility(View.VISIBLE);
                    // The move is one page to the right; the labels and dots for the new page are
                    // set by the SETTLING callback once the scroll begins.
                    viewPager_howto.arrowScroll(ViewPager.FOCUS_RIGHT);
                }
                return false;
            }
        });

        button_howto_prev_sharp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction()== MotionEvent.ACTION_DOWN ){
                    button_howto_prev_sharp.setBackgroundResource(R.drawable.btn_bg_prev_ov);
                }else if(e.getAction()==MotionEvent.ACTION_UP ){
                    button_howto_prev_sharp.setBackgroundResource(R.drawable.btn_bg_prev);
                    button_howto_next_sharp.setVisibility(View.VISIBLE);
                    button_howto_prev_sharp.setVisibility(View.VISIBLE);
                    pageControl();
                    viewPager_howto.arrowScroll(ViewPager.FOCUS_LEFT);
                }
                return false;
            }
        });

        imageButton_howto_close.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction()== MotionEvent.ACTION_DOWN ){
                    imageButton_howto_close.setBackgroundResource(R.drawable.btn_close_square_ov);
                }else if(e.getAction()==MotionEvent.ACTION_UP ){
                    imageButton_howto_close.setBackgroundResource(R.drawable.btn_close_square);

                    // CameraActivity is started before this activity finishes, so it is not left
                    // behind the camera screen in the back stack.
                    Intent intent = new Intent(getApplication(), CameraActivity.class);
                    startActivity(intent);
                    UsageActivity.this.finish();
                }
                return false;
            }
        });

        imageButton_howto_goto_first.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction()== MotionEvent.ACTION_DOWN ){
                    imageButton_howto_goto_first.setBackgroundResource(R.drawable.btn_back_ov);
                }else if(e.getAction()==MotionEvent.ACTION_UP ){
                    // setCurrentItem scrolls to page 0, and when a scroll happens the SETTLING
                    // callback redraws the full page-0 state (footer hidden, margin 0); the lines
                    // below update the arrows at once.
                    viewPager_howto.setCurrentItem(HOWTO_FIRST_PAGE);
                    imageButton_howto_goto_first.setBackgroundResource(R.drawable.btn_back);
                    // 【カメラの正しい使い方】は左の矢印を表示させない
                    imageButton_howto_prev.setVisibility(View.GONE);
                    imageButton_howto_next.setVisibility(View.VISIBLE);
                    imageButton_howto_goto_first.setVisibility(View.GONE);
                    inactiveImageViewDot();
                    // howto_use_page_no is only read here, not set, so the dot lit is the one for
                    // the page number last stored by the settle callback or pageControl.
                    imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);
                }
                return false;
            }
        });
    }

    /**
     * ビューページャーのドットを全て非アクティブにする
     */
    private void inactiveImageViewDot(){
        // Each of the ten dot views is reset one by one rather than through imageViewIconDotList;
        // every caller then lights one dot by index.
        imageView_icon_dot1.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot2.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot3.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot4.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot5.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot6.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot7.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot8.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot9.setImageResource(R.drawable.ico_dot);
        imageView_icon_dot10.setImageResource(R.drawable.ico_dot);
    }

    /**
     * 前へ・次へボタン(onTouch)で表示・非表示を切り替える処理の一か所切り出し
     */
    private void pageControl(){
        // 現在のページ番号を取得
        howto_use_page_no = viewPager_howto.getCurrentItem();

        // The header image is indexed by the page number just read, so the header array needs an
        // entry for every page from 0 to 9.
        imageView_howto_header.setImageDrawable(getResources().getDrawable(howtoUseHeaderImageViewDrawableId[howto_use_page_no]));

        //最後のページの場合
        if(howto_use_page_no == HOWTO_LAST_PAGE){
            // The same three cases as the settle callback, checked in the same order: the last
            // page, then the first page, then any middle page.
            imageButton_howto_prev.setVisibility(View.VISIBLE);
            imageButton_howto_next.setVisibility(View.GONE);

            imageView_howto_header.setImageDrawable(getResources().getDrawable(howtoUseHeaderImageViewDrawableId[howto_use_page_no]));

            linearLayout_button_howto_sharp.setVisibility(View.VISIBLE);
            button_howto_next_sharp.setVisibility(View.INVISIBLE);
            // With ten titles this picks index 8, the title of the page just before the last.
            button_howto_prev_sharp.setText(howtoUseFooterArrowButtonText[howtoUseFooterArrowButtonText.length - 2]);
            button_howto_prev_sharp.setVisibility(View.VISIBLE);
            imageButton_howto_goto_first.setVisibility(View.VISIBLE);

            inactiveImageViewDot();
            imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);

            mlParams.setMargins(0, 0, 0, marginBottom_viewPager_howto);
            viewPager_howto.setLayoutParams(mlParams);

        // 最初の
        }else if(howto_use_page_no == HOWTO_FIRST_PAGE){
            // 【カメラの正しい使い方】は左の矢印を表示させない
            imageButton_howto_prev.setVisibility(View.GONE);
            imageButton_howto_next.setVisibility(View.VISIBLE);
            linearLayout_button_howto_sharp.setVisibility(View.GONE);
            // 最初のページへ戻るボタンを非表示
            imageButton_howto_goto_first.setVisibility(View.GONE);
            inactiveImageViewDot();
            imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);

            // As in the settle callback, the zero margin goes into the params object the pager
            // holds and applies on its next layout.
            mlParams.setMargins(0, 0, 0, 0);

            // 2～9ページ目
        }else{
            imageButton_howto_next.setVisibility(View.VISIBLE);
            imageButton_howto_prev.setVisibility(View.VISIBLE);
            linearLayout_button_howto_sharp.setVisibility(View.VISIBLE);
            // For page 1, next reads index 2, '正しい使い方 角度', and prev reads index 0, 'カメラの正しい使い方'.
            button_howto_next_sharp.setText(howtoUseFooterArrowButtonText[howto_use_page_no + 1]);
            button_howto_next_sharp.setVisibility(View.VISIBLE);
            button_howto_prev_sharp.setText(howtoUseFooterArrowButtonText[howto_use_page_no - 1]);
            button_howto_prev_sharp.setVisibility(View.VISIBLE);

            imageButton_howto_goto_first.setVisibility(View.VISIBLE);

            inactiveImageViewDot();
            imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);

            mlParams.setMargins(0, 0, 0, marginBottom_viewPager_howto);
            viewPager_howto.setLayoutParams(mlParams);
        }

    }

    /**
     * Recursively strips drawables from a view tree: the image for an ImageButton or ImageView,
     * the progress and thumb for a SeekBar, and the background for every view, then the same for
     * each child of a ViewGroup. ImageButton extends ImageView, so both branches clear it the same
     * way.
     */
    public static final void cleanupView(View view) {
        if(view instanceof ImageButton) {
            ImageButton button = (ImageButton)view;
            button.setImageDrawable(null);
        } else if(view instanceof ImageView) {
            ImageView imageView = (ImageView)view;
            imageView.setImageDrawable(null);
        } else if(view instanceof SeekBar) {
            SeekBar sb = (SeekBar)view;
            sb.setProgressDrawable(null);
            sb.setThumb(null);
        }

        // setBackgroundDrawable is the deprecated name for setBackground; passing null removes the
        // background for any view type.
        view.setBackgroundDrawable(null);

        if(view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)view;
            int i;
            int nChild;

            // The child count is read once before the loop; clearing drawables does not add or
            // remove children, so the count stays valid for the loop. The recursion is as deep as
            // the view tree.
            nChild = vg.getChildCount();
            for(i = 0; i < nChild; i++) {
                View vChild = vg.getChildAt(i);
                cleanupView(vChild);
            }
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the superclass call, garbage collection is requested twice, before and after the
        // log line; the runtime may take these calls as hints only.
        System.gc();
        Runtime.getRuntime().gc();
        Log.d("-UsageActivity" , "onDestoroy()");

        System.gc();
        Runtime.getRuntime().gc();
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("-UsageActivity" , "onResume()");
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("-UsageActivity" , "onStart()");
        // An event named DefineLog.DEFINITION_USAGE_ACTIVITY is logged with no parameters (a null
        // bundle) on each start.
        if(mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_USAGE_ACTIVITY, null);
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("-UsageActivity" , "onStop()");
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("-UsageActivity" , "onPause()");
        // When DefineDevice.getSleepDownFlag() returns true, the screen finishes on pause instead
        // of staying in the back stack; otherwise it is only paused.
        if(DefineDevice.getSleepDownFlag() == true){
            finish();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("-CameraActivity" , "onRestart()");
    }

}
