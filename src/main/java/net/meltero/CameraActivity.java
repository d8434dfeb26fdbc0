/*
 * Runs the camera screen that reads a marker code, looks it up on a server and shows the result
 * over the live preview. CameraView passes each read to setMarkerInfo. When the same in-range code
 * is read twice in a row, checkNetwork stops the preview and starts ThreadLoadWineInfo. That
 * thread stores the loaded map in wineInfoMap and signals handlerLoadWineInfo, which calls
 * didFinishReadInfo on the main thread. didFinishReadInfo records the code in the "wine_data"
 * history, then either opens WineSample or fills and animates the wine, winery or campaign layer.
 * Focus is restarted by accelerometer changes and a one-second handler loop, both started in
 * onResume and stopped in onPause. Navigation buttons stop preview callbacks, open another
 * activity and finish this one.
 */
package net.meltero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Implements SensorEventListener so that accelerometer changes, registered in onResume and removed
 * in onPause, can restart camera focus.
 */
public class CameraActivity extends Activity implements SensorEventListener {
	/**
	 * Debug switch kept with the other flags; the methods below never read it.
	 */
	public static final boolean DEBUG = false;
	/**
	 * Every layer added in onCreate uses this value for both width and height, so each layer
	 * covers the whole window.
	 */
	private static final int FP = ViewGroup.LayoutParams.FILL_PARENT;
	/**
	 * Static, so addWineInfo reads it as CameraActivity.sPrefs. It is set in onCreate and nulled
	 * in onDestroy, so it only holds a value while an instance is alive between those calls.
	 */
	public static SharedPreferences sPrefs;
	private AlertDialog alertDialog;

	public static boolean isCheckSaveImage = false;

	/**
	 * Static debug view and focus-mode flag. autoFocusModeFlag is reset to false in onCreate and
	 * flipped by the debug focus button together with CameraView.autoFocusFlag.
	 */
	public static DebugView viewDebug;
	public static Boolean autoFocusModeFlag;
	/**
	 * setMarkerInfo turns ImageInfo.state codes into these texts. States 6, 7 and 8 all show the
	 * code-6 text, and state 10 and 11 keep the code-10 text that setMarkerInfo starts from.
	 */
	private static final String MSG_ERROR_CODE_0 = "解析完了";
	private static final String MSG_ERROR_CODE_1 = "ブドウマークが見つかりません";
	private static final String MSG_ERROR_CODE_2 = "検出したブドウマークが正しくないです";
	private static final String MSG_ERROR_CODE_4 = "ブドウマークが遠く撮影されてしまいます";
	private static final String MSG_ERROR_CODE_6 = "入力画像がぼやけています";
	private static final String MSG_ERROR_CODE_7 = "入力画像がぼやけています";
	private static final String MSG_ERROR_CODE_8 = "入力画像がぼやけています";
	private static final String MSG_ERROR_CODE_9 = "検出したブドウマークが歪まれてしまいます";
	private static final String MSG_ERROR_CODE_10 = "ブドウマークが認識されていません";
	private static final String MSG_ERROR_CODE_11 = "技術エラー";

	/**
	 * Guide texts shown in textView_explain. When DefineDevice.getPictureProcessFlag() is true,
	 * setStatusReading and setStatusPreparation both show STAT_MEDIAS instead.
	 */
	private static final String STAT_READING = "白枠にブドウマークを入れてください";
	private static final String STAT_PREPARATION = "解析準備中";
	private static final String STAT_RESULT_DETECTED = "解析完了";
	private static final String STAT_RESULT_TOO_FAR = "ブドウマークに近づけてください";
	private static final String STAT_RESULT_TILTED = "ブドウマークに対して平行にしてください";
	private static final String STAT_NO_RESULT = "白枠にブドウマークを入れてください";
	private static final String STAT_MEDIAS = "白枠にブドウマークを入れ、画面をタッチしてください。";

	/**
	 * Computed once when the class loads. FILE_NAME is the single preview image that saveImagePng
	 * writes, and that loadPreviewImage and getRGBfromSavePreviewImage read back.
	 */
	private static final String SDCARD_PATH = "" + Environment.getExternalStorageDirectory().getPath();
	private static final String FILE_NAME = SDCARD_PATH + "/meltero.png";

	/**
	 * Set by checkNetwork just before the lookup thread starts. The thread sends it as the request
	 * number, and didFinishReadInfo logs it as the analytics "value".
	 */
	int wineNum;
	/**
	 * Filled from the last lookup: resultURL by didFinishReadInfo, detail_title by addWineInfo and
	 * name_label by the kind dispatch. The "more" buttons pass them to WineSample. Being static,
	 * they outlive a single instance until onDestroy clears resultURL.
	 */
	private static String resultURL;
	private static String name_label;
	private static String detail_title;

	/**
	 * Holds the previous in-range code from setMarkerInfo. A lookup starts only when a new code
	 * equals it. Being static, it survives into the next instance of this activity.
	 */
	public static int last_time_result;
	private static final String VERSION = "12/06/08 S";

	/**
	 * Screen size in pixels taken in onCreate. It is passed to CameraView and used by
	 * setMarkerInfo to scale the overlay square.
	 */
	private static int display_width;
	private static int display_height;

	/**
	 * A focus restart needs a jump larger than this on at least one axis between two sensor
	 * readings. For example, x going from 0.2 to 0.8 is a change of 0.6, which is larger than 0.5,
	 * so focus restarts.
	 */
	private static final float DISTANCE_ACCELOMETER = 0.5f;
	private CameraView mCameraView;
	private OverlayView overlayView;
	private Context cont;

	/**
	 * Work buffers for the saved preview image. The bitmaps are recycled after use and again in
	 * onDestroy, and pixels is reused across calls of getRGBfromSavePreviewImage.
	 */
	private Bitmap bitmap;
	private Bitmap resizedBitmap;
	private int[] pixels;
	private FileInputStream fis;

	// View
	private View viewStandard;
	private View viewWinary;
	private View viewError;
	private ImageView imageView_preview;

	// ImageButton--------------------
	private ImageButton imageButton_cameraButton;
	private ImageButton imageButton_mypageButton;
	private ImageButton imageButton_qrhistoryButton;
	private ImageButton imageButton_helpButton;
	private ImageButton imageButton_historyButton;
	private ImageButton imageButton_registButton;
	private ImageButton imageButton_header_menuButton;
	private ImageButton imageButton_diaryButton;
	private ImageButton imageButton_topButton;
	private ImageButton imageButton_conceptButton;

	// Wine
	private ImageButton imageButton_wineInfo_close;
	private ImageButton imageButton_moreButton;

	// campaign
	private ImageButton imageButton_campaignInfo_close;
	private ImageButton imageButton_campaign_moreButton;

	// Winery
	private ImageButton imageButton_wineryInfo_close;
	private ImageButton imageButton_winery_moreButton;

	// Error
	private ImageButton imageButton_error_close;

	// View
	private boolean isViewShowing = true;
	
	// ImageView--------------------
	// Wine
	private ImageView imageView_wineInfoLayout_countryImage;
	private ImageView imageView_winelyInfo_background;
	private ImageView imageView_airplain;
	private ImageView imageView_airplain_2;
	private ImageView imageView_earth;

	// Winery
	private ImageView imageView_wineryInfoLayout_countryImage;

	// Campaign
	private ImageView imageView_campaignImage;

	// Error
	private ImageView imageView_errorInfo_default;

	// TextView-------------------------------
	// Wine
	private TextView textView_wineInfoLayout_countryName;
	private TextView textView_wineInfoLayout_wineName;
	private TextView textView_wineInfoLayout_wineComment;

	// Winery
	private TextView textView_wineryInfoLayout_countryName;
	private TextView textView_wineryInfoLayout_wineryName;
	private TextView textView_wineryInfoLayout_wineryComment;

	// Campaign
	private TextView campaignInfoLayout_textView_date;
	private TextView campaignInfoLayout_textView_campaignName;
	private TextView campaignInfoLayout_textView_campaignSubTitle;

	// Error
	private TextView textView_errorMessage;

	// LinearLayout-------------------------
	private LinearLayout linearLayout_wineInfo;
	private LinearLayout linearLayout_campaignInfo;

	// Registration button
	private FrameLayout frameLayout_topButton;
	private FrameLayout frameLayout_conceptButton;
	private FrameLayout frameLayout_registButton;
	private FrameLayout frameLayout_mypageButton;
	private FrameLayout frameLayout_qrhistoryButton;
	private FrameLayout frameLayout_helpButton;
	private FrameLayout frameLayout_historyButton;
	private FrameLayout frameLayout_header_menuButton;

	private FirebaseAnalytics mFirebaseAnalytics;
	private TextView textView_number;
	private TextView textView_explain;
	/**
	 * Visibility switches for the debug number, version, focus-mode, frame-size and display-size
	 * widgets; onCreate and showResultNumber read them.
	 */
	boolean number_show_flag = false;
	boolean version_show_flag = false;
	private TextView textView_autoFocusMode;
	boolean autoFocusModeViewFlag = false;

	private LinearLayout linearLayout_waku50;
	private LinearLayout linearLayout_waku45;
	private LinearLayout linearLayout_waku40;
	private LinearLayout linearLayout_waku35;
	private LinearLayout linearLayout_waku30;
	private LinearLayout linearLayout_waku25;
	private LinearLayout linearLayout_waku20;

	// Debug
	private Button button_50;
	private Button button_45;
	private Button button_40;
	private Button button_35;
	private Button button_30;
	private Button button_25;
	private Button button_20;
	private Button button_autoFocusModeChange;
	private TextView textView_insideWaku;
	private TextView textView_display_size;

	boolean insideWakuViewFlag = false;
	boolean displaySizeViewFlag = false;
	private ProgressBar mProgressBar;

	private ImageView imageView_howto_use;
	private ImageButton imageButton_howto_use_check;
	private ImageButton imageButton_howto_use_page_change;
	/**
	 * Boxed Boolean, toggled by the how-to check button and mirrored into the "howto_show"
	 * preference on each toggle.
	 */
	Boolean howto_use_no_show_flag;
	/**
	 * Page shown in the how-to image. It is only 1 or 2: the page button flips it and
	 * setHowtoUsePageDefault resets it to 1.
	 */
	int howto_use_page_no = 1;

	private ImageButton imageButton_numberSearchButton;

	private float accelometer_x = 0;
	private float accelometer_y = 0;
	private float accelometer_z = 0;

	/**
	 * Previous accelerometer reading. onSensorChanged compares each new reading with it, so
	 * changes are measured event to event and not against a fixed baseline.
	 */
	float mLastX, mLastY, mLastZ;

	/**
	 * Obtained in initSensor during onCreate, before onResume registers this listener with them.
	 */
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;

	private ImageView image_marker1;
	private ImageView image_marker2;
	private ImageView image_marker3;
	private ImageView image_marker4;
	private ImageView image_marker5;
	private ImageView image_marker6;

	private int x_1, x_2, x_3, x_4;
	private int y_1, y_2, y_3, y_4;

