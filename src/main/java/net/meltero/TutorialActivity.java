/*
 * Runs a five-page tutorial in a ViewPager with a header image, a row of page dots and two sets of
 * prev/next controls, then opens WineSample when the close button is released. The views and the
 * shared pager margin params live in static fields that onCreate fills before any handler can run.
 * Each navigation touch handler calls pageControl() on release and then scrolls the pager. The
 * page-change listener applies the same per-page layout once a scroll settles, and both paths
 * store the current item in howto_use_page_no. onDestroy strips drawables through the recursive
 * cleanupView and nulls the statics, and onPause finishes the activity when DefineDevice reports
 * its sleep flag.
 */
package net.meltero;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class TutorialActivity extends Activity {
	/**
	 * Page index last read from the pager by pageControl() or the settling callback, from 0 to 4.
	 * It indexes the header array, the footer text array and the dot list, so it must never exceed
	 * their shared last index.
	 */
	private static int howto_use_page_no;
	private FirebaseAnalytics mFirebaseAnalytics;
	private static ViewPager viewPager_howto;
	private static PagerAdapter pagerAdapter_howto;
	private static ImageView imageView_howto_header ;
	private static ImageButton imageButton_howto_next, imageButton_howto_prev, imageButton_howto_close, imageButton_howto_goto_first;
	private static Button button_howto_next_sharp, button_howto_prev_sharp;
	private static ImageView imageView_icon_dot1,imageView_icon_dot2,imageView_icon_dot3,imageView_icon_dot4,imageView_icon_dot5;

	/**
	 * Bottom margin in pixels given to the pager on pages 1 to 4, where the footer row is visible.
	 * Page 0 hides that row and uses a margin of 0.
	 */
	private final int marginBottom_viewPager_howto=40;
	private static RelativeLayout linearLayout_button_howto_sharp;
	private Typeface typeFace;

	/**
	 * Holds the five dots in page order, so index n is the dot for page n and handlers can light
	 * it with get(howto_use_page_no).
	 */
	private static List<ImageView> imageViewIconDotList;
	/**
	 * One layout-params object taken from the pager in onCreate. Every later margin change mutates
	 * this same instance and then re-applies it with setLayoutParams.
	 */
	private static ViewGroup.MarginLayoutParams mlParams;
	/**
	 * Equals the last index of the five-entry arrays and of the five dots. Adding a page means
	 * changing this value, all three arrays and the dot views together.
	 */
	final private int HOWTO_LAST_PAGE = 4;
	final private int HOWTO_FIRST_PAGE =0;
	/**
	 * Page images handed to HowtoPagerAdapter, one per page in display order.
	 */
	private int[] howtoUseImageViewDrawableId ={
			R.drawable.start_img01,//ページ0の画像
			R.drawable.start_img02,//ページ1の画像
			R.drawable.start_img03,
			R.drawable.start_img04,
			R.drawable.start_img05
	};
	/**
	 * Footer labels indexed by page number. A button shows the label of the page it leads to, so
	 * on page 2 next shows index 3 ("STEP3") and prev shows index 1 ("STEP1").
	 */
	private String[] howtoUseFooterArrowButtonText ={//ページ名
			"カメラの正しい使い方",//ページ0画面の時
			"STEP1",
			"STEP2",
			"STEP3",
			"読み取り完了！"
	};

	/**
	 * Header image per page. Only page 0 differs, and pages 1 to 4 share the same drawable.
	 */
	private int[] howtoUseHeaderImageViewDrawableId ={
			R.drawable.start_h01,//ページ0の画像
			R.drawable.start_h02,//ページ1の画像
			R.drawable.start_h02,//ページ2の画像
			R.drawable.start_h02,//ページ3の画像
			R.drawable.start_h02 //ページ4の画像
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds the content,
		// so this call must stay above the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tutorial);


		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


		viewPager_howto = (ViewPager)findViewById(R.id.viewPager_howto);

		pagerAdapter_howto = new HowtoPagerAdapter(this,viewPager_howto,howtoUseImageViewDrawableId);

		viewPager_howto.setAdapter(pagerAdapter_howto);
		// The pager starts with no margins, which matches the page-0 layout set up below.
		mlParams = (ViewGroup.MarginLayoutParams) viewPager_howto.getLayoutParams();
		mlParams.setMargins(0, 0, 0, 0);
		viewPager_howto.setLayoutParams(mlParams);

		imageButton_howto_next = (ImageButton)findViewById(R.id.imageButton_howto_next);
		imageButton_howto_prev = (ImageButton)findViewById(R.id.imageButton_howto_prev);

		imageButton_howto_next.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_next));
		imageButton_howto_prev.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_prev));

		button_howto_next_sharp = (Button)findViewById(R.id.button_howto_next_sharp);
		button_howto_prev_sharp = (Button)findViewById(R.id.button_howto_prev_sharp);

		button_howto_next_sharp.setBackgroundResource(R.drawable.btn_bg_next);
		button_howto_prev_sharp.setBackgroundResource(R.drawable.btn_bg_prev);

		// Typeface.createFromAsset throws if the font file is absent from assets. Both footer
		// buttons share the one instance.
		typeFace = Typeface.createFromAsset(getAssets(), "migmix-1p-bold.ttf");
		button_howto_next_sharp.setTypeface(typeFace);
		button_howto_prev_sharp.setTypeface(typeFace);

		linearLayout_button_howto_sharp = (RelativeLayout)findViewById(R.id.linearLayout_button_howto_sharp);
		ViewGroup.MarginLayoutParams mlParams_linearLayout_button_howto_sharp = (ViewGroup.MarginLayoutParams)linearLayout_button_howto_sharp.getLayoutParams();
		// Only the footer row's bottom margin comes from DefineDevice, and the other sides are
		// zeroed.
		mlParams_linearLayout_button_howto_sharp.setMargins(0, 0, 0, ((DefineDevice.getButtonBottomMargin())));
		linearLayout_button_howto_sharp.setLayoutParams(mlParams_linearLayout_button_howto_sharp);

		imageButton_howto_goto_first = (ImageButton)findViewById(R.id.imageButton_howto_goto_first);

		// Hides the controls that page 0 does not use, so the first screen matches what
		// pageControl() would set for page 0.
		imageButton_howto_prev.setVisibility(View.GONE);
		imageButton_howto_goto_first.setVisibility(View.GONE);

		imageButton_howto_close = (ImageButton)findViewById(R.id.imageButton_howto_close);
		imageView_howto_header = (ImageView)findViewById(R.id.imageView_howto_header);

		imageView_icon_dot1 = (ImageView)findViewById(R.id.imageView_icon_dot1);
		imageView_icon_dot2 = (ImageView)findViewById(R.id.imageView_icon_dot2);
		imageView_icon_dot3 = (ImageView)findViewById(R.id.imageView_icon_dot3);
		imageView_icon_dot4 = (ImageView)findViewById(R.id.imageView_icon_dot4);
		imageView_icon_dot5 = (ImageView)findViewById(R.id.imageView_icon_dot5);

		// Dots are added in page order, because handlers rely on list position equalling page
		// number.
		imageViewIconDotList = new ArrayList<ImageView>();
		imageViewIconDotList.add(imageView_icon_dot1);
		imageViewIconDotList.add(imageView_icon_dot2);
		imageViewIconDotList.add(imageView_icon_dot3);
		imageViewIconDotList.add(imageView_icon_dot4);
		imageViewIconDotList.add(imageView_icon_dot5);
		imageView_icon_dot1.setImageResource(R.drawable.ico_dot_active);//最初にonPageSelected()はころがらないので最初にセットする

		// Only onPageScrollStateChanged does any work here. It acts on SCROLL_STATE_SETTLING, so a
		// swipe and an arrowScroll both end up relaying the page the pager is moving to.
		viewPager_howto.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				if(state==ViewPager.SCROLL_STATE_SETTLING){
					// A drag that falls short also settles, back onto the same page, so that
					// page's layout is simply applied again.
					howto_use_page_no = viewPager_howto.getCurrentItem();
					imageView_howto_header.setImageDrawable(getResources().getDrawable(howtoUseHeaderImageViewDrawableId[howto_use_page_no]));
					// These three branches mirror the switch in pageControl(). Any change to what
					// a page shows has to be made in both places.
					if(howto_use_page_no==HOWTO_LAST_PAGE){
						imageButton_howto_prev.setVisibility(View.VISIBLE);
						imageButton_howto_next.setVisibility(View.GONE);
						imageView_howto_header.setImageDrawable(getResources().getDrawable(howtoUseHeaderImageViewDrawableId[howto_use_page_no]));
						linearLayout_button_howto_sharp.setVisibility(View.VISIBLE);
						button_howto_next_sharp.setVisibility(View.INVISIBLE);
						// length-2 is index 3, the "STEP3" label of page 3, the page the prev
						// button leads to from the last page.
						button_howto_prev_sharp.setText(howtoUseFooterArrowButtonText[howtoUseFooterArrowButtonText.length-2]);
						button_howto_prev_sharp.setVisibility(View.VISIBLE);
						imageButton_howto_goto_first.setVisibility(View.VISIBLE);

						inactiveImageViewDot();
						imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);
						// The footer row is visible on this page, so the pager takes the 40-pixel
						// bottom margin.
						mlParams.setMargins(0, 0, 0, marginBottom_viewPager_howto);
						viewPager_howto.setLayoutParams(mlParams);
					}else if(howto_use_page_no==HOWTO_FIRST_PAGE){
						//戻るボタン　無効化
						imageButton_howto_prev.setVisibility(View.GONE);
						//次に進むボタン　有効化
						imageButton_howto_next.setVisibility(View.VISIBLE);
						linearLayout_button_howto_sharp.setVisibility(View.GONE);
						imageButton_howto_goto_first.setVisibility(View.GONE);
						inactiveImageViewDot();
						imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);
						mlParams.setMargins(0, 0, 0, 0);
					}else{
						imageButton_howto_next.setVisibility(View.VISIBLE);
						imageButton_howto_prev.setVisibility(View.VISIBLE);
						linearLayout_button_howto_sharp.setVisibility(View.VISIBLE);
						// On page 1, next shows index 2 ("STEP2") and prev shows index 0, the
						// camera-usage title of page 0.
						button_howto_next_sharp.setText(howtoUseFooterArrowButtonText[howto_use_page_no+1]);
						button_howto_next_sharp.setVisibility(View.VISIBLE);
						button_howto_prev_sharp.setText(howtoUseFooterArrowButtonText[howto_use_page_no-1]);
						button_howto_prev_sharp.setVisibility(View.VISIBLE);
						imageButton_howto_goto_first.setVisibility(View.VISIBLE);
						inactiveImageViewDot();
						imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);
						mlParams.setMargins(0, 0, 0, marginBottom_viewPager_howto);
						viewPager_howto.setLayoutParams(mlParams);
					}
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {
			}
		});

		// Each navigation control follows the same pattern: pressed artwork on ACTION_DOWN, then
		// on ACTION_UP normal artwork, pageControl() and a scroll. Returning false leaves the
		// event unconsumed, so the button's own touch handling still runs.
		imageButton_howto_next.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				imageButton_howto_next.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_next_ov));
			}else if(event.getAction() == MotionEvent.ACTION_UP) {
				imageButton_howto_next.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_next));
				imageButton_howto_next.setVisibility(View.VISIBLE);
				// pageControl() runs before arrowScroll(), so it lays out the page still current
				// at release. The settling callback then lays out the page being scrolled to.
				pageControl();
				viewPager_howto.arrowScroll(View.FOCUS_RIGHT);
			}
			return false;
			}
		});


		// Mirror of the next handler, but it scrolls left. It reuses pageControl() for the page
		// showing at release.
		imageButton_howto_prev.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				imageButton_howto_prev.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_prev_ov));
			}else if(event.getAction() == MotionEvent.ACTION_UP) {
				imageButton_howto_prev.setImageBitmap(ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.pop_btn_prev));
				imageButton_howto_prev.setVisibility(View.VISIBLE);
				pageControl();
				viewPager_howto.arrowScroll(View.FOCUS_LEFT);
			}
			return false;
			}
		});


		// Footer "next" label button. It forces both footer buttons and the back-to-first button
		// visible before the pager moves right.
		button_howto_next_sharp.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					button_howto_next_sharp.setBackgroundResource(R.drawable.btn_bg_next_ov);
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					button_howto_next_sharp.setBackgroundResource(R.drawable.btn_bg_next);
					button_howto_next_sharp.setVisibility(View.VISIBLE);
					button_howto_prev_sharp.setVisibility(View.VISIBLE);
					pageControl();
					imageButton_howto_goto_first.setVisibility(View.VISIBLE);
					viewPager_howto.arrowScroll(View.FOCUS_RIGHT);
				}
				return false;
			}
		});


		// Footer "prev" label button. It forces both footer buttons visible, lays out the current
		// page, then scrolls left.
		button_howto_prev_sharp.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				button_howto_prev_sharp.setBackgroundResource(R.drawable.btn_bg_prev_ov);
			}else if(event.getAction() == MotionEvent.ACTION_UP) {
				button_howto_prev_sharp.setBackgroundResource(R.drawable.btn_bg_prev);
				button_howto_next_sharp.setVisibility(View.VISIBLE);
				button_howto_prev_sharp.setVisibility(View.VISIBLE);
				pageControl();
				viewPager_howto.arrowScroll(View.FOCUS_LEFT);

			}
			return false;
			}
		});


		// On release it restores the normal background, disables itself, starts WineSample and
		// finishes. Finishing removes the tutorial, so Back from the next screen does not return
		// here.
		imageButton_howto_close.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				imageButton_howto_close.setBackgroundResource(R.drawable.btn_close_square_ov);
			}else if(event.getAction() == MotionEvent.ACTION_UP) {
				imageButton_howto_close.setBackgroundResource(R.drawable.btn_close_square);
				imageButton_howto_close.setEnabled(false);//二重起動を抑制するための処置

				//メイン画面に画面づりかえ
				final Intent intent = new Intent(getApplication(), WineSample.class);
				startActivity(intent);
				finish();
			}
			return false;
			}
		});


		// Jumps straight to page 0 and sets the page-0 arrow and back-button visibility by hand.
		// It then lights the dot at whatever index howto_use_page_no currently holds.
		imageButton_howto_goto_first.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					imageButton_howto_goto_first.setBackgroundResource(R.drawable.btn_back_ov);
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					//写真切り替える
					viewPager_howto.setCurrentItem(HOWTO_FIRST_PAGE);
					imageButton_howto_goto_first.setBackgroundResource(R.drawable.btn_back);
					//戻るボタン　無効化
					imageButton_howto_prev.setVisibility(View.GONE);
					//次に進むボタン　有効化
					imageButton_howto_next.setVisibility(View.VISIBLE);
					imageButton_howto_goto_first.setVisibility(View.GONE);
					inactiveImageViewDot();
					imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);
				}
				return false;
			}
		});
	}



	/**
	 * Resets all five dots to the plain image. Callers run it first and then light one dot,
	 * because the reverse order would clear the dot just lit.
	 */
	private void inactiveImageViewDot() {
		imageView_icon_dot1.setImageResource(R.drawable.ico_dot);
		imageView_icon_dot2.setImageResource(R.drawable.ico_dot);
		imageView_icon_dot3.setImageResource(R.drawable.ico_dot);
		imageView_icon_dot4.setImageResource(R.drawable.ico_dot);
		imageView_icon_dot5.setImageResource(R.drawable.ico_dot);
	}




	/**
	 * Reads the pager's current item and applies that page's header, arrows, footer labels, dot
	 * and pager margin. Case 4 is the last page, case 0 the first page, and every other index
	 * takes the default branch, which needs both index-1 and index+1 to exist in the footer array.
	 */
	private void pageControl() {
		howto_use_page_no = viewPager_howto.getCurrentItem();
		imageView_howto_header.setImageDrawable(getResources().getDrawable(howtoUseHeaderImageViewDrawableId[howto_use_page_no]));
		switch (howto_use_page_no){
		case HOWTO_LAST_PAGE:
			imageButton_howto_prev.setVisibility(View.VISIBLE);
			imageButton_howto_next.setVisibility(View.GONE);
			imageView_howto_header.setImageDrawable(getResources().getDrawable(howtoUseHeaderImageViewDrawableId[howto_use_page_no]));
			linearLayout_button_howto_sharp.setVisibility(View.VISIBLE);
			button_howto_next_sharp.setVisibility(View.INVISIBLE);
			button_howto_prev_sharp.setText(howtoUseFooterArrowButtonText[howtoUseFooterArrowButtonText.length-2]);
			button_howto_prev_sharp.setVisibility(View.VISIBLE);
			imageButton_howto_goto_first.setVisibility(View.VISIBLE);
			inactiveImageViewDot();
			imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);
			mlParams.setMargins(0, 0, 0, marginBottom_viewPager_howto);
			viewPager_howto.setLayoutParams(mlParams);

			break;
		case HOWTO_FIRST_PAGE:

			//戻るボタン　無効化
			imageButton_howto_prev.setVisibility(View.GONE);
			//次に進むボタン　有効化
			imageButton_howto_next.setVisibility(View.VISIBLE);
			linearLayout_button_howto_sharp.setVisibility(View.GONE);

			imageButton_howto_goto_first.setVisibility(View.GONE);
			inactiveImageViewDot();
			imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);
			mlParams.setMargins(0, 0, 0, 0);
			break;
		default:
			imageButton_howto_next.setVisibility(View.VISIBLE);
			imageButton_howto_prev.setVisibility(View.VISIBLE);
			linearLayout_button_howto_sharp.setVisibility(View.VISIBLE);
			button_howto_next_sharp.setText(howtoUseFooterArrowButtonText[howto_use_page_no+1]);
			button_howto_next_sharp.setVisibility(View.VISIBLE);
			button_howto_prev_sharp.setText(howtoUseFooterArrowButtonText[howto_use_page_no-1]);
			button_howto_prev_sharp.setVisibility(View.VISIBLE);
			imageButton_howto_goto_first.setVisibility(View.VISIBLE);
			inactiveImageViewDot();
			imageViewIconDotList.get(howto_use_page_no).setImageResource(R.drawable.ico_dot_active);
			mlParams.setMargins(0, 0, 0, marginBottom_viewPager_howto);
			viewPager_howto.setLayoutParams(mlParams);
			break;
		}
	}


	/**
	 * 指定 View を 再帰的に辿り、メモリー解放処理を行う。
	 * @param view 対象
	 */
	public static final void cleanupView(View view) {
		// ImageButton is tested before ImageView because it is a subclass of ImageView. Button
		// clears only its background here, and SeekBar drops both its progress drawable and its
		// thumb.
		if (view instanceof ImageButton) {
			ImageButton ib = (ImageButton) view;
			ib.setImageDrawable(null);		}
		else if (view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			iv.setImageDrawable(null);
		}
		else if (view instanceof Button) {
			Button button = (Button) view;
			button.setBackgroundDrawable(null);
		}
		else if (view instanceof SeekBar) {
			SeekBar sb = (SeekBar) view;
			sb.setProgressDrawable(null);
			sb.setThumb(null);
		}

		// Every view gets its background cleared, whatever branch it took above, before any
		// recursion happens.
		view.setBackgroundDrawable(null);


		// For a container, each child is cleaned the same way, so one call on a layout clears its
		// whole subtree depth-first.
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			for (int i=0, count = vg.getChildCount(); i < count; i++) {
				cleanupView(vg.getChildAt(i));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		System.gc();
		Runtime.getRuntime().gc();
		Log.d("-TutorialActivity", "onDestroy()");

		// These references are static and so outlive the activity instance. Each view is stripped
		// of its drawables and then nulled, so the fields no longer keep it reachable after
		// destruction.
		if(imageView_howto_header!=null){
			cleanupView(imageView_howto_header);
			imageView_howto_header=null;
		}

		// The pager, adapter, footer row and typeface are only nulled and are not passed through
		// cleanupView.
		if(viewPager_howto!=null){
			viewPager_howto=null;
		}

		if(pagerAdapter_howto!=null){
			pagerAdapter_howto=null;
		}

		if(linearLayout_button_howto_sharp!=null){
			linearLayout_button_howto_sharp=null;
		}

		if(typeFace!=null){
			typeFace=null;
		}

		if(imageButton_howto_close!=null){
			cleanupView(imageButton_howto_close);
			imageButton_howto_close=null;
		}

		if(imageButton_howto_goto_first!=null){
			cleanupView(imageButton_howto_goto_first);
			imageButton_howto_goto_first=null;
		}

		if(imageButton_howto_next!=null){
			cleanupView(imageButton_howto_next);
			imageButton_howto_next=null;
		}

		if(imageButton_howto_prev!=null){
			cleanupView(imageButton_howto_prev);
			imageButton_howto_prev=null;
		}

		if(button_howto_prev_sharp!=null){
			cleanupView(button_howto_prev_sharp);
			button_howto_prev_sharp=null;
		}

		if(button_howto_next_sharp!=null){
			cleanupView(button_howto_next_sharp);
			button_howto_next_sharp=null;
		}

		if(imageView_icon_dot1!=null){
			cleanupView(imageView_icon_dot1);
			imageView_icon_dot1=null;
		}

		if(imageView_icon_dot2!=null){
			cleanupView(imageView_icon_dot2);
			imageView_icon_dot2=null;
		}

		if(imageView_icon_dot3!=null){
			cleanupView(imageView_icon_dot3);
			imageView_icon_dot3=null;
		}

		if(imageView_icon_dot4!=null){
			cleanupView(imageView_icon_dot4);
			imageView_icon_dot4=null;
		}

		if(imageView_icon_dot5!=null){
			cleanupView(imageView_icon_dot5);
			imageView_icon_dot5=null;
		}

		if(imageViewIconDotList!=null){
			imageViewIconDotList=null;
		}


		System.gc();
		Runtime.getRuntime().gc();
		// The log figures are bytes divided by 1024, so a totalMemory of 67108864 bytes logs as
		// 65536 KB, and used memory is totalMemory minus freeMemory.
		Runtime runtime = Runtime.getRuntime();
		Log.v("-TutorialActivity", "チュートリアル画面を閉じたとき：トータルメモリ　　　：totalMemory[KB] = " + (int)(runtime.totalMemory() / 1024));
		Log.v("-TutorialActivity", "チュートリアル画面を閉じたとき：空きメモリ　　　　　；freeMemory[KB] = " + (int)(runtime.freeMemory() / 1024));
		Log.v("-TutorialActivity", "チュートリアル画面を閉じたとき：使用中メモリ　　　　：usedMemory[KB] = " + (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024));
		Log.v("-TutorialActivity", "チュートリアル画面を閉じたとき：使用できる最大メモリ：maxMemory[KB] = " + (int)(runtime.maxMemory() / 1024));
	}


	@Override
	protected void onResume() {
		super.onResume();
		Log.d("-TutorialActivity", "onResume()");
	}

	@Override
	protected void onStart() {
        super.onStart();
        Log.d("-TutorialActivity", "onStart()");

		// Logs the tutorial event on every onStart, so returning from the background counts again.
		// The null check skips logging if onCreate never set the instance.
		if(mFirebaseAnalytics !=null){
			mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_TUTORIAL_ACTIVITY,null);
		}

    }

	@Override
	protected void onStop() {
        super.onStop();
        Log.d("-TutorialActivity", "onStop()");
    }

	@Override
	protected void onPause() {
	    super.onPause();
	    System.gc();
	    Runtime.getRuntime().gc();
	    Log.d("-TutorialActivity", "onPause()");
		// When DefineDevice reports the sleep flag, pausing finishes the activity instead of
		// keeping it in the back stack, and onDestroy's cleanup then follows.
		if(DefineDevice.getSleepDownFlag()){//スリープ状態に入る場合
			finish();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("-CameraActivity", "onRestart()");
	}


}