	/**
	 * Builds the screen as stacked full-window layers, wires every button, builds the lookup error
	 * dialog and leaves the screen in marker-reading state. Sensor listening and the focus timer
	 * are not started here; onResume starts them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("-CameraActivity", "onCreate() start");
		
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added, so this runs ahead of the
		// first addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// Disables the my-page button for the first second. The Runnable clears isViewShowing,
		// which the my-page touch handler checks.
		new Handler().postDelayed(waitViewShowing, 1000);
		cont = getApplicationContext();

		sPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Reuses an existing CameraView if the field already holds one. The detach from a parent a
		// few lines below makes that reuse possible, because a view can only be added while it has
		// no parent.
		if (mCameraView == null)
			mCameraView = new CameraView(this);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// These raw window dimensions in pixels feed CameraView and the overlay scaling in
		// setMarkerInfo.
		display_width = display.getWidth();
		display_height = display.getHeight();

		Log.d("-CameraActivity", "display width:height = "+display_width+" x "+display_height);

		// プレビュー用View
		mCameraView.setDisplaySize(display_width, display_height);
		LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(FP, FP);
		ViewGroup vg = (ViewGroup) mCameraView.getParent();

		if (vg != null)
			vg.removeView(mCameraView);

		// Layers stack in the order they are added, later ones on top: camera preview, frame
		// layout, tab bar, the three result layers (standard, winery, error), and finally the
		// marker overlay.
		addContentView(mCameraView, layoutParam1);

		// Inflated without a parent, so findViewById calls below only find their views once these
		// layers have been added to the window.
		View viewCamera = getLayoutInflater().inflate(R.layout.camera, null);
		View viewMainTab = getLayoutInflater().inflate(R.layout.maintab_camera, null);
		viewStandard = getLayoutInflater().inflate(R.layout.standardinfo, null);
		viewWinary = getLayoutInflater().inflate(R.layout.winary, null);
		viewError = getLayoutInflater().inflate(R.layout.error, null);

		addContentView(viewCamera, layoutParam1);

		addContentView(viewMainTab, layoutParam1);

		addContentView(viewStandard, layoutParam1);
		addContentView(viewWinary, layoutParam1);
		addContentView(viewError, layoutParam1);

		// Set Accelometer
		initSensor();

		// The overlay is added last so that the square drawn by setMarkerInfo appears above every
		// other layer.
		overlayView = new OverlayView(getApplicationContext());

		addContentView(overlayView, layoutParam1);

		Handler handler = new Handler();

		textView_number = (TextView) findViewById(R.id.textView_number);
		textView_number.setVisibility(View.GONE);

		TextView textView_version = (TextView) findViewById(R.id.textView_version);
		textView_version.setText(VERSION);
		textView_explain = (TextView) findViewById(R.id.textView_explain);
		linearLayout_waku50 = (LinearLayout) findViewById(R.id.linearLayout_waku50);
		linearLayout_waku45 = (LinearLayout) findViewById(R.id.linearLayout_waku45);
		linearLayout_waku40 = (LinearLayout) findViewById(R.id.linearLayout_waku40);
		linearLayout_waku35 = (LinearLayout) findViewById(R.id.linearLayout_waku35);
		linearLayout_waku30 = (LinearLayout) findViewById(R.id.linearLayout_waku30);
		linearLayout_waku25 = (LinearLayout) findViewById(R.id.linearLayout_waku25);
		linearLayout_waku20 = (LinearLayout) findViewById(R.id.linearLayout_waku20);

		// Hides all seven frame sizes first. The switch below then shows only the size given by
		// DefineDevice. A size outside 20 to 50 in steps of 5 leaves no frame visible.
		hideInsideWaku();

		if (version_show_flag) {
			textView_version.setVisibility(View.VISIBLE);
		} else {
			textView_version.setVisibility(View.GONE);
		}

		// Debug
		textView_autoFocusMode = (TextView) findViewById(R.id.textView_autoFocusMode);
		button_autoFocusModeChange = (Button) findViewById(R.id.button_autoFocusModeChange);
		textView_insideWaku = (TextView) findViewById(R.id.textView_insideWaku);
		textView_display_size = (TextView) findViewById(R.id.textView_display_size);
		imageView_preview = (ImageView) findViewById(R.id.imageView_preview);
		button_50 = (Button) findViewById(R.id.button_50);
		button_45 = (Button) findViewById(R.id.button_45);
		button_40 = (Button) findViewById(R.id.button_40);
		button_35 = (Button) findViewById(R.id.button_35);
		button_30 = (Button) findViewById(R.id.button_30);
		button_25 = (Button) findViewById(R.id.button_25);
		button_20 = (Button) findViewById(R.id.button_20);

		mProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
		mProgressBar.setVisibility(View.GONE);
		if (displaySizeViewFlag) {
			textView_display_size.setVisibility(View.VISIBLE);
			textView_display_size.setText(display_width + "x" + display_height);
		} else {
			textView_display_size.setVisibility(View.GONE);
		}

		if (!autoFocusModeViewFlag) {
			textView_autoFocusMode.setVisibility(View.INVISIBLE);
			button_autoFocusModeChange.setVisibility(View.INVISIBLE);
		}

		if (!insideWakuViewFlag) {
			textView_insideWaku.setVisibility(View.INVISIBLE);

			button_50.setVisibility(View.INVISIBLE);
			button_45.setVisibility(View.INVISIBLE);
			button_40.setVisibility(View.INVISIBLE);
			button_35.setVisibility(View.INVISIBLE);
			button_30.setVisibility(View.INVISIBLE);
			button_25.setVisibility(View.INVISIBLE);
			button_20.setVisibility(View.INVISIBLE);

			// Runs only when the frame-size debug buttons are hidden. When they are shown, no
			// frame is visible until one of them is pressed.
			int insideWakuSize = DefineDevice.getInsideWakuSize();
			switch (insideWakuSize) {
			case 50:
				linearLayout_waku50.setVisibility(View.VISIBLE);
				break;
			case 45:
				linearLayout_waku45.setVisibility(View.VISIBLE);
				break;
			case 40:
				linearLayout_waku40.setVisibility(View.VISIBLE);
				break;
			case 35:
				linearLayout_waku35.setVisibility(View.VISIBLE);
				break;
			case 30:
				linearLayout_waku30.setVisibility(View.VISIBLE);
				break;
			case 25:
				linearLayout_waku25.setVisibility(View.VISIBLE);
				break;
			case 20:
				linearLayout_waku20.setVisibility(View.VISIBLE);
				break;
			}
		}
		// howto use
		imageView_howto_use = (ImageView) findViewById(R.id.imageView_howto_use);
		imageButton_howto_use_check = (ImageButton) findViewById(R.id.imageButton_howto_use_check);
		imageButton_howto_use_page_change = (ImageButton) findViewById(R.id.imageButton_howto_use_page_change);

		imageButton_numberSearchButton = (ImageButton) findViewById(R.id.imageButton_numberSearchButton);

		// On devices flagged for picture processing, the guide image and text switch to the
		// tap-to-read wording, with a smaller text size to fit it.
		if (DefineDevice.getPictureProcessFlag()) {
			imageView_howto_use.setImageResource(R.drawable.howto_use_medias);
			setStatus(STAT_MEDIAS);
			textView_explain.setTextSize(11.5f);
		}

		// Registration buttons
		imageButton_topButton = (ImageButton) findViewById(R.id.imageButton_topButton);
		imageButton_conceptButton = (ImageButton) findViewById(R.id.imageButton_conceptButton);
		imageButton_registButton = (ImageButton) findViewById(R.id.imageButton_registerButton);
		imageButton_header_menuButton = (ImageButton) findViewById(R.id.imageButton_header_menuButton);
		imageButton_diaryButton = (ImageButton) findViewById(R.id.imageButton_diaryButton);
		imageButton_qrhistoryButton = (ImageButton) findViewById(R.id.imageButton_qrhistoryButton);
		imageButton_helpButton = (ImageButton) findViewById(R.id.imageButton_helpButton);
		imageButton_cameraButton = (ImageButton) findViewById(R.id.imageButton_cameraButton);
		imageButton_mypageButton = (ImageButton) findViewById(R.id.imageButton_mypageButton);
		imageButton_historyButton = (ImageButton) findViewById(R.id.imageButton_historyButton);

		frameLayout_topButton = (FrameLayout) findViewById(R.id.frameLayout_topButton);
		frameLayout_historyButton = (FrameLayout) findViewById(R.id.frameLayout_historyButton);
		frameLayout_mypageButton = (FrameLayout) findViewById(R.id.frameLayout_mypageButton);
		frameLayout_qrhistoryButton = (FrameLayout) findViewById(R.id.frameLayout_qrhistoryButton);
		frameLayout_helpButton = (FrameLayout) findViewById(R.id.frameLayout_helpButton);

		// Wine
		linearLayout_wineInfo = (LinearLayout) findViewById(R.id.linearLayout_wineInfo);
		linearLayout_campaignInfo = (LinearLayout) findViewById(R.id.linearLayout_campaignInfo);

		
		imageView_wineInfoLayout_countryImage = (ImageView) findViewById(R.id.imageView_wineInfoLayout_countryImage);
		textView_wineInfoLayout_countryName = (TextView) findViewById(R.id.textView_wineInfoLayout_countryName);

		imageButton_wineInfo_close = (ImageButton) findViewById(R.id.imageButton_wineInfo_close);
		textView_wineInfoLayout_wineName = (TextView) findViewById(R.id.textView_wineInfoLayout_wineName);

		textView_wineInfoLayout_wineComment = (TextView) findViewById(R.id.textView_wineInfoLayout_wineComment);
		imageButton_moreButton = (ImageButton) findViewById(R.id.imageButton_moreButton);

		// Winely
		imageView_winelyInfo_background = (ImageView) findViewById(R.id.imageView_winelyInfo_background);
		imageView_airplain = (ImageView) findViewById(R.id.imageView_airplain);
		imageView_airplain_2 = (ImageView) findViewById(R.id.imageView_airplain_2);
		imageView_earth = (ImageView) findViewById(R.id.imageView_earth);
		// Decoded through ImageViewOptimize, so the large earth background for the winery
		// animation is set once here and not reloaded on each result.
		Bitmap earth = ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.earch_bg);
		imageView_earth.setImageBitmap(earth);

		// Winery
		imageView_wineryInfoLayout_countryImage = (ImageView) findViewById(R.id.wineryInfoLayout_countryImage);
		textView_wineryInfoLayout_countryName = (TextView) findViewById(R.id.wineryInfoLayout_countryName);

		imageButton_wineryInfo_close = (ImageButton) findViewById(R.id.imageButton_wineryInfo_close);
		textView_wineryInfoLayout_wineryName = (TextView) findViewById(R.id.wineryInfoLayout_wineryName);
		imageButton_winery_moreButton = (ImageButton) findViewById(R.id.imageButton_winery_moreButton);

		textView_wineryInfoLayout_wineryComment = (TextView) findViewById(R.id.wineryInfoLayout_wineryComment);
		// Campaign
		campaignInfoLayout_textView_date = (TextView) findViewById(R.id.campaignInfoLayout_textView_date);
		imageButton_campaignInfo_close = (ImageButton) findViewById(R.id.imageButton_campaignInfo_close);
		campaignInfoLayout_textView_campaignName = (TextView) findViewById(R.id.campaignInfoLayout_textView_campaignName);
		campaignInfoLayout_textView_campaignSubTitle = (TextView) findViewById(R.id.campaignInfoLayout_textView_campaignSubTitle);
		imageView_campaignImage = (ImageView) findViewById(R.id.imageView_campaignImage);
		imageButton_campaign_moreButton = (ImageButton) findViewById(R.id.imageButton_campaign_moreButton);

		imageView_errorInfo_default = (ImageView) findViewById(R.id.imageView_errorInfo_default);
		textView_errorMessage = (TextView) findViewById(R.id.textView_errorMessage);
		imageButton_error_close = (ImageButton) findViewById(R.id.imageButton_error_close);

		// マーカー
		image_marker1 = (ImageView) findViewById(R.id.image1);
		image_marker2 = (ImageView) findViewById(R.id.image2);
		image_marker3 = (ImageView) findViewById(R.id.image3);
		image_marker4 = (ImageView) findViewById(R.id.image4);
		image_marker5 = (ImageView) findViewById(R.id.image5);
		image_marker6 = (ImageView) findViewById(R.id.image6);

		// Both focus flags start off on every creation. The debug focus button toggles them
		// together afterwards.
		autoFocusModeFlag = false;
		CameraView.autoFocusFlag = false;

		imageButton_howto_use_check.setImageResource(R.drawable.check);
		// Puts the screen in reading state: guide text visible, how-to and result layers hidden,
		// number search button shown.
		setLayout_readMarker();

		// Init Error Dialog
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("読み取りに失敗しました");
		alertDialogBuilder
				.setMessage("下記のSearchボタンから6桁の品番を入力して検索ができます。\n\n読み取りを続ける場合は画面を閉じて、再度お試しください。");
		alertDialogBuilder.setPositiveButton("閉じる", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setStatusReading();
				onStartPreviewCallback();
			}
		});

		alertDialogBuilder.setNegativeButton("Search", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent sintent = new Intent();

				sintent.setClass(getApplicationContext(), WineSample.class);
				sintent.putExtra(DefineKey.KEY_URI, "https://appsite.example/search/ar_difficult?is_app=1");
				startActivity(sintent);
				finish();
			}
		});
		alertDialogBuilder.setCancelable(true);
		// The dialog is built once and shown by didFinishReadInfo when the lookup map is null.
		// Its close button resumes reading, and its Search button leaves for the number search
		// page.
		alertDialog = alertDialogBuilder.create();

		// 会員登録
		imageButton_registButton.setOnTouchListener(new View.OnTouchListener() {
			// Press swaps the image and stops preview callbacks so no new reads arrive. Release
			// logs the event, opens the register page in WineSample and finishes. Returning false
			// lets the button still process the touch itself.
			public boolean onTouch(View v, MotionEvent event) {
				if (mCameraView == null)
					return false;

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-MenuActivity", "imageButton_menu_register_down");
					imageButton_registButton.setImageResource(R.drawable.footer_button_04_register);
					onStopPreviewCallback();

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					Log.d("-MenuActivity", "imageButton_menu_register_up");
					// ボタン画像の入れ替え
					imageButton_registButton.setImageResource(R.drawable.footer_button_04_register);

					if (mFirebaseAnalytics != null)
						mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_REGIST_BUTTON, null);
					// 画面遷移
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), WineSample.class);
					sintent.putExtra(DefineKey.KEY_URI, "https://appsite.example/register/?is_app=1");
					startActivity(sintent);

					finish();
				}
				return false;
			}
		});

		// ヘッダーメニューボタン
		imageButton_header_menuButton.setOnTouchListener(new View.OnTouchListener() {
			// Same press and release pattern as the register button. It passes
			// KEY_IS_CALL_HEADER_MENU in place of a URI, so WineSample opens its menu.
			public boolean onTouch(View v, MotionEvent event) {
				if (mCameraView == null)
					return false;

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-MenuActivity", "imageButton_support_down");
					imageButton_header_menuButton.setImageResource(R.drawable.header_button_01_menu);
					onStopPreviewCallback();

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					Log.d("-MenuActivity", "imageButton_support_up");
					// ボタン画像の入れ替え
					imageButton_header_menuButton.setImageResource(R.drawable.header_button_01_menu);

					if (mFirebaseAnalytics != null)
						mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_MENU_BUTTON, null);
					// 画面遷移
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), WineSample.class);

					sintent.putExtra(DefineKey.KEY_IS_CALL_HEADER_MENU, true);

					startActivity(sintent);
					finish();
				}
				return false;
			} // メニューボタンここまで
		});
		// ワイン日記ボタン
		imageButton_diaryButton.setOnTouchListener(new View.OnTouchListener() {
			// Diary entry point: stops preview callbacks on press, logs and opens the diary page
			// on release, then finishes.
			public boolean onTouch(View v, MotionEvent event) {
				if (mCameraView == null)
					return false;

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-MenuActivity", "imageButton_diary_down");
					imageButton_diaryButton.setImageResource(R.drawable.header_button_02_diary);
					onStopPreviewCallback();

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					Log.d("-MenuActivity", "imageButton_diary_up");
					// ボタン画像の入れ替え
					imageButton_diaryButton.setImageResource(R.drawable.header_button_02_diary);

					if (mFirebaseAnalytics != null)
						mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_DIARY_BUTTON, null);
					// 画面遷移
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), WineSample.class);
					sintent.putExtra(DefineKey.KEY_URI, "https://appsite.example/diary/?is_app=1");
					startActivity(sintent);

					finish();
				}
				return false;
			}
		});
		// QR履歴ボタン
		imageButton_qrhistoryButton.setOnTouchListener(new View.OnTouchListener() {
			// Opens HistoryActivity with KEY_PAGE set to KEY_CAMERA, so the history screen can
			// tell it was opened from here. No analytics event is logged for this button.
			public boolean onTouch(View v, MotionEvent event) {
				if (mCameraView == null)
					return false;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "imageButton_historyButton_down");

					imageButton_qrhistoryButton.setImageResource(R.drawable.footer_button_camera_01_history);
					onStopPreviewCallback();

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					imageButton_qrhistoryButton.setImageResource(R.drawable.footer_button_camera_01_history);

					// 画面遷移
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), HistoryActivity.class);
					sintent.putExtra(DefineKey.KEY_PAGE, DefineKey.KEY_CAMERA);
					startActivity(sintent);

					finish();
				}
				return false;
			}
		});

		// ヘルプボタン
		imageButton_helpButton.setOnTouchListener(new View.OnTouchListener() {
			// Opens UsageActivity on release. Preview callbacks were already stopped on press.
			public boolean onTouch(View v, MotionEvent event) {
				if (mCameraView == null)
					return false;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "imageButton_helpButton_down");
					imageButton_helpButton.setImageResource(R.drawable.footer_button_camera_02_howtouse);
					onStopPreviewCallback();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					imageButton_helpButton.setImageResource(R.drawable.footer_button_camera_02_howtouse);					

					// 画面遷移
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), UsageActivity.class);

					startActivity(sintent);
					finish();
				}
				return false;
			} // ヘルプボタンここまで
		});

		imageButton_cameraButton.setOnTouchListener(new View.OnTouchListener() {
			// The camera tab is this screen, so its touch only logs on press and changes nothing.
			public boolean onTouch(View v, MotionEvent event) {
				if (mCameraView == null)
					return false;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "imageButton_cameraButton_down");

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

				}
				return false;
			} // カメラボタンここまで
		});

		// マイページ
		imageButton_mypageButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Ignores touches until waitViewShowing has run, one second after onCreate, so an
				// early tap cannot leave the camera screen.
				if(isViewShowing){
					return false;
				}
				if (mCameraView == null)
					return false;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "imageButton_mypageButton_down");

					imageButton_mypageButton.setImageResource(R.drawable.header_button_03_mypage);
					onStopPreviewCallback();

				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					imageButton_mypageButton.setImageResource(R.drawable.header_button_03_mypage);

					if (mFirebaseAnalytics != null)
						mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_MYPAGE_BUTTON, null);
					// 画面遷移
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), WineSample.class);
					sintent.putExtra(DefineKey.KEY_URI, "https://appsite.example/mypage/?is_app=1");
					sintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(sintent);
					// Passing zero for both animations removes the transition, so the switch to my
					// page appears without animation.
					overridePendingTransition(0, 0);

					finish();
				}
				return false;
			} // マイページボタンここまで
		});

		// 閉じる
		imageButton_wineInfo_close.setOnTouchListener(new View.OnTouchListener() {
			// The press shows the preparation text. The release restores the reading text, hides
			// the result layers and restarts preview callbacks, so reading resumes without
			// recreating the activity.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "closeWineInfoButton_down");

					setStatusPreparation(); // メーカー解析準備中

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "closeWineInfoButton_up");

					setStatusReading();
					setLayout_readMarker();
					onStartPreviewCallback();
				}
				return false;
			}
		});

		// AR：もっと見るボタン
		imageButton_moreButton.setOnTouchListener(new View.OnTouchListener() {
			// Acts on release only. It forwards the last lookup's URL, label and title to
			// WineSample so the detail page can show them.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "moreLookButton_up");
					onStopPreviewCallback();
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), WineSample.class);
					sintent.putExtra(DefineKey.KEY_URI, resultURL);
					sintent.putExtra(DefineLog.DEFINITION_READ_MARKER_TO_DETAIL, true);
					sintent.putExtra(DefineLog.DEFINITION_NAME_LABEL_READ_MARKER_TO_DETAIL, name_label);
					sintent.putExtra(DefineLog.DEFINITION_DETAIL_TITLE_READ_MARKER_TO_DETAIL, detail_title);

					startActivity(sintent);

					finish();
				}
				return false;
			} // 詳しく見るボタンここまで
		});

		// Error閉じる
		imageButton_error_close.setOnTouchListener(new View.OnTouchListener() {
			// Same reset sequence as the wine close button. It brings the screen back from the
			// offline error layer shown by checkNetwork.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "imageButton_error_close_down");

					setStatusPreparation(); // メーカー解析準備中

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "imageButton_error_close_up");

					setStatusReading();
					setLayout_readMarker();
					onStartPreviewCallback();
				}
				return false;
			}
		});

		// 使い方：次回から表示しないチェック
		imageButton_howto_use_check.setOnTouchListener(new View.OnTouchListener() {
			// Each release flips the flag, swaps the check image and stores the new value. The key
			// is removed first and then written again, and commit saves synchronously.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "imageButton_howto_use_check_up");
					SharedPreferences.Editor editor = sPrefs.edit();
					editor.remove("howto_show");
					if (howto_use_no_show_flag) {
						howto_use_no_show_flag = false;
						imageButton_howto_use_check.setImageResource(R.drawable.check_off);
						editor.putBoolean("howto_show", false);
					} else {
						howto_use_no_show_flag = true;
						imageButton_howto_use_check.setImageResource(R.drawable.check);
						editor.putBoolean("howto_show", true);
					}
					editor.commit();
				}
				return false;
			}
		});

		// 使い方：ページ切り替え
		imageButton_howto_use_page_change.setOnTouchListener(new View.OnTouchListener() {
			// Toggles between two how-to pages and swaps the next/prev button image. Any exception
			// while loading the images is written to error.txt by saveErrorInfo and does not crash
			// the screen.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "imageButton_howto_use_page_change_up");
					try {
						if (howto_use_page_no == 1) {
							imageView_howto_use.setImageResource(R.drawable.help_img02);
							imageButton_howto_use_page_change.setImageResource(R.drawable.btn_how_prev);
							howto_use_page_no = 2;
						} else {
							imageView_howto_use.setImageResource(R.drawable.how_android);
							imageButton_howto_use_page_change.setImageResource(R.drawable.btn_how_next);
							howto_use_page_no = 1;
						}
					} catch (Exception e) {
						saveErrorInfo(e);
					}
				}
				return false;
			}
		});

		// 品番検索ボタン
		imageButton_numberSearchButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Unlike the other navigation buttons, this one acts on press, not release. It
				// stops preview callbacks, logs the search event and opens the number search page.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "imageButton_numberSearchButton_down");
					onStopPreviewCallback();

					if (mFirebaseAnalytics != null)
						mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_WL_NUMBER_SEARCH, null);
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), WineSample.class);
					sintent.putExtra(DefineKey.KEY_URI, "https://appsite.example/search/ar_difficult?is_app=1");
					startActivity(sintent);

					finish();
				}
				return false;
			}
		});

		// キャンペーン：閉じる
		imageButton_campaignInfo_close.setOnTouchListener(new View.OnTouchListener() {
			// Closes the campaign layer with the same preparation-then-reading sequence as the
			// other close buttons.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "imageButton_campaignInfo_close_down");

					setStatusPreparation(); // メーカー解析準備中

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "imageButton_campaignInfo_close_up");

					setStatusReading();
					setLayout_readMarker();
					onStartPreviewCallback();
				}
				return false;
			}
		});

		// キャンペーン：もっと見るボタン
		imageButton_campaign_moreButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "imageButton_campaign_moreButton_up");

					onStopPreviewCallback();
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), WineSample.class);
					sintent.putExtra(DefineKey.KEY_URI, resultURL);
					// Unlike the wine "more" button, this one sets KEY_IS_APP and sends no label
					// or title.
					sintent.putExtra(DefineKey.KEY_IS_APP, true);
					sintent.putExtra(DefineLog.DEFINITION_READ_MARKER_TO_DETAIL, true);

					startActivity(sintent);

					finish();
				}
				return false;
			}
		});

		// ワイナリー：閉じる
		imageButton_wineryInfo_close.setOnTouchListener(new View.OnTouchListener() {
			// Closes the winery layer and resumes reading with the same sequence as the other
			// close buttons.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("-CameraActivity", "imageButton_wineryInfo_close_down");

					setStatusPreparation(); // メーカー解析準備中

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "imageButton_wineryInfo_close_up");

					setStatusReading();
					setLayout_readMarker();
					onStartPreviewCallback();
				}
				return false;
			}
		});

		// ワイナリー：もっと見るボタン
		imageButton_winery_moreButton.setOnTouchListener(new View.OnTouchListener() {
			// Opens the winery detail URL from the last lookup, without a label or title.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "imageButton_winery_moreButton_up");

					onStopPreviewCallback();
					Intent sintent = new Intent();
					sintent.setClass(getApplicationContext(), WineSample.class);
					sintent.putExtra(DefineKey.KEY_URI, resultURL);
					sintent.putExtra(DefineLog.DEFINITION_READ_MARKER_TO_DETAIL, true);

					startActivity(sintent);

					finish();
				}
				return false;
			}
		});

		// Debug
		// 自動フォーカス解除＆自動フォーカスオン
		button_autoFocusModeChange.setOnTouchListener(new View.OnTouchListener() {
			// Debug only: it is hidden unless autoFocusModeViewFlag is true. The activity flag and
			// CameraView's flag always change together, and the label shows the new state.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "button_autoFocusModeChange_up");
					if (autoFocusModeFlag) {
						textView_autoFocusMode.setText("off");
						autoFocusModeFlag = false;
						CameraView.autoFocusFlag = false;
					} else {
						textView_autoFocusMode.setText("on");
						autoFocusModeFlag = true;
						CameraView.autoFocusFlag = true;
					}
				}
				return false;
			}
		});

		// Waku size 50
		button_50.setOnTouchListener(new View.OnTouchListener() {
			// Each of the seven size buttons hides every frame, shows its own size and writes that
			// size into the debug label.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "button_50");
					hideInsideWaku();
					linearLayout_waku50.setVisibility(View.VISIBLE);
					textView_insideWaku.setText("50");
				}
				return false;
			}
		});

		// Waku size 45
		button_45.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "button_45");
					hideInsideWaku();
					linearLayout_waku45.setVisibility(View.VISIBLE);
					textView_insideWaku.setText("45");
				}
				return false;
			}
		});

		// Waku size 40
		button_40.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "button_40");
					hideInsideWaku();
					linearLayout_waku40.setVisibility(View.VISIBLE);
					textView_insideWaku.setText("40");
				}
				return false;
			}
		});

		// Waku size 35
		button_35.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "button_35");
					hideInsideWaku();
					linearLayout_waku35.setVisibility(View.VISIBLE);
					textView_insideWaku.setText("35");
				}
				return false;
			}
		});

		// Waku size 30
		button_30.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "button_30");
					hideInsideWaku();
					linearLayout_waku30.setVisibility(View.VISIBLE);
					textView_insideWaku.setText("30");
				}
				return false;
			}
		});
		// Waku size 25
		button_25.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "button_25");
					hideInsideWaku();
					linearLayout_waku25.setVisibility(View.VISIBLE);
					textView_insideWaku.setText("25");
				}
				return false;
			}
		});
		// Waku size 20
		button_20.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("-CameraActivity", "button_20");
					hideInsideWaku();
					linearLayout_waku20.setVisibility(View.VISIBLE);
					textView_insideWaku.setText("20");
				}
				return false;
			}
		});

		// 不要なメモリ開放
		Log.d("devlog", " do Animation 0");
		// Asks the runtime to finalize and collect after the inflations and bitmap decode above.
		// These calls are requests; the runtime may defer them.
		System.runFinalization();

		Log.d("devlog", " do Animation 00");
		Runtime.getRuntime().gc();
		Log.d("devlog", " do Animation 000");
		System.gc();
		Log.d("devlog", " do Animation 0000");
	}

	/**
	 * Shows the how-to overlay in place of the guide text, hides any result layer and starts from
	 * page 1. ImageView.setAlpha(int) takes 0 to 255, so 255 is fully opaque.
	 */
	private void setLayout_howto_use_show() {
		textView_explain.setVisibility(View.INVISIBLE);
		imageView_howto_use.setVisibility(View.VISIBLE);
		imageView_howto_use.setAlpha(255);

		imageButton_howto_use_check.setVisibility(View.VISIBLE);
		imageButton_howto_use_check.setAlpha(255);

		imageButton_howto_use_page_change.setVisibility(View.VISIBLE);
		imageButton_howto_use_page_change.setAlpha(255);
		// Winely
		setLayout_readInfo_noShow();

		setHowtoUsePageDefault();
	}

	// 白枠設定
	private void setLayout_readMarker() {
		// Resets to reading state. setAlpha(0) together with INVISIBLE keeps the how-to widgets
		// hidden even if a later call makes them visible again without restoring alpha.
		textView_explain.setVisibility(View.VISIBLE);

		imageView_howto_use.setVisibility(View.INVISIBLE);
		imageView_howto_use.setAlpha(0);

		imageButton_howto_use_check.setVisibility(View.INVISIBLE);
		imageButton_howto_use_check.setAlpha(0);
		imageButton_howto_use_page_change.setVisibility(View.INVISIBLE);
		imageButton_howto_use_page_change.setAlpha(0);

		imageButton_numberSearchButton.setVisibility(View.VISIBLE);
		// Winely
		setLayout_readInfo_noShow();
	}

	/**
	 * Called once a result or error is shown. The null checks make it return quietly after
	 * onDestroy has cleared these fields.
	 */
	private void setLayout_readInfo_show() {
		if (textView_explain == null)
			return;
		if (imageView_howto_use == null)
			return;
		if (imageButton_numberSearchButton == null)
			return;
		textView_explain.setVisibility(View.INVISIBLE);

		imageView_howto_use.setVisibility(View.INVISIBLE);

		imageButton_howto_use_check.setVisibility(View.INVISIBLE);
		imageButton_howto_use_page_change.setVisibility(View.INVISIBLE);

		imageButton_numberSearchButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides all three result layers. It does not touch the marker frame or guide text.
	 */
	private void setLayout_readInfo_noShow() {
		viewStandard.setVisibility(View.INVISIBLE);
		viewWinary.setVisibility(View.INVISIBLE);
		viewError.setVisibility(View.INVISIBLE);
	}

	/**
	 * Created on the main thread during construction, so handleMessage runs there even though the
	 * message comes from ThreadLoadWineInfo. It reads wineInfoMap, which the thread assigns before
	 * sending.
	 */
	Handler handlerLoadWineInfo = new Handler() {
		public void handleMessage(Message msg) {
			mProgressBar.setVisibility(View.GONE);
			didFinishReadInfo(wineInfoMap);
		}
	};

	/**
	 * Shared hand-off between the lookup thread and the main thread. The thread sets it to null
	 * and then to the loader's result. didFinishReadInfo clears the map when done.
	 */
	HashMap<String, String> wineInfoMap = new HashMap<String, String>();

	/**
	 * Runs the same reset as the close buttons: reading text, hidden result layers and preview
	 * callbacks restarted.
	 */
	Handler handlerCloseAnimation = new Handler() {
		public void handleMessage(Message msg) {
			setStatusReading();
			setLayout_readMarker();
			onStartPreviewCallback();
		}
	};

	/**
	 * Handles one lookup result on the main thread. A null map shows the error dialog. Otherwise
	 * it saves history, logs the read, and either leaves for WineSample (show_direct "true" or
	 * kind 202) or fills the matching layer and animates it.
	 */
	public void didFinishReadInfo(HashMap<String, String> infoMap) {
		// infoViewを構築する
		Log.d("-CameraActivity", "didFinishReadInfo------1");
		if (infoMap == null) {
			alertDialog.show();
			Log.e("-CameraActivity", "☆☆ wineInfoMap == null");
			return;
		}

		String wine_kind = infoMap.get("wine_kind");
		// The server URL gets "?is_app=1" appended. If "wine_url" is missing, the text becomes
		// "null?is_app=1".
		resultURL = infoMap.get("wine_url") + "?is_app=1";
		Log.d("-CameraActivity", "resultURL = " + resultURL);
		Log.d("devlog", "wine info: " + infoMap.toString());
		// The server sends "noData" or "null" as text for a missing kind. They are treated as kind
		// 0, a plain wine. addWineInfo and doAnimation repeat the same mapping.
		if (wine_kind.equals("noData") || wine_kind.equals("null")) {
			wine_kind = "0";
		}

		// History is written before the show_direct and kind 202 exits below, so a code that jumps
		// straight to WineSample is still recorded.
		addWineInfo(infoMap);
		setLayout_readInfo_show();

		Bundle bundle = new Bundle();
		// wineNum was set by checkNetwork before the thread started, so the logged value is the
		// code that was looked up.
		bundle.putString("value", String.valueOf(wineNum));
		mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_READ_MARKER, bundle);

		// serverのshow_directが"true"だったら処理
		String show_direct = infoMap.get("show_direct");

		// A missing or empty "show_direct" counts as "false". Only the exact text "true" skips the
		// in-camera layers.
		if (show_direct == null) {
			show_direct = "false";
		}
		if (show_direct.isEmpty()) {
			show_direct = "false";
		}
		if (show_direct.equals("true")) {
			Intent sintent = new Intent(this, WineSample.class);
			sintent.putExtra(DefineKey.KEY_URI, resultURL);
			sintent.putExtra(DefineKey.KEY_IS_APP, true);
			// 遷移
			startActivity(sintent);
			finish();
			return;
		}

		// Kinds 0 to 4 are wines, 300 and 301 wineries, 200 and 201 campaigns. Any other kind
		// fills no layer here and leaves name_label at its previous value, but doAnimation still
		// shows the standard layer for it.
		if (wine_kind.equals("0") || wine_kind.equals("1") || wine_kind.equals("2") || wine_kind.equals("3")
				|| wine_kind.equals("4")) {
			this.setWineInfo_wineInfoLayout(infoMap);
			// The label sent to the detail page by the wine "more" button.
			name_label = "ワイン詳細";
		} else if (wine_kind.equals("300") || wine_kind.equals("301")) {
			Log.d("devlog", "wine info: 1 " + wine_kind);
			this.setWineryInfo_wineryInfoLayout(infoMap);
			name_label = "ワイナリー詳細";
		} else if (wine_kind.equals("200") || wine_kind.equals("201")) {
			this.setCampaignInfo_campaignInfoLayout(infoMap);
			name_label = "キャンペーン詳細";
		} else if (wine_kind.equals("202")) {
			// Kind 202 opens its page directly, as show_direct does, without showing a layer.
			Intent sintent = new Intent(this, WineSample.class);
			sintent.putExtra(DefineKey.KEY_URI, resultURL);
			sintent.putExtra(DefineKey.KEY_IS_APP, true);
			// 遷移
			startActivity(sintent);
			finish();
			return;

		}

		// doAnimation sets the flag only at its end. Each further call below runs only while the
		// flag is still false.
		animationSuccessFlag = false;
		doAnimation(infoMap);
		if (!animationSuccessFlag)
			doAnimation(infoMap);

		if (!animationSuccessFlag)
			doAnimation(infoMap);

		// When called from handlerLoadWineInfo, this is the wineInfoMap object itself, so the
		// shared map is emptied here. The next lookup assigns a fresh result to the field.
		infoMap.clear();
		Log.d("devlog", "Load content info finish");

	}

	/**
	 * Prepends this result to the "wine_data" history string in shared preferences. Lines are
	 * newline-separated, with five tab-separated fields: code, name, kind, URL and read time.
	 */
	public void addWineInfo(HashMap<String, String> infoMap) {
		String wine_kind = infoMap.get("wine_kind");
		if (wine_kind.equals("noData") || wine_kind.equals("null")) {
			wine_kind = "0";
		}
		// The first field of each history line is the code. It is the key used below to drop an
		// older entry for the same code.
		String wineCode = infoMap.get("wine_code");
		String url = infoMap.get("wine_url");
		// Read time formatted by createName, stored as the fifth field.
		String date = createName(System.currentTimeMillis());

		String name = "";
		// The history name comes from "wine_name" for wines and "winery_name" for wineries.
		// Campaigns and any other kind use "pickup_title".
		if (wine_kind.equals("0") || wine_kind.equals("1") || wine_kind.equals("2") || wine_kind.equals("3")
				|| wine_kind.equals("4")) {
			name = infoMap.get("wine_name");
			detail_title = name;
		} else if (wine_kind.equals("300") || wine_kind.equals("301")) {
			name = infoMap.get("winery_name");
			detail_title = name;
		} else if (wine_kind.equals("200")) {

			name = infoMap.get("pickup_title");

			detail_title = name;

		} else if (wine_kind.equals("201")) {

			name = infoMap.get("pickup_title");
			detail_title = name;
		} else {

			name = infoMap.get("pickup_title");
			detail_title = name;

		}

		// shared preferenceから以前のwine_dataを取得
		String old_wine_data = CameraActivity.sPrefs.getString("wine_data", "");

		// 同じワインコードが履歴にあれば削除し、先頭50件までを引き継ぐ
		String new_wine_data = "";
		// An empty history skips the loop, so the result is just the new line.
		if (!old_wine_data.equals("")) {
			String[] separate_array = old_wine_data.split("\n");
			int length = separate_array.length;

			// Only the first 50 stored lines are examined, so the saved history holds at most 51
			// entries, counting the new one. String.split drops the trailing empty piece left by
			// the final newline.
			length = (length > 50) ? 50 : length;

			for (int i = 0; i < length; i++) {
				String[] delete_array = separate_array[i].split("\t");

				// Removes an older line with the same code. For example, with stored lines for
				// 111111 and 222222 and a new read of 222222, only the 111111 line is kept, and
				// the new 222222 line goes in front of it.
				if (!delete_array[0].equals(wineCode)) {
					new_wine_data += separate_array[i] + "\n";
				}
			}
		}

		// new_wine_dataに新しい表示データ作成して最初に連結
		new_wine_data = wineCode + "\t" + name + "\t" + wine_kind + "\t" + url + "\t" + date + "\n" + new_wine_data;

		// SharedPreferenceへ保存
		SharedPreferences.Editor editor = CameraActivity.sPrefs.edit();
		// The key is removed and written again in one editor. commit saves synchronously before
		// didFinishReadInfo continues.
		editor.remove("wine_data");
		editor.putString("wine_data", new_wine_data);
		editor.commit();

	}

	/**
	 * Fills the wine layer. The country flag is downloaded from the server's "national_flag" URL,
	 * while the winery layer uses bundled images.
	 */
	private void setWineInfo_wineInfoLayout(HashMap<String, String> infoMap) {
		{
			Log.d("devlog", "wine info: " + infoMap.toString());
			String countryName = infoMap.get("wine_country");
			// ImageOperations returns null, clearing the view; the flag image is downloaded off the
			// main thread into it. A failed download leaves the view empty.
			imageView_wineInfoLayout_countryImage.setImageDrawable(ImageOperations(infoMap.get("national_flag"), imageView_wineInfoLayout_countryImage));
			textView_wineInfoLayout_countryName.setText(countryName);

			String wine_name = infoMap.get("wine_name");
			textView_wineInfoLayout_wineName.setText(wine_name);
			String wine_comment = infoMap.get("wine_comment");
			// Replaces the server's "noData" or "null" placeholders with an empty comment so those
			// words never appear on screen.
			if (wine_comment.equals("noData") || wine_comment.equals("null"))
				wine_comment = "";

			textView_wineInfoLayout_wineComment.setText(wine_comment);
		}
	}

	/**
	 * Fills the campaign layer. Title and subtitle placeholders are blanked; the date is shown as
	 * sent.
	 */
	private void setCampaignInfo_campaignInfoLayout(HashMap<String, String> infoMap) {
		{
			// Campaign
			String pickup_date = infoMap.get("pickup_date");
			campaignInfoLayout_textView_date.setText(pickup_date);

			String pickup_title = infoMap.get("pickup_title");
			// The same "noData"/"null" placeholder rule as the wine comment.
			if (pickup_title.equals("noData") || pickup_title.equals("null"))
				pickup_title = "";

			campaignInfoLayout_textView_campaignName.setText(pickup_title);

			String pickup_subtitle = infoMap.get("pickup_subtitle");
			if (pickup_subtitle.equals("noData") || pickup_subtitle.equals("null"))
				pickup_subtitle = "";

			campaignInfoLayout_textView_campaignSubTitle.setText(pickup_subtitle);

			// ImageOperations returns null, clearing any previous campaign image; the download fills the view.
			Drawable imageDrawable = ImageOperations(infoMap.get("pickup_image"), imageView_campaignImage);
			imageView_campaignImage.setImageDrawable(imageDrawable);

		}
	}

	/**
	 * Fills the winery layer. The flag comes from bundled resources chosen by the country name, so
	 * no download is needed.
	 */
	private void setWineryInfo_wineryInfoLayout(HashMap<String, String> infoMap) {
		{
			String countryName = infoMap.get("winery_country");

			Log.d("devlog", "Winery info 2: Start download country image");
			// Names that getCountryFlagImage does not list fall back to its default image.
			int resId = getCountryFlagImage(countryName);

			imageView_wineryInfoLayout_countryImage.setImageResource(resId);
			textView_wineryInfoLayout_countryName.setText(countryName);

			String winery_name = infoMap.get("winery_name");
			textView_wineryInfoLayout_wineryName.setText(winery_name);
			Log.d("devlog", "Winery info 4");
			String wine_comment = infoMap.get("winery_comment");
			if (wine_comment.equals("noData") || wine_comment.equals("null"))
				wine_comment = "";

			textView_wineryInfoLayout_wineryComment.setText(wine_comment);
			Log.d("devlog", "Winery info 5");
		}
	}

	// Winely用アニメーションが正常に実行されたかどうか
	private boolean animationSuccessFlag;

	/**
	 * Downloads an image with a blocking GET and returns it as a Drawable. Any failure, including
	 * a malformed URL or an undecodable stream, returns null after logging.
	 */
	public Drawable loadCountryFlagImage(String url) {
		Drawable d = null;
		try {
			URL aURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
			conn.setRequestMethod("GET");

			// Blocks until the server answers, so this method must run off the main thread;
			// Android refuses network calls made on the main thread.
			conn.connect();

			InputStream in = conn.getInputStream();
			d = Drawable.createFromStream(in, "country_image_http");
			in.close();
		} catch (Exception e) {
			Log.e("-CameraActivity", "☆☆ country_image == null");
		}
		return d;

	}

	/**
	 * Maps a country name, compared as exact text, to a bundled flag resource. Any unlisted name
	 * gets the default set on the next line.
	 */
	public int getCountryFlagImage(String countryName) {

		int imageId = R.drawable.flag_japan;

		if (countryName.equals("アルゼンチン")) {
			imageId = R.drawable.flag_argentina;
		} else if (countryName.equals("オーストラリア")) {
			imageId = R.drawable.flag_australia;
		} else if (countryName.equals("オーストリア")) {
			imageId = R.drawable.flag_austria;
		} else if (countryName.equals("チリ")) {
			imageId = R.drawable.flag_chile;
		} else if (countryName.equals("フランス")) {
			imageId = R.drawable.flag_france;
		} else if (countryName.equals("ドイツ")) {
			imageId = R.drawable.flag_germany;
		} else if (countryName.equals("イタリア")) {
			imageId = R.drawable.flag_italy;
		} else if (countryName.equals("日本")) {
			imageId = R.drawable.flag_japan;
		} else if (countryName.equals("マケドニア")) {
			imageId = R.drawable.flag_macedonia;
		} else if (countryName.equals("モルドヴァ")) {
			imageId = R.drawable.flag_moldova;
		} else if (countryName.equals("ニュージーランド")) {
			imageId = R.drawable.flag_nz;
		} else if (countryName.equals("ポルトガル")) {
			imageId = R.drawable.flag_porugal;
		} else if (countryName.equals("南アフリカ")) {
			imageId = R.drawable.flag_s_africa;
		} else if (countryName.equals("スロヴァニア")) {
			imageId = R.drawable.flag_slovakia;
		} else if (countryName.equals("スペイン")) {
			imageId = R.drawable.flag_spain;
		} else if (countryName.equals("スイス")) {
			imageId = R.drawable.flag_swiss;
		} else if (countryName.equals("イギリス")) {
			imageId = R.drawable.flag_uk;
		} else if (countryName.equals("アメリカ")) {
			imageId = R.drawable.flag_usa;
		} else if (countryName.equals("ハンガリー")) {
			imageId = R.drawable.flag_hungary;
		} else if (countryName.equals("カナダ")) {
			imageId = R.drawable.flag_canada;
		}

		return imageId;
	}

	/**
	 * Returns the end position of the winery plane as {x, y} text. doAnimation parses these as
	 * fractions of the plane view's own size. Unlisted names get {"0", "0"}.
	 */
	public String[] getCountryPosition(String countryName) {
		String[] strArray = { "0", "0" };
		if (countryName.equals("アルゼンチン")) {
			strArray[0] = "2.1";
			strArray[1] = "2.3";
		} else if (countryName.equals("オーストラリア")) {
			strArray[0] = "1.1";
			strArray[1] = "2.5";
		} else if (countryName.equals("オーストリア")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("チリ")) {
			strArray[0] = "2.1";
			strArray[1] = "2.3";
		} else if (countryName.equals("フランス")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("ドイツ")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("イタリア")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("日本")) {
			strArray[0] = "1.0";
			strArray[1] = "1.5";
		} else if (countryName.equals("マケドニア")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("モルドヴァ")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("ニュージーランド")) {
			strArray[0] = "1.2";
			strArray[1] = "2.6";
		} else if (countryName.equals("ポルトガル")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("南アフリカ")) {
			strArray[0] = "0.3";
			strArray[1] = "2.5";
		} else if (countryName.equals("スロヴァニア")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("スペイン")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("スイス")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("イギリス")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("アメリカ")) {
			strArray[0] = "1.7";
			strArray[1] = "1.4";
		} else if (countryName.equals("ハンガリー")) {
			strArray[0] = "0.4";
			strArray[1] = "1.2";
		} else if (countryName.equals("カナダ")) {
			strArray[0] = "1.7";
			strArray[1] = "1.2";
		}

		return strArray;
	}

	// 画像は非同期で読み込むため、常にnullを返す
	private Drawable ImageOperations(String url, ImageView imageView) {
		// Starts an AsyncBitmapRequest bound to the given view, which loads the image into that
		// view when done, and returns at once.
		Uri.Builder uribuilder = Uri.parse(url).buildUpon();

		AsyncBitmapRequest request = new AsyncBitmapRequest(imageView);
		request.execute(uribuilder);

		return null;

	}

	/**
	 * This picks the layout and animation by wine_kind, using the same "noData"/"null" to 0
	 * mapping as didFinishReadInfo.
	 */
	private void doAnimation(HashMap<String, String> infoMap) {
		// Same "noData"/"null" to "0" mapping as in didFinishReadInfo and addWineInfo.
		String wine_kind = infoMap.get("wine_kind");
		if (wine_kind.equals("noData") || wine_kind.equals("null")) {
			wine_kind = "0";
		}

		// Wine kinds show the standard layer with six marker images chosen by kind. Kinds 3 and 4
		// use their image sets from index 03 to 08, and the other kinds use 01 to 06.
		if (wine_kind.equals("0") || wine_kind.equals("1") || wine_kind.equals("2") || wine_kind.equals("3")
				|| wine_kind.equals("4")) {

			viewStandard.setVisibility(View.VISIBLE);

			linearLayout_wineInfo.setVisibility(View.VISIBLE);
			linearLayout_campaignInfo.setVisibility(View.INVISIBLE);

			if (wine_kind.equals("0")) {
				image_marker6.setImageResource(R.drawable.marker01_06);
				image_marker5.setImageResource(R.drawable.marker01_05);
				image_marker4.setImageResource(R.drawable.marker01_04);
				image_marker3.setImageResource(R.drawable.marker01_03);
				image_marker2.setImageResource(R.drawable.marker01_02);
				image_marker1.setImageResource(R.drawable.marker01_01);
			} else if (wine_kind.equals("1")) {
				image_marker6.setImageResource(R.drawable.marker03_06);
				image_marker5.setImageResource(R.drawable.marker03_05);
				image_marker4.setImageResource(R.drawable.marker03_04);
				image_marker3.setImageResource(R.drawable.marker03_03);
				image_marker2.setImageResource(R.drawable.marker03_02);
				image_marker1.setImageResource(R.drawable.marker03_01);
			} else if (wine_kind.equals("2")) {
				image_marker6.setImageResource(R.drawable.marker02_06);
				image_marker5.setImageResource(R.drawable.marker02_05);
				image_marker4.setImageResource(R.drawable.marker02_04);
				image_marker3.setImageResource(R.drawable.marker02_03);
				image_marker2.setImageResource(R.drawable.marker02_02);
				image_marker1.setImageResource(R.drawable.marker02_01);
			} else if (wine_kind.equals("3")) {
				image_marker6.setImageResource(R.drawable.marker04_08);
				image_marker5.setImageResource(R.drawable.marker04_07);
				image_marker4.setImageResource(R.drawable.marker04_06);
				image_marker3.setImageResource(R.drawable.marker04_05);
				image_marker2.setImageResource(R.drawable.marker04_04);
				image_marker1.setImageResource(R.drawable.marker04_03);

			} else if (wine_kind.equals("4")) {
				image_marker6.setImageResource(R.drawable.marker05_08);
				image_marker5.setImageResource(R.drawable.marker05_07);
				image_marker4.setImageResource(R.drawable.marker05_06);
				image_marker3.setImageResource(R.drawable.marker05_05);
				image_marker2.setImageResource(R.drawable.marker05_04);
				image_marker1.setImageResource(R.drawable.marker05_03);
			}

			// Seven fades share one timing scheme: marker6 appears first at 200 ms and marker1
			// last at 1200 ms. The seventh fade, at 1400 ms, brings in the wine info once the
			// whole marker is built.
			AlphaAnimation[] markerAnimation = createAlphaAnimation(300, 200, 7);
			image_marker6.startAnimation(markerAnimation[0]);
			image_marker5.startAnimation(markerAnimation[1]);
			image_marker4.startAnimation(markerAnimation[2]);
			image_marker3.startAnimation(markerAnimation[3]);
			image_marker2.startAnimation(markerAnimation[4]);
			image_marker1.startAnimation(markerAnimation[5]);

			// Passes the seventh fade to all six wine info views, so they appear together after
			// the markers.
			wineInfoAnimation(markerAnimation[6]);

		} else if (wine_kind.equals("300") || wine_kind.equals("301")) {
			Log.d("devlog", " do Animation 1");
			viewWinary.setVisibility(View.VISIBLE);
			// The shared-interpolator set composes the scale with both translations for the flying
			// plane.
			AnimationSet animationSet = new AnimationSet(true);
			ScaleAnimation scaleAnimation;
			TranslateAnimation trans1;
			TranslateAnimation flytrans;

			// These offsets are fractions of the plane's own size, so the plane moves from (-0.2,
			// -3.1) to (-0.1, -4.6) of its width and height.
			float fromXValue = Float.parseFloat("-0.2");
			float toXValue = Float.parseFloat("-0.1");
			float fromYValue = Float.parseFloat("-3.1");
			float toYValue = Float.parseFloat("-4.6");

			// trans1 moves the plane up while the scale below shrinks it.
			trans1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromXValue,
					TranslateAnimation.RELATIVE_TO_SELF, toXValue, TranslateAnimation.RELATIVE_TO_SELF, fromYValue,
					TranslateAnimation.RELATIVE_TO_SELF, toYValue);
			Log.d("devlog", " do Animation 2");
			float scrXs = Float.parseFloat("0.8");
			float desXs = Float.parseFloat("0.5");
			float scrYs = Float.parseFloat("0.8");
			float desYs = Float.parseFloat("0.5");

			float dx=Float.parseFloat("0");
			float dy=Float.parseFloat("0");
			
			// Shrinks the plane from 0.8 to 0.5 of its size around its top-left corner (absolute
			// pivot 0, 0).
			scaleAnimation = new ScaleAnimation(scrXs, desXs, scrYs, desYs, Animation.ABSOLUTE, dx,
					Animation.ABSOLUTE, dy);

			Log.d("devlog", " do Animation 3");

			// 国ごとの飛行機の到着位置
			String countryPosition[] = getCountryPosition(infoMap.get("winery_country"));

			// Parsed as floats below. The x value also decides which of the two plane views flies.
			String countryXposition = countryPosition[0];
			String countryYposition = countryPosition[1];

			float x = Float.parseFloat("1.0");
			float ex = Float.parseFloat(countryXposition);
			float y = Float.parseFloat("1.5");
			float ey = Float.parseFloat(countryYposition);

			// Flies from (1.0, 1.5) plane-sizes to the country's position. For example, France
			// gives (0.4, 1.2), so the plane ends 0.4 widths right and 1.2 heights down.
			flytrans = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, x, TranslateAnimation.RELATIVE_TO_SELF, ex,
					TranslateAnimation.RELATIVE_TO_SELF, y, TranslateAnimation.RELATIVE_TO_SELF, ey);
			// flytrans only starts after its 1000 ms offset, so the country flight follows the
			// first second of the set.
			flytrans.setStartOffset(1000);

			Log.d("devlog", " do Animation 4");
			animationSet.addAnimation(scaleAnimation);

			animationSet.addAnimation(trans1);
			animationSet.addAnimation(flytrans);
			// Setting the duration on the set applies 1000 ms to each child. setFillAfter keeps
			// the plane at its end position.
			animationSet.setDuration(1000);
			animationSet.setFillAfter(true);

			TranslateAnimation flytrans2;
			// Absolute pixels: moves the plane that does not fly down from 100 to 400 px over one
			// second, so it ends out of the way.
			flytrans2 = new TranslateAnimation(0, 0, 100, 400);
			flytrans2.setDuration(1000);
			flytrans2.setFillAfter(true);
			Log.d("devlog", " do Animation 5");
			{
				// Positions with x below 1.0 fly imageView_airplain, and the rest fly
				// imageView_airplain_2. For example, France at 0.4 uses the first view, while
				// America and Canada at 1.7 use the second.
				if (Float.parseFloat(countryXposition) < 1.0f) {
					imageView_airplain_2.setAnimation(flytrans2);
					imageView_airplain.setAnimation(animationSet);

				} else {
					imageView_airplain.setAnimation(flytrans2);
					imageView_airplain_2.setAnimation(animationSet);
				}
			}
			Log.d("devlog", " do Animation 6");

			scaleAnimation.reset();
			trans1.reset();
			flytrans.reset();
			animationSet.reset();
			flytrans2.reset();

			// Winely----------------------------------------------
			{
				// The earth zooms in from 8x down to 1.1x around the absolute pivot (180, 50) px
				// over one second, and holds the final size.
				scrXs = Float.parseFloat("8.0");
				desXs = Float.parseFloat("1.1");
				scrYs = Float.parseFloat("8.0");
				desYs = Float.parseFloat("1.1");

				dx=Float.parseFloat("180");
				dy=Float.parseFloat("50");

				scaleAnimation = new ScaleAnimation(scrXs, desXs, scrYs, desYs, Animation.ABSOLUTE, dx,
						Animation.ABSOLUTE, dy);
				scaleAnimation.setDuration(1000);
				scaleAnimation.setFillAfter(true);
				imageView_earth.setAnimation(scaleAnimation);

				scaleAnimation.reset();

			}
			// The fade created next has a duration of 0 and an offset of 0 × 1 = 0, so the winery
			// texts and buttons appear at once.
			Log.d("devlog", " do Animation 7");

			// ワイナリー情報を表示
			wineryInfoAnimation(createAlphaAnimation(0, 0, 1)[0]);

			{
				// ワイナリー紹介文をスクロールさせる（最短8秒）
				AnimationSet animationSet3 = new AnimationSet(true);
				TranslateAnimation trans3;
				float scroX3 = Float.parseFloat("0.0");
				float desXs3 = Float.parseFloat("0.0");
				float scroY3 = Float.parseFloat("1.1");
				float desYs3 = Float.parseFloat("-1.0");

				// Starts 1.1 parent heights down, just below the visible area, and ends one
				// comment-height above its own position, so the whole comment scrolls past.
				trans3 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, scroX3,
						TranslateAnimation.RELATIVE_TO_SELF, desXs3, TranslateAnimation.RELATIVE_TO_PARENT, scroY3,
						TranslateAnimation.RELATIVE_TO_SELF, desYs3);
				Log.d("devlog", " do Animation 8");

				final Interpolator interpolator = new LinearInterpolator();
				trans3.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// 表示した高さ
						int c = textView_wineryInfoLayout_wineryComment.getMeasuredHeight();
						// Duration scales with the text height: 60 dp takes 8000 ms. For example,
						// 300 px at density 2.0 is 150 dp, and 150 / 60 × 8000 = 20000 ms. A 60 px
						// comment at density 2.0 gives 4000 ms, raised to the 8000 ms floor.
						float dp = textView_wineryInfoLayout_wineryComment.getContext().getResources().getDisplayMetrics().density;
						// 60dpあたり8000ミリ秒
						int time = (int) (c / dp / 60 * 8000);
						// 小さい場合は8000にする
						time = (time < 8000) ? 8000 : time;
						animation.setInterpolator(interpolator);
						animation.setDuration(time);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
					}
				});
				// This 8000 ms is the starting duration. The listener replaces it when the
				// animation starts, once the comment has been measured.
				trans3.setDuration(8000);
				// RESTART with INFINITE repeats sends the comment back to the bottom after each
				// pass, so it scrolls for as long as the layer is shown.
				trans3.setRepeatMode(Animation.RESTART);
				trans3.setRepeatCount(Animation.INFINITE);

				animationSet3.addAnimation(trans3);
				textView_wineryInfoLayout_wineryComment.setAnimation(animationSet3);

				trans3.reset();
				animationSet3.reset();
				Log.d("devlog", " do Animation 9");
			}

		} else if (wine_kind.equals("200") || wine_kind.equals("201")) {
			// マーカーを拡大してキャンペーン情報を表示する
			viewStandard.setVisibility(View.VISIBLE);

			// Campaign results reuse the standard layer but swap the wine info block for the
			// campaign block.
			linearLayout_wineInfo.setVisibility(View.INVISIBLE);
			linearLayout_campaignInfo.setVisibility(View.VISIBLE);

		
			ScaleAnimation campaignAnimation1;

			float scrXs = Float.parseFloat("1.0");
			float desXs = Float.parseFloat("2.0");
			float scrYs = Float.parseFloat("1.0");
			float desYs = Float.parseFloat("2.0");
			
			float dx=Float.parseFloat("250");
			float dy=Float.parseFloat("250");

			// Doubles markers 1 to 5 around the absolute pivot (250, 250) px over one second. With
			// fillAfter false, they return to normal size at the end.
			campaignAnimation1 = new ScaleAnimation(scrXs, desXs, scrYs, desYs, Animation.ABSOLUTE, dx,
					Animation.ABSOLUTE, dy);
			campaignAnimation1.setDuration(1000);
			campaignAnimation1.setFillAfter(false);

			image_marker6.setImageResource(R.drawable.marker01_06);
			image_marker5.setImageResource(R.drawable.marker01_05);
			image_marker4.setImageResource(R.drawable.marker01_04);
			image_marker3.setImageResource(R.drawable.marker01_03);
			image_marker2.setImageResource(R.drawable.marker01_02);
			image_marker1.setImageResource(R.drawable.marker01_01);
			// One animation object drives all five markers, so they grow in step.
			image_marker5.startAnimation(campaignAnimation1);
			image_marker4.startAnimation(campaignAnimation1);
			image_marker3.startAnimation(campaignAnimation1);
			image_marker2.startAnimation(campaignAnimation1);
			image_marker1.startAnimation(campaignAnimation1);

			// An alpha from 1 to 1: marker6 stays fully visible and does not grow with the others.
			AlphaAnimation[] markerAlphaAnimation = createCampaignBackAlphaAnimation(300, 200, 1);
			image_marker6.startAnimation(markerAlphaAnimation[0]);

			// One fade with a 1400 ms offset (1400 × 1), ending at 1700 ms, brings in the campaign
			// info after the marker zoom.
			campaignInfoAnimation(createAlphaAnimation(300, 1400, 1)[0]);
			campaignAnimation1.reset();

		} else {
			// その他の種別は標準マーカーで表示する
			viewStandard.setVisibility(View.VISIBLE);

			// Kinds outside the wine, winery and campaign groups get the plain marker set and the
			// wine info fade, on the standard layer.
			image_marker6.setImageResource(R.drawable.marker01_06);
			image_marker5.setImageResource(R.drawable.marker01_05);
			image_marker4.setImageResource(R.drawable.marker01_04);
			image_marker3.setImageResource(R.drawable.marker01_03);
			image_marker2.setImageResource(R.drawable.marker01_02);
			image_marker1.setImageResource(R.drawable.marker01_01);

			AlphaAnimation[] markerAnimation = createAlphaAnimation(300, 200, 7);
			image_marker6.startAnimation(markerAnimation[0]);
			image_marker5.startAnimation(markerAnimation[1]);
			image_marker4.startAnimation(markerAnimation[2]);
			image_marker3.startAnimation(markerAnimation[3]);
			image_marker2.startAnimation(markerAnimation[4]);
			image_marker1.startAnimation(markerAnimation[5]);

			wineInfoAnimation(markerAnimation[6]);

		}
		// Reached only when every step above ran without throwing. didFinishReadInfo checks this
		// before retrying.
		animationSuccessFlag = true;
		Log.d("devlog", " do Animation 10");
		// Memory figures are logged in KB after each result animation, for checking how much the
		// decoded images use.
		Runtime r = Runtime.getRuntime();
		Log.v("-CameraActivity", "アニメーション終了時：トータルメモリ\u3000\u3000\u3000：totalMemory[KB] = "
				+ (int) (r.totalMemory() / 1024));

		Log.v("-CameraActivity", "アニメーション終了時：空きメモリ\u3000\u3000\u3000\u3000\u3000；freeMemory[KB] = "
				+ (int) (r.freeMemory() / 1024));

		Log.v("-CameraActivity", "アニメーション終了時：使用中メモリ\u3000\u3000\u3000\u3000：usedMemory[KB] = "
				+ (int) ((r.totalMemory() - r.freeMemory()) / 1024));

		Log.v("-CameraActivity", "アニメーション終了時：使用できる最大メモリ：maxMemory[KB] = "
				+ (int) (r.maxMemory() / 1024));


	}

	// createAlphaAnimation
	private AlphaAnimation[] createAlphaAnimation(long duration, long offset, int reps) {
		// reps is the number of animations returned. Callers index [0], so reps must be at least
		// 1.
		AlphaAnimation animations[] = new AlphaAnimation[reps];
		for (int i = 0; i < reps; i++) {
			// Each fade runs from invisible (0.0) to opaque (1).
			animations[i] = new AlphaAnimation(Float.parseFloat("0.0"), Float.parseFloat("1"));
			animations[i].setDuration(duration);
			// Start offsets step by offset. createAlphaAnimation(300, 200, 7) starts the fades at
			// 200, 400 and so on up to 1400 ms. Each fade lasts 300 ms and holds full opacity
			// afterwards.
			animations[i].setStartOffset(offset * (i + 1));
			animations[i].setFillAfter(true);
		}
		return animations;
	}

	/**
	 * Builds animations with the same offsets as createAlphaAnimation, but from alpha 1 to 1, so
	 * the view stays opaque while its animation runs.
	 */
	private AlphaAnimation[] createCampaignBackAlphaAnimation(long duration, long offset, int reps) {
		AlphaAnimation animations[] = new AlphaAnimation[reps];
		for (int i = 0; i < reps; i++) {
			animations[i] = new AlphaAnimation(Float.parseFloat("1"), Float.parseFloat("1"));
			animations[i].setDuration(duration);
			animations[i].setStartOffset(offset * (i + 1));
			animations[i].setFillAfter(true);
		}
		return animations;
	}

	/**
	 * All six wine info views share one animation instance, so they fade in together on its
	 * schedule.
	 */
	private void wineInfoAnimation(AlphaAnimation animationAlpha) {
		imageView_wineInfoLayout_countryImage.startAnimation(animationAlpha);
		textView_wineInfoLayout_countryName.startAnimation(animationAlpha);
		imageButton_wineInfo_close.startAnimation(animationAlpha);
		textView_wineInfoLayout_wineName.startAnimation(animationAlpha);
		textView_wineInfoLayout_wineComment.startAnimation(animationAlpha);
		imageButton_moreButton.startAnimation(animationAlpha);
	}

	/**
	 * Same shared-fade pattern for the six campaign views.
	 */
	private void campaignInfoAnimation(AlphaAnimation animationAlpha) {
		campaignInfoLayout_textView_date.startAnimation(animationAlpha);
		imageButton_campaignInfo_close.startAnimation(animationAlpha);
		campaignInfoLayout_textView_campaignName.startAnimation(animationAlpha);
		campaignInfoLayout_textView_campaignSubTitle.startAnimation(animationAlpha);
		imageView_campaignImage.startAnimation(animationAlpha);
		imageButton_campaign_moreButton.startAnimation(animationAlpha);
	}

	/**
	 * Attaches the fade with setAnimation instead of startAnimation. The winery comment is left
	 * out because it gets its own scrolling animation.
	 */
	private void wineryInfoAnimation(AlphaAnimation animationAlpha) {
		imageView_winelyInfo_background.setVisibility(View.VISIBLE);
		imageView_wineryInfoLayout_countryImage.setAnimation(animationAlpha);
		textView_wineryInfoLayout_countryName.setAnimation(animationAlpha);
		imageButton_wineryInfo_close.setAnimation(animationAlpha);
		textView_wineryInfoLayout_wineryName.setAnimation(animationAlpha);
		imageButton_winery_moreButton.setAnimation(animationAlpha);
	}

	/**
	 * Shows the offline error layer. The guide widgets are hidden first, and the null checks make
	 * the call harmless once onDestroy has cleared these fields.
	 */
	private void errorInfoAnimation(AlphaAnimation animationAlpha) {
		setLayout_readInfo_show();
		if (viewError == null)
			return;
		if (imageView_errorInfo_default == null)
			return;
		if (textView_errorMessage == null)
			return;
		if (imageButton_error_close == null)
			return;
		viewError.setVisibility(View.VISIBLE);

		imageView_errorInfo_default.setAnimation(animationAlpha);
		textView_errorMessage.setAnimation(animationAlpha);
		imageButton_error_close.setAnimation(animationAlpha);
	}

	/**
	 * Releases the screen: drawables are detached through cleanupView, bitmaps recycled, and view
	 * references and static state nulled, including sPrefs and resultURL. The decor view is then
	 * emptied.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cleanupView recurses, so passing the root detaches the drawables of every view under it.
		cleanupView(findViewById(R.id.camera_root));
		Log.d("devlog", "On Destroy");
		System.gc();
		Runtime.getRuntime().gc();
		Log.d("-CameraActivity", "onDestoroy()");
		if (alertDialog != null)
			alertDialog = null;

		// Clearing the static sPrefs means any later addWineInfo needs a new onCreate to set it
		// again.
		if (sPrefs != null)
			sPrefs = null;
		if (mCameraView != null)
			mCameraView = null;

		if (cont != null)
			cont = null;

		// Recycled bitmaps free their pixel memory at once. They are nulled so nothing draws a
		// recycled bitmap.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		if (resizedBitmap != null) {
			resizedBitmap.recycle();
			resizedBitmap = null;
		}
		if (pixels != null)
			pixels = null;

		if (fis != null)
			fis = null;
		if (resultURL != null)
			resultURL = null;

		if (viewStandard != null) {
			cleanupView(viewStandard);
			viewStandard = null;
		}

		if (viewWinary != null) {
			cleanupView(viewWinary);
			viewWinary = null;
		}

		if (viewError != null) {
			cleanupView(viewError);
			viewError = null;
		}

		// 白枠
		if (linearLayout_waku50 != null) {
			// The frame layouts have their children removed as well as their fields cleared.
			linearLayout_waku50.removeAllViews();
			linearLayout_waku50 = null;
		}

		if (linearLayout_waku45 != null) {
			linearLayout_waku45.removeAllViews();
			linearLayout_waku45 = null;
		}

		if (linearLayout_waku40 != null) {
			linearLayout_waku40.removeAllViews();
			linearLayout_waku40 = null;
		}

		if (linearLayout_waku35 != null) {
			linearLayout_waku35.removeAllViews();
			linearLayout_waku35 = null;
		}

		if (linearLayout_waku30 != null) {
			linearLayout_waku30.removeAllViews();
			linearLayout_waku30 = null;
		}

		if (linearLayout_waku25 != null) {
			linearLayout_waku25.removeAllViews();
			linearLayout_waku25 = null;
		}

		if (linearLayout_waku20 != null) {
			linearLayout_waku20.removeAllViews();
			linearLayout_waku20 = null;
		}

		if (textView_explain != null)
			textView_explain = null;

		// Marker
		if (image_marker1 != null) {
			cleanupView(image_marker1);
			image_marker1 = null;
		}
		if (image_marker2 != null) {
			cleanupView(image_marker2);
			image_marker2 = null;
		}
		if (image_marker3 != null) {
			cleanupView(image_marker3);
			image_marker3 = null;
		}
		if (image_marker4 != null) {
			cleanupView(image_marker4);
			image_marker4 = null;
		}
		if (image_marker5 != null) {
			cleanupView(image_marker5);
			image_marker5 = null;
		}
		if (image_marker6 != null) {
			cleanupView(image_marker6);
			image_marker6 = null;
		}

		// Wine-----------------------
		if (imageView_wineInfoLayout_countryImage != null) {
			cleanupView(imageView_wineInfoLayout_countryImage);
			imageView_wineInfoLayout_countryImage = null;

		}

		if (textView_wineInfoLayout_countryName != null)
			textView_wineInfoLayout_countryName = null;

		if (textView_wineInfoLayout_wineName != null)
			textView_wineInfoLayout_wineName = null;
		if (textView_wineInfoLayout_wineComment != null)
			textView_wineInfoLayout_wineComment = null;

		if (imageButton_wineInfo_close != null) {
			cleanupView(imageButton_wineInfo_close);
			imageButton_wineInfo_close = null;

		}
		if (imageButton_moreButton != null) {
			cleanupView(imageButton_moreButton);
			imageButton_moreButton = null;

		}

		// Winely
		if (imageView_winelyInfo_background != null) {
			cleanupView(imageView_winelyInfo_background);
			imageView_winelyInfo_background = null;
		}

		if (imageView_airplain != null) {
			cleanupView(imageView_airplain);
			imageView_airplain = null;
		}

		if (imageView_airplain_2 != null) {
			cleanupView(imageView_airplain_2);
			imageView_airplain_2 = null;
		}

		if (imageView_earth != null) {
			cleanupView(imageView_earth);
			imageView_earth = null;
		}
		// Winery----------
		if (imageView_wineryInfoLayout_countryImage != null) {
			cleanupView(imageView_wineryInfoLayout_countryImage);
			imageView_wineryInfoLayout_countryImage = null;

		}
		if (textView_wineryInfoLayout_countryName != null)
			textView_wineryInfoLayout_countryName = null;

		if (imageButton_wineryInfo_close != null) {
			cleanupView(imageButton_wineryInfo_close);
			imageButton_wineryInfo_close = null;

		}

		if (textView_wineryInfoLayout_wineryName != null)
			textView_wineryInfoLayout_wineryName = null;

		if (imageButton_winery_moreButton != null) {
			cleanupView(imageButton_winery_moreButton);
			imageButton_winery_moreButton = null;

		}
		if (textView_wineryInfoLayout_wineryComment != null)
			textView_wineryInfoLayout_wineryComment = null;

		// Campaign-----------------------------------
		if (campaignInfoLayout_textView_date != null)
			campaignInfoLayout_textView_date = null;

		if (campaignInfoLayout_textView_campaignName != null)
			campaignInfoLayout_textView_campaignName = null;

		if (campaignInfoLayout_textView_campaignSubTitle != null)
			campaignInfoLayout_textView_campaignSubTitle = null;

		if (imageView_campaignImage != null) {
			cleanupView(imageView_campaignImage);
			imageView_campaignImage = null;

		}
		if (imageButton_campaignInfo_close != null) {
			cleanupView(imageButton_campaignInfo_close);
			imageButton_campaignInfo_close = null;

		}

		if (imageButton_campaign_moreButton != null) {
			cleanupView(imageButton_campaign_moreButton);
			imageButton_campaign_moreButton = null;

		}

		// Error----------
		if (imageView_errorInfo_default != null) {
			cleanupView(imageView_errorInfo_default);
			imageView_errorInfo_default = null;

		}

		if (textView_errorMessage != null)
			textView_errorMessage = null;

		if (imageButton_error_close != null) {
			cleanupView(imageButton_error_close);
			imageButton_error_close = null;

		}

		if (imageView_howto_use != null) {
			cleanupView(imageView_howto_use);
			imageView_howto_use = null;

		}
		if (imageButton_howto_use_check != null) {
			cleanupView(imageButton_howto_use_check);
			imageButton_howto_use_check = null;

		}
		if (imageButton_howto_use_page_change != null) {
			cleanupView(imageButton_howto_use_page_change);
			imageButton_howto_use_page_change = null;

		}
		if (imageButton_numberSearchButton != null) {
			cleanupView(imageButton_numberSearchButton);
			imageButton_numberSearchButton = null;

		}
		if (frameLayout_topButton != null) {
			cleanupView(frameLayout_topButton);
			frameLayout_topButton = null;

		}

		if (frameLayout_conceptButton != null) {
			cleanupView(frameLayout_conceptButton);
			frameLayout_conceptButton = null;

		}
		if (frameLayout_registButton != null) {
			cleanupView(frameLayout_registButton);
			frameLayout_registButton = null;

		}

		if (frameLayout_header_menuButton != null) {
			cleanupView(frameLayout_header_menuButton);
			frameLayout_header_menuButton = null;

		}
		if (frameLayout_qrhistoryButton != null) {
			cleanupView(frameLayout_qrhistoryButton);
			frameLayout_qrhistoryButton = null;

		}
		if (frameLayout_helpButton != null) {
			cleanupView(frameLayout_helpButton);
			frameLayout_helpButton = null;

		}
		if (frameLayout_historyButton != null) {
			cleanupView(frameLayout_historyButton);
			frameLayout_historyButton = null;

		}
		if (frameLayout_mypageButton != null) {
			cleanupView(frameLayout_mypageButton);
			frameLayout_mypageButton = null;

		}

		if (imageButton_topButton != null) {
			cleanupView(imageButton_topButton);
			imageButton_topButton = null;

		}

		if (imageButton_topButton != null) {
			cleanupView(imageButton_conceptButton);
			imageButton_topButton = null;

		}

		if (imageButton_registButton != null) {
			cleanupView(imageButton_registButton);
			imageButton_registButton = null;

		}

		if (imageButton_header_menuButton != null) {
			cleanupView(imageButton_header_menuButton);
			imageButton_header_menuButton = null;

		}

		if (imageButton_qrhistoryButton != null) {
			cleanupView(imageButton_qrhistoryButton);
			imageButton_qrhistoryButton = null;

		}

		if (imageButton_helpButton != null) {
			cleanupView(imageButton_helpButton);
			imageButton_helpButton = null;

		}

		if (imageButton_cameraButton != null) {
			cleanupView(imageButton_cameraButton);
			imageButton_cameraButton = null;

		}

		if (imageButton_mypageButton != null) {
			cleanupView(imageButton_mypageButton);
			imageButton_mypageButton = null;

		}

		if (imageButton_historyButton != null) {
			cleanupView(imageButton_historyButton);
			imageButton_historyButton = null;

		}

		if (imageButton_mypageButton != null) {
			cleanupView(imageButton_mypageButton);
			imageButton_mypageButton = null;

		}

		if (button_50 != null) {
			cleanupView(button_50);
			button_50 = null;

		}

		if (button_45 != null) {
			cleanupView(button_45);
			button_45 = null;

		}

		if (button_40 != null) {

			cleanupView(button_40);
			button_40 = null;

		}

		if (button_35 != null) {
			cleanupView(button_35);
			button_35 = null;

		}

		if (button_30 != null) {
			cleanupView(button_30);
			button_30 = null;

		}

		if (button_25 != null) {
			cleanupView(button_25);
			button_25 = null;

		}

		if (button_20 != null) {

			cleanupView(button_20);
			button_20 = null;

		}

		if (button_autoFocusModeChange != null) {
			cleanupView(button_autoFocusModeChange);
			button_autoFocusModeChange = null;

		}
		if (textView_insideWaku != null)
			textView_insideWaku = null;

		if (textView_number != null)
			textView_number = null;
		if (textView_autoFocusMode != null)
			textView_autoFocusMode = null;

		((ViewGroup) this.getWindow().getDecorView()).removeAllViews();

		super.finish();

		// メモリ開放のためGarbage Collectorを走らせる
		Log.d("devlog", "On Destroy 1");
		System.gc();
		Runtime.getRuntime().gc();
		Log.d("devlog", "On Destroy 2");

		Runtime r = Runtime.getRuntime();
		Log.v("-CameraActivity", "カメラ画面を閉じたとき：トータルメモリ\u3000\u3000\u3000：totalMemory[KB] = "
				+ (int) (r.totalMemory() / 1024));

		Log.v("-CameraActivity", "カメラ画面を閉じたとき：空きメモリ\u3000\u3000\u3000\u3000\u3000；freeMemory[KB] = "
				+ (int) (r.freeMemory() / 1024));

		Log.v("-CameraActivity", "カメラ画面を閉じたとき：使用中メモリ\u3000\u3000\u3000\u3000：usedMemory[KB] = "
				+ (int) ((r.totalMemory() - r.freeMemory()) / 1024));

		Log.v("-CameraActivity", "カメラ画面を閉じたとき：使用できる最大メモリ：maxMemory[KB] = "
				+ (int) (r.maxMemory() / 1024));
	}

	/**
	 * Resumes preview callbacks and the camera. isStart, cleared in onPause, ensures the sensor
	 * listener and focus loop are started once per resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("-CameraActivity", "onResume()");

		// Preview callbacks are restarted on each resume, including after a result layer was left
		// open when the screen was paused.
		onStartPreviewCallback();
		mCameraView.onResume();

		// Prevents registering the sensor listener twice or starting a second focus loop.
		if (!isStart) {
			isStart = true;
			// オートフォーカス
			if (isUsingSensor)
				mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
			// Starts the loop in handlerAutoFocus. The handler ignores the message's what value
			// and posts its later ticks with what 0.
			if (isUsingTimer)
				handlerAutoFocus.sendEmptyMessage(500);
		}

	}

	/**
	 * Logs the camera screen event on each start, including returns from other screens.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.d("-CameraActivity", "onStart()");

		if (mFirebaseAnalytics != null)
			mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_CAMERA_ACTIVITY, null);

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("-CameraActivity", "onStop()");

	}

	/**
	 * Stops focus triggers while the screen is hidden. The early return keeps it from touching
	 * sensors after onDestroy cleared the camera view.
	 */
	@Override
	protected void onPause() {

		super.onPause();
		if (mCameraView == null)
			return;
		Log.d("-CameraActivity", "onPause()");
		// Cleared so that the next onResume registers the sensor listener and restarts the focus
		// loop.
		isStart = false;
		if (isUsingSensor)
			mSensorManager.unregisterListener(this);
		// Every tick after the first is posted with what 0, so removing what 0 stops the loop from
		// rescheduling.
		if (isUsingTimer)
			handlerAutoFocus.removeMessages(0);

		mCameraView.onPause();

	}

	/**
	 * Logs a restart event when the activity comes back from being stopped.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("-CameraActivity", "onRestart()");
		if (mFirebaseAnalytics != null)
			mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_APP_RESTART, null);
	}

	/*
	 * オートフォーカス処理 Methods START
	 */
	public void initSensor() {
		// センサーマネージャを取得します。
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// 加速度センサーを取得します。
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

	}

	/**
	 * isStart tracks whether focus triggers are running. The other two select which triggers,
	 * sensor and timer, onResume starts.
	 */
	public boolean isStart = false;
	public boolean isUsingSensor = true;
	public boolean isUsingTimer = true;

	/** オートフォーカスのためのハンドラ */
	public int countAutoFocus = 0;
	/**
	 * A one-second loop that counts focus-finished ticks and restarts focus on every third.
	 */
	Handler handlerAutoFocus = new Handler() {
		
		// Once the camera view is gone, the handler returns without rescheduling, which ends the
		// loop.
		public void handleMessage(Message msg) {
			if (mCameraView == null)
				return;
			try {
				// フォーカス中の状態が3回続いたらフォーカスをやり直す
				if (CameraView.focusState == CameraView.FOCUS_STATE_FINISH) {
					// Focus restarts on the third tick that finds FOCUS_STATE_FINISH. Ticks in other
					// states do not reset the counter, so those three ticks need not be
					// consecutive.
					if (countAutoFocus == 2) {
						countAutoFocus = 0;
						mCameraView.startFocus();
					} else {
						countAutoFocus++;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Reposts even when the focus check throws, so a single failure does not stop the
			// loop.
			handlerAutoFocus.sendEmptyMessageDelayed(0, 1000);
		}
	};

	/** Sensorの変化値を加速度センサーから取得する。 */

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Restarts focus when the phone moves. Each axis change is measured against the previous
		// reading, and the first reading only sets the baseline.
		if (mCameraView == null)
			return;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// The first event stores its own values, so all three deltas are zero and it never
		// triggers focus.
		if (!mInitialized) {
			mLastX = x;
			mLastY = y;
			mLastZ = z;
			mInitialized = true;
		}

		// Example: readings (0.1, 9.8, 0.3) then (0.1, 9.1, 0.3) give deltaY = 0.7, which is above
		// 0.5, so focus restarts. Only one startFocus is called even if several axes change.
		float deltaX = Math.abs(mLastX - x);
		float deltaY = Math.abs(mLastY - y);
		float deltaZ = Math.abs(mLastZ - z);

		// Updated before the threshold checks, so slow drifts of under 0.5 per event never trigger
		// focus.
		mLastX = x;
		mLastY = y;
		mLastZ = z;

		/** 端末の角度や傾きが変化した場合に処理を行う */
		if (deltaX > DISTANCE_ACCELOMETER) {
			mCameraView.startFocus();
		} else if (deltaY > DISTANCE_ACCELOMETER) {
			mCameraView.startFocus();
		} else if (deltaZ > DISTANCE_ACCELOMETER) {
			mCameraView.startFocus();
		}
	}

	/**
	 * Set by the first sensor event and never cleared, so the baseline is taken once per instance.
	 */
	boolean mInitialized = false;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/*
	 * オートフォーカス処理 Methods END
	 */

	public void onStopPreviewCallback() {
		// Checks for null because touch handlers can run after onDestroy has cleared the camera
		// view.
		if (mCameraView == null)
			return;
		mCameraView.stopPreviewCallback();
	}

	public void onStartPreviewCallback() {
		// Restarts delivery of preview frames to the marker reader, which is what lets
		// setMarkerInfo receive new reads.
		mCameraView.startPreviewCallback();
	}

	/**
	 * Formats a millisecond timestamp for the history's fifth field.
	 */
	private static String createName(long dateTaken) {
		return DateFormat.format("yyyy/MM/dd-kk:mm:ss", dateTaken).toString();
	}

	/**
	 * Debug display of the last read number. Visibility follows number_show_flag on every call.
	 */
	public void showResultNumber(int wineNum) {

		if (textView_number != null) {
			if (number_show_flag) {
				textView_number.setVisibility(View.VISIBLE);
			} else {
				textView_number.setVisibility(View.GONE);
			}

			// For -1 (no result), a second -1 in a row changes the text to "---". For example,
			// reads of -1 then -1 show "-1" and then "---".
			if (wineNum == -1) {
				if (textView_number.getText().equals("-1")) {
					textView_number.setText("---");
				} else {
					textView_number.setText(String.valueOf(wineNum));
				}
			} else {
				textView_number.setText(String.valueOf(wineNum));
			}
		}

	}

	/**
	 * 読み取った品番でワイン情報をサーバーへ問い合わせる
	 */
	public void checkNetwork(int data) {
		// Preview callbacks stop first, so no new reads arrive while the lookup runs. A close
		// button or the dialog restarts them.
		onStopPreviewCallback(); // プレビューを止める
		if (isConnected(cont)) { // ネットワークの接続チェック
			wineNum = data;
			// wineNum is set before the thread starts, so the thread reads this lookup's number.
			new ThreadLoadWineInfo(handlerLoadWineInfo).start();
		} else {
			// オフライン
			mProgressBar.setVisibility(View.GONE);
			// Offline: the progress bar shown by setMarkerInfo is hidden and the error layer fades
			// in after 200 ms. Its close button resumes reading.
			errorInfoAnimation(createAlphaAnimation(300, 200, 1)[0]);
		}
	}

	/**
	 * Runs the blocking lookup off the main thread and signals the given handler when done.
	 */
	public class ThreadLoadWineInfo extends Thread {
		Handler handler;

		public ThreadLoadWineInfo(Handler handler) {
			this.handler = handler;
		}

		/**
		 * The request uses wineNum as text. The result is left in the outer wineInfoMap field for
		 * the handler.
		 */
		public void run() {
			WineLoader wineLoader = new WineLoader();
			// On a checked exception the field stays null, so the handler shows the error dialog,
			// as for a null return from the loader.
			wineInfoMap = null;
			try {
				wineInfoMap = wineLoader.sendRequestForWineNumber(String.valueOf(wineNum));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Sent in every case, so the main thread always gets an answer: either a map or null.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Returns true if there is network connection
	 */
	public static boolean isConnected(Context context) {
		// A null context counts as offline.
		if (context == null)
			return false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which is reported as
		// offline.
		if (cm.getActiveNetworkInfo() != null) { // if the network type is
													// unknown (not connected)
													// it will return null
			return cm.getActiveNetworkInfo().isConnected();
		} else {
			return false;
		}
	}

	// 説明文の設定
	public void setStatus(String message) {
		// Shared by every status change. It assumes textView_explain is set, which holds between
		// onCreate and onDestroy.
		textView_explain.setText(message);
	}

	// メーカー解析準備中
	public void setStatusPreparation() {
		// Picture-processing devices keep the tap-to-read text in place of the preparation text.
		if (DefineDevice.getPictureProcessFlag()) {
			setStatus(STAT_MEDIAS);
		} else {
			setStatus(STAT_PREPARATION);
		}
	}

	// 白枠にブドウマークを入れてください
	public void setStatusReading() {
		// Same substitution for the reading text.
		if (DefineDevice.getPictureProcessFlag()) {
			setStatus(STAT_MEDIAS);
		} else {
			setStatus(STAT_READING);
		}
	}

	/**
	 * Handles one read from the camera. On devices without picture processing, it shows the state
	 * text and draws the detected square. A valid code read twice in a row starts the lookup.
	 */
	public void setMarkerInfo(ImageInfo markerInfo, Context context) {

		// Picture-processing devices skip the per-frame message and overlay square; only the
		// result handling below runs for them.
		if (!DefineDevice.getPictureProcessFlag()) {
			String msg = MSG_ERROR_CODE_10;
			// Starts from the code-10 text, so states 10 and 11 keep it. Any state not listed
			// shows the reading text.
			switch (markerInfo.state) {
			case ImageInfo.ERROR_CODE_0:
				msg = MSG_ERROR_CODE_0;
				break;
			case ImageInfo.ERROR_CODE_1:
				msg = MSG_ERROR_CODE_1;
				break;
			case ImageInfo.ERROR_CODE_2:
				msg = MSG_ERROR_CODE_2;
				break;
			case ImageInfo.ERROR_CODE_4:
				msg = MSG_ERROR_CODE_4;
				break;
			case ImageInfo.ERROR_CODE_6:
			case ImageInfo.ERROR_CODE_7:
			case ImageInfo.ERROR_CODE_8:
				msg = MSG_ERROR_CODE_6;
				break;
			case ImageInfo.ERROR_CODE_9:
				msg = MSG_ERROR_CODE_9;
				break;
			case ImageInfo.ERROR_CODE_10:
			case ImageInfo.ERROR_CODE_11:
				break;
			default:
				msg = STAT_READING;
				break;
			}

			Log.d("devlog", "State: " + markerInfo.state + " Msg: " + msg);
			if (textView_explain != null)
				textView_explain.setText(msg);

			// Scales preview coordinates to the screen by display_width / preview_height. For
			// example, a 1080 px wide screen and a preview height of 720 give 1.5. invalidate
			// redraws the square.
			overlayView.setSquare(markerInfo, display_width, display_height, display_width * 1.0f / CameraView.preview_height);
			overlayView.invalidate();
		}

		// Only a successful analysis (state 0) is checked for a code. Other states only update the
		// text and square above.
		if (markerInfo.state == ImageInfo.ERROR_CODE_0) {

			// -1 means no code was decoded from a good frame.
			if (markerInfo.result == -1) {
				if (textView_explain != null)
					textView_explain.setText(STAT_NO_RESULT);
			} else if (markerInfo.result >= 100000 && markerInfo.result <= 700000) {
				// 同じ品番が2回続けて読み取られたら問い合わせる
				if (markerInfo.result == last_time_result) {
					Log.d("devlog1", "Detect 2");
					// Example: reading 123456 twice in a row starts the lookup; reading 123456
					// then 234567 stores 234567 and waits. After a lookup, last_time_result keeps
					// the code, so the next read of that code after reading resumes queries at
					// once.
					mProgressBar.setVisibility(View.VISIBLE);
					checkNetwork(markerInfo.result);
				} else {
					Log.d("devlog1", "Detect 1");
					// Remembers the first sighting. Codes outside 100000 to 700000, inclusive,
					// never reach this line and do not change it.
					last_time_result = markerInfo.result;
					if (textView_explain != null)
						textView_explain.setText(STAT_READING);
				}
			} else {
				if (textView_explain != null)
					textView_explain.setText(STAT_NO_RESULT);
			}

		}

	}

	/**
	 * Writes the bitmap to FILE_NAME as PNG. The quality value of 100 has no effect for PNG, which
	 * is lossless. On failure the stream is closed and the exception passed on.
	 */
	public void saveImagePng(Bitmap bmp) throws Exception {
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(FILE_NAME);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
		} catch (Exception ex) {
			// Closes the stream only if it was opened, then rethrows, so callers see the original
			// failure.
			if (stream != null) {
				stream.close();
			}
			throw ex;
		}

	}

	/**
	 * Decodes FILE_NAME, copies its pixels into a new array and writes them as text to color.txt
	 * through saveRGB. The bitmap is recycled before writing to free its memory early.
	 */
	public void loadPreviewImage() throws Exception {
		FileInputStream isImage = null;
		try {
			isImage = new FileInputStream(FILE_NAME);
			// Recycles any bitmap still held, so the decode below always produces a fresh one.
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeStream(isImage, null, null);
			}
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();
			// width × height ints, one per pixel, in rows starting at the top left.
			int[] arr = new int[bmpWidth * bmpHeight];
			bitmap.getPixels(arr, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
			bitmap.recycle();
			bitmap = null;
			isImage.close();
			saveRGB(arr, bmpWidth);
		} catch (Exception ex) {
			if (isImage != null) {
				isImage.close();
			}
			throw ex;
		}

	}

	/**
	 * Like loadPreviewImage but returns the pixels. The array is allocated on first use from that
	 * image's size and then reused. The stream field is closed and nulled after each read, so the
	 * next call opens the file again.
	 */
	public int[] getRGBfromSavePreviewImage() throws Exception {
		try {
			// Reuses an open stream only if an earlier call failed before closing it.
			if (fis == null) {
				fis = new FileInputStream(FILE_NAME);
			}
			if (bitmap != null) {
				bitmap.recycle();
				System.gc();
				bitmap = null;
			}
			if (bitmap == null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(fis, null, options);
			}

			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();
			// Sized only once, on first use. Later calls write into the same array.
			if (pixels == null) {
				pixels = new int[bmpWidth * bmpHeight];
			}
			bitmap.getPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);

			bitmap.recycle();
			bitmap = null;

			// Closing and nulling the stream here makes the next call reopen FILE_NAME and decode
			// it from the start.
			fis.close();
			fis = null;
			System.gc();
			return pixels;

		} catch (Exception ex) {
			if (fis != null) {
				fis.close();
			}
			throw ex;
		}
	}

	/**
	 * Shows a scaled copy of the bitmap in the debug preview view. Each side is scaled by its own
	 * length / 1000. For example, 500×400 becomes 250×160.
	 */
	public void setPreview(Bitmap bmp) {
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((bmpWidth / 1000f), (bmpHeight / 1000f));
		// The currently shown bitmap is kept until the view holds the new one, so the view never
		// draws a recycled bitmap.
		Bitmap shownBitmap = resizedBitmap;
		resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
		imageView_preview.setImageBitmap(resizedBitmap);
		// the bitmap shown until now is recycled once the view holds the new one
		if (shownBitmap != null) {
			shownBitmap.recycle();
		}
	}

	/**
	 * Debug dump of five values per line to test/text.txt. Leftover values past a multiple of five
	 * are not written; for example, length 12 writes two lines and drops the last two values.
	 */
	public void saveDumpArray(int[] arr) {

		FileOutputStream out;
		try {
			out = new FileOutputStream(SDCARD_PATH + "/test/text.txt");
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));

			// Each line holds values 5i to 5i + 4.
			for (int i = 0; i < arr.length / 5; i++) {
				int val = i * 5;
				pw.append(arr[val + 0] + " " + arr[val + 1] + " " + arr[val + 2] + " " + arr[val + 3] + " "
						+ arr[val + 4] + "\n");
			}
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes each pixel as "x y red green blue". Positions come from the row-major index: with
	 * width 4, index 9 gives x = 9 % 4 = 1 and y = (9 − 1) / 4 = 2.
	 */
	public void saveRGBArray(int[] arr, int width) {

		FileOutputStream out;
		try {
			out = new FileOutputStream(SDCARD_PATH + "/test/rgb.txt");
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));

			for (int i = 0; i < arr.length; i++) {
				int color = arr[i];
				int red = Color.red(color);
				int green = Color.green(color);
				int blue = Color.blue(color);

				// (i − i % width) / width equals i / width under integer division; both give the
				// row.
				pw.append((i % width) + " " + ((i - (i % width)) / width) + " " + red + " " + green + " " + blue + "\n");

			}
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same x and y layout as saveRGBArray, but the color is written as one packed int.
	 */
	public void saveRGB(int[] arr, int width) {

		FileOutputStream out;
		try {
			out = new FileOutputStream(SDCARD_PATH + "/color.txt");
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));

			for (int i = 0; i < arr.length; i++) {
				int color = arr[i];

				// The packed color holds alpha in the highest byte, so opaque pixels print as
				// negative numbers.
				pw.append((i % width) + " " + ((i - (i % width)) / width) + " " + color + "\n");

			}
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides all seven frame sizes. Callers then show at most one.
	 */
	public void hideInsideWaku() {
		linearLayout_waku50.setVisibility(View.INVISIBLE);
		linearLayout_waku45.setVisibility(View.INVISIBLE);
		linearLayout_waku40.setVisibility(View.INVISIBLE);
		linearLayout_waku35.setVisibility(View.INVISIBLE);
		linearLayout_waku30.setVisibility(View.INVISIBLE);
		linearLayout_waku25.setVisibility(View.INVISIBLE);
		linearLayout_waku20.setVisibility(View.INVISIBLE);

	}

	/**
	 * Resets the how-to overlay to page 1. The page button is hidden on devices where DefineDevice
	 * does not allow page changes.
	 */
	public void setHowtoUsePageDefault() {
		imageButton_howto_use_page_change.setImageResource(R.drawable.btn_how_next);
		imageView_howto_use.setImageResource(R.drawable.how_android);
		howto_use_page_no = 1;

		// Only hides the button. It does not show it again; setLayout_readMarker and the show
		// method control that.
		if (!DefineDevice.getCanChangePage()) {
			imageButton_howto_use_page_change.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Detaches drawables from a view and all its descendants so the images they hold can be freed.
	 * Image content, SeekBar drawables and backgrounds are set to null.
	 */
	public static final void cleanupView(View view) {
		// ImageButton is a subclass of ImageView. It is tested first, though both branches clear
		// the image the same way.
		if (view instanceof ImageButton) {
			((ImageButton) view).setImageDrawable(null);
		} else if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		} else if (view instanceof SeekBar) {
			((SeekBar) view).setProgressDrawable(null);
			((SeekBar) view).setThumb(null);
		}
		// Every view, whatever its type, loses its background.
		view.setBackgroundDrawable(null);
		// Recurses into each child, so one call on a root clears the whole tree.
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int nChildCount = vg.getChildCount();
			for (int i = 0; i < nChildCount; i++) {
				CameraActivity.cleanupView(vg.getChildAt(i));
			}
		}
	}

	/**
	 * Writes the stack trace of the exception to error.txt in a folder named after the package on
	 * external storage. Each call replaces the previous file.
	 */
	public void saveErrorInfo(Exception e) {
		//エラー処理
		String path = Environment.getExternalStorageDirectory().toString() + File.separator + this.getPackageName();
		Log.d(this.getPackageName(), "Path:" + path);
		File file = new File(path);
		// mkdir creates only the last folder; if that fails, nothing is written and the method
		// returns.
		if (!file.exists())
			if (!file.mkdir()) {
				return;
			}
		String errorFile = path + File.separator + "error.txt";

		OutputStreamWriter fw = null;
		try {
			// Opened without append, so the file is truncated and holds only the latest trace. The
			// writer uses the platform default charset.
			fw = new OutputStreamWriter(new FileOutputStream(errorFile));
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			String s = writer.toString();
			fw.write(s, 0, s.length());
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {

			// Closed in finally, so the file handle is released whether or not the write
			// succeeded.
			if (fw != null)
				try {
					fw.close();
					fw = null;
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		}

	}

	/**
	 * Only logs the event; no memory is released here.
	 */
	@Override
	public void onLowMemory() {
		Log.d("devlog", "Low memory");
	}

	// 起動から1秒間はマイページボタンを無効にする
	private final Runnable waitViewShowing = new Runnable() {

		// Posted from onCreate with a 1000 ms delay; clearing the flag enables the my-page button.
		@Override
		public void run() {
			isViewShowing = false;
		}
	};

}
