/*
 * Hosts the app's website inside a full-screen WebView and wraps it in native chrome: a header
 * strip and a footer strip, each a separate floating window added through the WindowManager, whose
 * touch handlers load fixed site pages, walk the WebView history or launch the marker camera. A
 * WebViewClient watches every navigation. It adds the is_app=1 flag, sends external, LINE and
 * Facebook links to other apps, starts native Facebook login, and copies a "token" cookie between
 * the WebView and SharedPreferences. The page can call back into the activity through the
 * "Android" JavaScript bridge to pick a gallery image; the image is Base64-encoded off the UI
 * thread and handed to the page's FileUpload function. Two statics, nowPageUrl and
 * cameFromMoreButton, carry state across instances and are cleared on destroy or after one
 * analytics event.
 */
package net.meltero;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity that owns the WebView, the two overlay strips, the progress dialog and the Facebook
 * callback manager; every handler below is registered in onCreate and reads these fields from the
 * UI thread.
 */
public class WineSample extends Activity {

	/**
	 * Values of waitingCameraStatType; they record which path asked for the camera permission, so
	 * onRequestPermissionsResult knows how to open the camera once it is granted.
	 */
	private static final int WAITING_CAMERA_NORMAL = 1;
	private static final int WAITING_CAMERA_OPENAPP = 2;
	
	private final WineSample activity = this;
	/**
	 * Posted in onCreate with a 3000 ms delay; until it runs, isViewShowing stays true and the
	 * camera and my-page buttons ignore touches.
	 */
	private final Runnable waitViewShowing = new Runnable(){
		@Override
		public void run() {
			isViewShowing = false;
		}
	};

	/**
	 * Static, so it outlives the instance; set from the launching intent and cleared after the
	 * first matching analytics event in onPageFinished, which makes that event fire at most once
	 * per launch.
	 */
	private static boolean cameFromMoreButton = false;
	private ImageButton imageButton_header_menu;
	private ImageButton imageButton_header_mypage;
	private ImageButton imageButton_diary;
	private FrameLayout frameLayout_top;
	private ImageButton imageButton_menu;
	private ImageButton imageButton_top;
	private FrameLayout frameLayout_header_menu;
	private FrameLayout frameLayout_header_mypage;
	private FrameLayout frameLayout_diary;
	private ImageButton imageButton_regist;
	private ImageButton imageButton_camera;
	private FrameLayout frameLayout_regist;
	private FrameLayout frameLayout_camera;
	private ImageButton imageButton_concept;
	private FrameLayout frameLayout_concept;
	private ImageView imageView_navBarMenu;
	private ImageButton imageButton_mypage;
	private ImageView imageView_navBarCamera;
	private LinearLayout linearLayout_headerBase;
	/**
	 * Domain that isAppSiteUrl accepts, together with any of its subdomains; it decides which
	 * start URLs and which HTTP-auth hosts count as the app's own site.
	 */
	public static final String HON_HOST = "appsite.example";
	/**
	 * True from onCreate until waitViewShowing runs three seconds later; touches on the camera and
	 * my-page buttons return early while it is set.
	 */
	private boolean isViewShowing = true;
	/**
	 * Set once the camera activity has been started, so later touches on the camera button do
	 * nothing while this instance is finishing.
	 */
	private boolean isCameraOpening = false;
	private WindowManager manager;
	private ProgressDialog mProgressDialog;
	private ImageButton imageButton_prev;
	private ImageButton imageButton_next;
	private ImageButton imageButton_history;
	private LinearLayout linearLayout_footerBase;

	private AlertDialog alertDialog;
	private static final int MP = android.view.WindowManager.LayoutParams.MATCH_PARENT;
	private static final int FP = android.view.WindowManager.LayoutParams.FILL_PARENT;
	private static final int WC = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
	/**
	 * Zero until a camera permission request is made; then WAITING_CAMERA_NORMAL from the footer
	 * button or WAITING_CAMERA_OPENAPP from an inappaction link, and read when permission request
	 * code 0 returns.
	 */
	private int waitingCameraStatType = 0;
	private CallbackManager callbackManager;
	/**
	 * "login" or "dialog", set just before LoginManager.logIn; loginFacebook uses it to choose the
	 * endpoint that receives the token. While it is still empty, a successful login posts nothing.
	 */
	private String FBLoginTarget = "";

	private WebView mWebView ;
	private ValueCallback<Uri> mUploadMessage;
	private ValueCallback<Uri[]> mFilePathCallback;
	private static final int INPUT_FILE_REQUEST_CODE = 1;
	// Firebase analytics
	private FirebaseAnalytics mFirebaseAnalytics;
	
	/**
	 * URL of the last finished page. Static so it persists across instances until onDestroy clears
	 * it; onPageStarted compares against it to skip the loading dialog when the same URL starts
	 * again.
	 */
	private static String nowPageUrl;
	/**
	 * Set when the intent asks for the header menu; the toggle has to wait until a page exists, so
	 * onPageFinished consumes the flag once.
	 */
	private boolean callMenuOnLoad = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before any content is added, because requestWindowFeature throws once the
		// window's content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);


		this.isViewShowing = true;
		this.isCameraOpening = false;
		new Handler().postDelayed(this.waitViewShowing, 3000L); // 3秒後に実行

		// Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// Logs heap figures in KB at the start of creation; the same block at the end of onCreate
		// and in the other lifecycle methods lets the log show growth across the screen's life.
		Runtime rt = Runtime.getRuntime();
		int totalMemory = (int) (rt.totalMemory() / 1024);
		Log.v("-WineSample", "Web画面のonCreateが始まったとき：トータルメモリ　　　：totalMemory[KB] = " + totalMemory);
		int freeMemory = (int) (rt.freeMemory() / 1024);
		Log.v("-WineSample", "Web画面のonCreateが始まったとき：空きメモリ　　　　　；freeMemory[KB] = " + freeMemory);
		int usedMemory = (int) ((rt.totalMemory() - rt.freeMemory()) / 1024);
		Log.v("-WineSample", "Web画面のonCreateが始まったとき：使用中メモリ　　　　：usedMemory[KB] = " + usedMemory);
		int maxMemory = (int) (rt.maxMemory() / 1024);
		Log.v("-WineSample", "Web画面のonCreateが始まったとき：使用できる最大メモリ：maxMemory[KB] = " + maxMemory);
		
		// Header: three image buttons, each centered in its own FrameLayout. The FrameLayouts sit
		// in a black horizontal LinearLayout.
		this.imageButton_header_menu = createHeaderImageButton(R.drawable.header_button_01_menu);
		this.imageButton_diary = createHeaderImageButton(R.drawable.header_button_02_diary);
		this.imageButton_header_mypage = createHeaderImageButton(R.drawable.header_button_03_mypage);
		this.frameLayout_header_menu = this.createHeaderFrameLayout();
		this.frameLayout_diary = this.createHeaderFrameLayout();
		this.frameLayout_header_mypage = this.createHeaderFrameLayout();
		// With WC (negative) as the height argument, getFLParam leaves the wrap-content height
		// unchanged, so each button keeps its natural size inside its frame.
		FrameLayout.LayoutParams flParam = getFLParam(Gravity.CENTER, WC);
		this.frameLayout_header_menu.addView(this.imageButton_header_menu, flParam);
		this.frameLayout_diary.addView(this.imageButton_diary, flParam);
		this.frameLayout_header_mypage.addView(this.imageButton_header_mypage, flParam);
		this.linearLayout_headerBase = createLinearLayout();
		this.linearLayout_headerBase.setBackgroundColor(Color.rgb(0, 0, 0));
		// Weight 1 on every cell splits the width equally, one third per header button; the height
		// comes from the icon_back_height dimension.
		LinearLayout.LayoutParams llParams = getLLParams(Gravity.TOP, 1, getResources().getDimensionPixelSize(R.dimen.icon_back_height), 0);
		this.linearLayout_headerBase.addView(this.frameLayout_header_menu, llParams);
		this.linearLayout_headerBase.addView(this.frameLayout_diary, llParams);
		this.linearLayout_headerBase.addView(this.frameLayout_header_mypage, llParams);

		ViewGroup.LayoutParams params = getLayoutParams(MP, MP);
		View view = getLayoutInflater().inflate(R.layout.main, null);
		this.addContentView(view, params);
		
		this.imageButton_prev = createHeaderImageButton(R.drawable.footer_button_01_prev);
		this.imageButton_next = createHeaderImageButton(R.drawable.footer_button_02_next);
		this.imageButton_camera = createHeaderImageButton(R.drawable.footer_button_03_camera);
		this.imageButton_regist = createHeaderImageButton(R.drawable.footer_button_04_register);
		this.linearLayout_footerBase = createLinearLayout();
		// Footer: four buttons with weight 1 each, so each takes a quarter of the width, at the
		// footer_item_height dimension.
		LinearLayout.LayoutParams llParams1 = getLLParams(Gravity.BOTTOM, 1, getResources().getDimensionPixelSize(R.dimen.footer_item_height), 0);
		this.linearLayout_footerBase.addView(this.imageButton_prev, llParams1);
		this.linearLayout_footerBase.addView(this.imageButton_next, llParams1);
		this.linearLayout_footerBase.addView(this.imageButton_camera, llParams1);
		this.linearLayout_footerBase.addView(this.imageButton_regist, llParams1);
		
		// The strips become separate application windows rather than children of the content view.
		// Because they are flagged not focusable, key events and the soft keyboard still go to the
		// WebView window underneath. onDestroy removes both windows, since they are not part of
		// the activity's own view tree.
		this.manager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams param = getParam(WindowManager.LayoutParams.TYPE_APPLICATION,
				Gravity.TOP, WC);
		this.manager.addView(this.linearLayout_headerBase, param);
		param = getParam(WindowManager.LayoutParams.TYPE_APPLICATION,
				Gravity.BOTTOM, WC);
		this.manager.addView(this.linearLayout_footerBase, param);
		
		// Hides both strips while the soft keyboard is shown, so they don't cover the input area,
		// and restores them afterwards.
		final DetectableSoftKeyLayout layout = (DetectableSoftKeyLayout) this.findViewById(R.id.detectable_layout);
		layout.setListener(new DetectableSoftKeyLayout.OnSoftKeyShownListener(){
			@Override
			public void onSoftKeyShown(boolean isShown) {
				if(linearLayout_headerBase != null){
					if(isShown){
						linearLayout_headerBase.setVisibility(View.INVISIBLE);
						linearLayout_footerBase.setVisibility(View.INVISIBLE);
						layout.setPadding(0, 0, 0, 0);
					} else {
						linearLayout_headerBase.setVisibility(View.VISIBLE);
						linearLayout_footerBase.setVisibility(View.VISIBLE);
						// Top padding equal to the header height keeps page content from starting
						// under the floating header; it is dropped to 0 while the keyboard is up
						// and the header is hidden.
						layout.setPadding(0, linearLayout_headerBase.getHeight(), 0, 0);
					}
				}
			}
		});


		// Launch parameters: the start URL, whether the app was opened as an app call (which turns
		// off link rewriting in shouldOverrideUrlLoading), two analytics labels, and whether to
		// open the web menu after the first load.
		Intent intent = getIntent();
		String urlToLoad = null;
		urlToLoad  = intent.getStringExtra(DefineKey.KEY_URI);
		boolean call_app = intent.getBooleanExtra(DefineKey.KEY_IS_APP, false);
		String name_label = intent.getStringExtra(DefineLog.DEFINITION_NAME_LABEL_READ_MARKER_TO_DETAIL);
		String detail_title = intent.getStringExtra(DefineLog.DEFINITION_DETAIL_TITLE_READ_MARKER_TO_DETAIL);
		boolean headerMenu = intent.getBooleanExtra(DefineKey.KEY_IS_CALL_HEADER_MENU, false);

		cameFromMoreButton = intent.getBooleanExtra(DefineLog.DEFINITION_READ_MARKER_TO_DETAIL, false);


		if (urlToLoad == null || urlToLoad.length() == 0 || !isAppSiteUrl(urlToLoad)) {
			urlToLoad = "https://appsite.example/?is_app=1";
		}

		mProgressDialog = new ProgressDialog(this);
		mWebView = (WebView) findViewById(R.id.webview);
		LinearLayout.LayoutParams webViewParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(webViewParams);

		WebSettings settings = mWebView.getSettings();
		// JavaScript is required: the page's toggleMenu and FileUpload functions and the "Android"
		// bridge all depend on it.
		settings.setJavaScriptEnabled(true);//javascript実行可
		settings.setPluginState(WebSettings.PluginState.ON);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		settings.setGeolocationEnabled(true);

		GeoClient myClient = new GeoClient();
		mWebView.setWebChromeClient(myClient);

		// With the HTTP cache off, every navigation goes to the network, so the progress dialog
		// shows on each page change.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//キャッシュ無効化
		settings.setDatabaseEnabled(false);//Databaseストレージ無効化
		settings.setAllowFileAccess(true);//ファイルアクセス許可

		// Exposes the webappinterface methods to page scripts as window.Android; only methods
		// annotated @JavascriptInterface are reachable.
		mWebView.addJavascriptInterface(new webappinterface(this), "Android");

		if(headerMenu){
			// the page's toggleMenu() is called once the page has loaded (onPageFinished)
			callMenuOnLoad = true;
		}

		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The agent becomes the WebView's default string, a space, the DefineKey prefix and this
		// package's versionName.
		String customUseragent = settings.getUserAgentString() + " " + DefineKey.UA_MELTERO_WEBVIEW_PREFIX + packageInfo.versionName;
		settings.setUserAgentString(customUseragent);
		Log.d("-WineSample", "loadUrl : url = " + urlToLoad);

		// ACCESS_FINE_LOCATIONの許可チェック
		int checkLocation = PermissionChecker.checkSelfPermission(this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
		// WRITE_EXTERNAL_STORAGEの許可チェック
		int checkStorage = PermissionChecker.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Requests location and storage together under request code 1, and only when the system
		// reports that no rationale should be shown for either permission; the result for code 1
		// leads to no action.
		if(checkLocation != PackageManager.PERMISSION_GRANTED || checkStorage != PackageManager.PERMISSION_GRANTED){
			// 許可されない場合はパーミッション確認を求める
			if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
					&& !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){ 

				// パーミッションを求めるダイアログを表示
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE},
						1);
			}
		}

		// The SDK is initialized before the CallbackManager is created and the login callback
		// registered, and both happen before any login can start from shouldOverrideUrlLoading.
		FacebookSdk.sdkInitialize(getApplicationContext()); //Facebook SDKを初期化
		this.callbackManager = CallbackManager.Factory.create(); //CallbackManagerを生成
		// Only a successful login reaches the page, through loginFacebook; cancel and error are
		// just logged, and the WebView stays where it was.
		LoginManager.getInstance().registerCallback(
				callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult result) {
						Log.d("-WineSample", "logFBLoginSuccess");
						loginFacebook(result);
					}

					@Override
					public void onCancel() {
						Log.d("-WineSample", "logFBLoginCancel");
					}

					@Override
					public void onError(FacebookException error) {
						Log.d("-WineSample", "logFBLoginError");
					}
				});

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedHttpAuthRequest (WebView view, HttpAuthHandler handler, String host, String realm) 
			{
				String [] credentials = view.getHttpAuthUsernamePassword(host,realm);
				// the stored credentials could be from a failed login so be sure to do some checking
				if (credentials != null && credentials.length == 2) {
					handler.proceed(credentials[0], credentials[1]);
				} else if (isAppSiteUrl("https://" + host)) {
					// the app's own account goes to the app's site only
					handler.proceed( "BASIC_AUTH_USER" , "BASIC_AUTH_PASSWORD" );
					Log.d("LOG_TAG", "Could not find user/pass for domain :"+ host +" with realm = "+ realm);
				} else {
					handler.cancel();
				}
			}

			@Override
			public void onPageFinished(WebView view, String loadedUrl) {
				Log.d("-WineSample", "onPageFinished☆☆☆");
				Log.d("-WineSample", "ロードしたページ　url:" + loadedUrl );
				Log.d("-WineSample", "ロードする前のページ　nowPageUrl:" + nowPageUrl );

				// Facebookログイン後はwebviewがcloseされるようページ遷移する
				if(loadedUrl.indexOf("facebook.com") >= 0
						&& loadedUrl.indexOf("close_popup.php") >= 0){
					// A finished page on facebook.com whose path contains close_popup.php is
					// stepped back over, so the user returns to the site page that opened the
					// login; nothing else in this method runs in that case.
					if (mWebView.canGoBack()) {
						mWebView.goBack();
						return;
					}	
				}
				// Copies the "token" cookie into SharedPreferences "shared_key"; onPageStarted
				// later puts it back into the cookie store for pages that lack it.
				CookieManager cookieManager = CookieManager.getInstance();
				String cookieStr = cookieManager.getCookie(loadedUrl);
				if(cookieStr != null ){
					String cookies[] = cookieStr.split(";");
					for(String cookie: cookies){
						// The limit of 2 keeps any '=' inside the value; "token=ab=c" yields name
						// "token" and value "ab=c", while a bare "flag" yields one element and is
						// skipped.
						String cookieElementsList[] = cookie.trim().split("=", 2);
						cookieElementsList[0] = cookieElementsList[0].trim();
						if(cookieElementsList.length > 1){
							if(cookieElementsList[0].equals("token")){
								Log.d("-WineSample", "token saved");
								SharedPreferences data = getSharedPreferences("shared_key", Context.MODE_PRIVATE);// SharedPreferencesのファイル名
								SharedPreferences.Editor editor = data.edit();// editorを取得
								editor.putString("token", cookieElementsList[1]);// token という名前で、cookieのvalueを保存する
								editor.commit();// 保存する
							}
						}
					}
				}

				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}

				// Recorded only after the page finishes, so onPageStarted compares each new URL
				// with the last completed one, not the last started one.
				nowPageUrl = loadedUrl;

				update_footer_btn_status();

				// The flag is cleared before the call, so the menu toggles on the first finished
				// page only and not on every later navigation.
				if(callMenuOnLoad){
					callMenuOnLoad = false;
					callWebMenu();
				}

				// Firebase Analytics
				if(mFirebaseAnalytics != null && cameFromMoreButton == true) {
					String regex1 = "wine";
					String regex2 = "campaign";

					Pattern pattern1 = Pattern.compile(regex1);
					Pattern pattern2 = Pattern.compile(regex2);

					Matcher matcher1 = pattern1.matcher(loadedUrl);
					Matcher matcher2 = pattern2.matcher(loadedUrl);

					// wineの詳細ページに遷移した場合
					if (matcher1.find()) {

						Bundle bundle = new Bundle();
						bundle.putString(DefineLog.DEFINITION_NAME_LABEL_READ_MARKER_TO_DETAIL, name_label);
						bundle.putString(DefineLog.DEFINITION_DETAIL_TITLE_READ_MARKER_TO_DETAIL,detail_title);

						mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_READ_MARKER_TO_DETAIL, bundle);
						cameFromMoreButton = false;

					} else if (matcher2.find()) {
						Bundle bundle = new Bundle();
						bundle.putString(DefineLog.DEFINITION_NAME_LABEL_READ_MARKER_TO_DETAIL, name_label);
						bundle.putString(DefineLog.DEFINITION_DETAIL_TITLE_READ_MARKER_TO_DETAIL,detail_title);

						mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_READ_MARKER_TO_DETAIL, bundle);
						cameFromMoreButton = false;
					}
				}

				if(mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			}

			@Override
			public void onPageStarted(WebView view, String loadUrl, Bitmap favicon){
				Log.d("-WineSample", "onPageStarted☆☆☆");
				Log.d("-WineSample", "これからロードするページ　url:" + loadUrl );
				Log.d("-WineSample", "現在のページ　nowPageUrl:" + nowPageUrl );

				String url = loadUrl;
				//shouldOverrideUrlLoading内と同じ処理
				if(loadUrl.indexOf("https://www.facebook.com") == -1 && loadUrl.indexOf("https://m.facebook.com") == -1 && loadUrl.indexOf("https://graph.facebook.com") == -1
						&& loadUrl.indexOf("?") != -1 && loadUrl.indexOf("is_app=1") == -1){
					mWebView.stopLoading();
					url = loadUrl + "&is_app=1";
					mWebView.loadUrl(url);
				}



				// If a token is saved and the cookie store has cookies for this URL but none named
				// "token", "token=<saved>" is added. When getCookie returns null, because there
				// are no cookies for the URL yet, nothing is set.
				SharedPreferences shprefManager = getSharedPreferences("shared_key", Context.MODE_PRIVATE);
				String token = shprefManager.getString("token", "");
				if(token.equals("") == false){
					CookieManager cookieManager = CookieManager.getInstance();
					String cookieStr = cookieManager.getCookie(url);
					if(cookieStr != null ){
						String cookies[] = cookieStr.split(";");
						boolean isExistToken = false;
						for(String cookie: cookies){
							String cookieElementsList[] = cookie.trim().split("=", 2);
							cookieElementsList[0] = cookieElementsList[0].trim();
							if(cookieElementsList.length > 1){
								if(cookieElementsList[0].equals("token")){
									isExistToken = true;
								}
							}
						}
						if(!isExistToken){
							cookieManager.setCookie(url, "token=" + token);
						}
					}
				}
				// The dialog is skipped when the same URL starts again, and for the listed social
				// and dialog URLs; every other URL gets the same "NOW LOADING" message, and
				// onPageFinished dismisses it.
				if(nowPageUrl == null ||  !nowPageUrl.equals(url) )
				{
					//TwitterやmixiやFacebook、エラー系ではNOW LOADINGを表示しない
					if(url.indexOf("https://twitter.com") != -1
							|| url.indexOf("https://api.twitter.com") != -1
							|| url.indexOf("https://mixi.jp") != -1 
							|| url.indexOf("https://www.facebook.com") != -1 
							|| url.indexOf("https://m.facebook.com") != -1 
							|| url.indexOf("https://graph.facebook.com") != -1 
							|| url.indexOf("http://appsite.example/notfound") != -1
							|| url.indexOf("http://appsite.example/mypage/dialog/twitter") != -1
							|| url.indexOf("http://appsite.example/mypage/dialog/facebook") != -1
							|| url.indexOf("http://appsite.example/mypage/cellar/edit") != -1
					){ 
						//NOP
					}else{
						//ページ遷移の都度「NOW LOADING・・・」を表示する
						if(url.indexOf("http://appsite.example/shop/search/") != -1){
							// 店一覧
							mProgressDialog.setMessage("NOW LOADING・・・");
							mProgressDialog.show();
						}else if(url.indexOf("http://appsite.example/search/") != -1){
							mProgressDialog.setMessage("NOW LOADING・・・");
							mProgressDialog.show();
						}else{
							mProgressDialog.setMessage("NOW LOADING・・・");
							mProgressDialog.show();
						}
					}
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlToLoad) {
				Log.d("-WineSample", "shouldOverrideUrlLoading☆☆☆");

				Log.d("-WineSample", "url:" + urlToLoad );
				// Links of the form "inappaction:<action>" trigger native actions; splitting on
				// ':' turns "inappaction:showHowTo" into ["inappaction", "showHowTo"], so param[1]
				// is the action name. Afterwards control still falls through to the is_app
				// handling below.
				if(urlToLoad.toLowerCase().contains("inappaction")){

					String[] param = urlToLoad.split(":");

					String action =  param[1];
					Log.wtf("action","action:" + action);
					Intent intent = new Intent();
					if(action.equals("launchARCamera")){


						// Devices that cannot recognize markers get the AR-unavailable search page
						// instead of the camera.
						if(!DefineDevice.canRecognizeMarker()){
							showSearchPage();

						}else{
							int pcheck = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
							if(pcheck!=PackageManager.PERMISSION_GRANTED){
								// The request is the same in both branches; the recorded type
								// makes onRequestPermissionsResult start the camera with no extras
								// when code 0 comes back granted.
								waitingCameraStatType = WAITING_CAMERA_OPENAPP;
								if(!ActivityCompat.shouldShowRequestPermissionRationale(WineSample.this, Manifest.permission.CAMERA)){
									ActivityCompat.requestPermissions(WineSample.this,
											new String[] {Manifest.permission.CAMERA},
											0
											);
								}else{
									ActivityCompat.requestPermissions(WineSample.this,
											new String[] {Manifest.permission.CAMERA},
											0
											);
								}

							}else{
								// With the permission already granted, the camera starts with no
								// extras and this activity finishes.
								intent.setClass(getApplicationContext(),CameraActivity.class);
								startActivity(intent);
								finish();
							}

						}
					}else if(action.equals("showHowTo")){
						Intent i = new Intent(getApplication(), TutorialActivity.class);
						startActivity(i);
						finish();
					}else if(action.equals("showMenu")){
						// Starts a fresh instance of this same activity with no extras, so it
						// opens the site root, and finishes this one.
						Intent i = new Intent(getApplication(), WineSample.class);
						startActivity(i);
						finish();
					}
				}


				// 他の URL ではブラウザに URL を処理させようとして、外部ブラウザが起動する
				if(!call_app){
					// Unless the screen was opened as an app call, every link is rewritten to
					// carry is_app=1: "…/a" becomes "…/a?is_app=1", "…/a#top" becomes
					// "…/a?is_app=1#top" (the flag must precede the fragment), and "…/a?p=2"
					// becomes "…/a?p=2&is_app=1".
					String url = null;
					if(urlToLoad.indexOf("?") == -1){
						
						 if(urlToLoad.indexOf("#") != -1){
							 String[] param = urlToLoad.split("#");
							 url = param[0] + "?is_app=1#" + param[1];
						 }else{
						
							 url = urlToLoad + "?is_app=1";
						 }
					}else{
						url = urlToLoad + "&is_app=1";
					}
					
					mWebView.loadUrl(url);
					
					// The rewritten URL is loading already; the branches below stop it and hand it
					// to another app instead, or let it continue.
					if(url.equals("https://www.facebook.com/apppage")){
						mWebView.stopLoading();

						// The Facebook page opens in the Facebook app when a process named
						// com.facebook.katana is installed; otherwise it opens in whatever
						// activity handles the URL, and nothing happens if none does.
						List<ApplicationInfo> appList
							= getApplicationContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
						boolean isExistApp = false;

						for(ApplicationInfo appInfo : appList) {

							if("com.facebook.katana".equals(appInfo.processName)) {
								isExistApp = true;
								break;
							}

						}

						if(isExistApp) {
							Uri uri = Uri.parse("fb://page/FACEBOOK_PAGE_ID");
							Intent i = new Intent(Intent.ACTION_VIEW, uri);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							startActivity(i);
						} else {
							PackageManager pm = getApplicationContext().getPackageManager();
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
							if (list.size() > 0) {
								startActivity(i);
							}
						}

						return true;

					}else if(urlToLoad.indexOf("line.me/R/msg") != -1 && urlToLoad.indexOf("line://msg") == -1) {
						mWebView.stopLoading();
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(i);
						return true;

					}else if(urlToLoad.indexOf("https://timeline.line.me/social-plugin/share") != -1) {

						mWebView.stopLoading();
						Uri uri = Uri.parse(url);
						String getParam = uri.getQueryParameter("url");

						boolean isExistApp = false;
						List<ApplicationInfo> appList
							= getApplicationContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
						for(ApplicationInfo appInfo : appList) {
							if("jp.naver.line.android".equals(appInfo.processName)) {
								isExistApp = true;
								break;
							}

						}

						if(isExistApp){
							uri = Uri.parse("line://msg/text/" + getParam);
							Intent i = new Intent(Intent.ACTION_VIEW, uri);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							startActivity(i);
						}else{
							PackageManager pm = getApplicationContext().getPackageManager();
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
							if(list.size() > 0){
								startActivity(i);
							}
						}

						return true;

					} else if(urlToLoad.indexOf("login/with_facebook") != -1) {

						mWebView.stopLoading();
						// The site's Facebook login link is replaced by the native login with
						// public_profile and email; FBLoginTarget tells loginFacebook which site
						// endpoint receives the token.
						LoginManager.getInstance().logIn(activity, Arrays.asList("public_profile", "email"));
						Log.d("-WineSample", "showLoginManagerInLogin");
						FBLoginTarget = "login";
						return true;

					} else if(urlToLoad.indexOf("mypage/dialog/facebook") != -1) {

						mWebView.stopLoading();
						LoginManager.getInstance().logIn(activity, Arrays.asList("public_profile", "email"));
						Log.d("-WineSample", "showLoginManagerInDialog");
						FBLoginTarget = "dialog";
						return true;

					}else if(urlToLoad.indexOf("appsite.example") != -1 && urlToLoad.indexOf("devicelist.pdf") != -1){

						// The device-list PDF on the site is passed to an external viewer, and
						// only if one resolves, since the WebView would not render it.
						mWebView.stopLoading();
						
						PackageManager pm = getApplicationContext().getPackageManager();
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
						if(list.size() > 0){
							startActivity(i);
						}
						return true;
						
					}else if(urlToLoad.indexOf("appsite.example") == -1 && urlToLoad.indexOf("api.twitter.com") == -1 && urlToLoad.indexOf("https://www.facebook.com") == -1 && urlToLoad.indexOf("access.line.me") == -1){
						mWebView.stopLoading();
						PackageManager pm = getApplicationContext().getPackageManager();
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
						if(list.size() > 0){
							startActivity(i);
						}
						return true;
					}
					// url (with is_app=1) is already loading
					return true;
				}

				// Reached only when call_app is set; then the WebView loads the link unchanged.
				return super.shouldOverrideUrlLoading(view, urlToLoad);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
			}
		});


		// The first load happens only after both clients are installed, so its onPageStarted and
		// onPageFinished callbacks run through the handlers above.
		mWebView.loadUrl(urlToLoad);
		Log.d("-WineSample", "loadUrl : url = " + urlToLoad);
		// All button handlers act on ACTION_DOWN (or ACTION_UP for prev/next state and the camera)
		// and return false, so the button still receives the event for its own pressed state.
		this.imageButton_header_menu.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mWebView == null){
					return false;
				}

				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.d("-MenuActivity", "imageButton_support_down");
					imageButton_header_menu.setImageResource(R.drawable.header_button_01_menu);

					callWebMenu();
					
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					Log.d("-MenuActivity", "imageButton_support_up");
					imageButton_header_menu.setImageResource(R.drawable.header_button_01_menu);
				}
				return false;
			}
		});

		// The diary, register and my-page buttons each load a fixed site page with is_app=1 on
		// touch down.
		this.imageButton_diary.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mWebView == null){
					return false;
				}

				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.d("-MenuActivity", "imageButton_diary_down");
					imageButton_diary.setImageResource(R.drawable.header_button_02_diary);
					mWebView.loadUrl("https://appsite.example/diary/?is_app=1");

				}else if(event.getAction() == MotionEvent.ACTION_UP){
					Log.d("-MenuActivity", "imageButton_diary_up");

					imageButton_diary.setImageResource(R.drawable.header_button_02_diary);
				}
				return false;
			}
		});
		this.imageButton_regist.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mWebView == null){
					return false;
				}

				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.d("-MenuActivity", "imageButton_menu_register_down");
					imageButton_regist.setImageResource(R.drawable.footer_button_04_register);
					mWebView.loadUrl("https://appsite.example/register/?is_app=1");

				}else if(event.getAction() == MotionEvent.ACTION_UP){
					Log.d("-MenuActivity", "imageButton_menu_register_up");

					imageButton_regist.setImageResource(R.drawable.footer_button_04_register);
				}
				return false;
			}
		});
		
		this.imageButton_camera.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Three guards: the first three seconds after creation, a camera launch already in
				// progress, and a missing WebView.
				if(isViewShowing){
					return false;
				}
				if(isCameraOpening){
					return false;
				}
				if(mWebView == null){
					return false;
				}
				
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.d("-WineSample", "imageButton_cameraButton_down");
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					Log.d("-WineSample", "imageButton_cameraButton_up");
					if(!DefineDevice.canRecognizeMarker()){
						showSearchPage();

					}else{
						//カメラ権限が許可されているか確認
						int pcheck = PermissionChecker.checkSelfPermission(getApplicationContext(),Manifest.permission.CAMERA);
						Log.d("-WineSample", "pcheck:" + pcheck);
						// 許可されていない場合
						if(pcheck!=PackageManager.PERMISSION_GRANTED){
							Log.d("-WineSample", "camera_ng");
							// The request is the same whether or not a rationale should be shown;
							// the type recorded here makes a grant continue to the camera with the
							// current URL, as in the branch below.
							waitingCameraStatType = WAITING_CAMERA_NORMAL;
							if(ActivityCompat.shouldShowRequestPermissionRationale(WineSample.this, Manifest.permission.CAMERA)){
								Log.d("-WineSample", "camera_ng1");
								ActivityCompat.requestPermissions(WineSample.this,
										new String[] {Manifest.permission.CAMERA},
										0
										);
							}else{
								Log.d("-WineSample", "camera_ng2");
								ActivityCompat.requestPermissions(WineSample.this,
										new String[] {Manifest.permission.CAMERA},
										0
										);
							}
						}else{
							Log.d("-WineSample", "camera_ok");
							//許可されている場合はカメラ起動
							Intent intent = new Intent();
							intent.setClass(getApplicationContext(), CameraActivity.class);
							intent.putExtra(DefineKey.KEY_URI, mWebView.getUrl());
							intent.putExtra(DefineKey.KEY_PAGE, DefineKey.KEY_WEB);
							// 既存のタスクをクリアする
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							// アニメーション無しにする
							overridePendingTransition(0, 0);
							// 現在のActivityを完全に終了させる（戻ってこれない）
							finish();
							// Set after finish() so that any touch arriving before the activity is
							// gone is ignored.
							isCameraOpening = true;
						}

					}
				}
				return false;
			}
		});



		// マイページボタン
		this.imageButton_header_mypage.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Shares the three-second start-up guard with the camera button.
				if(isViewShowing){
					return false;
				}
				if(mWebView == null){
					return false;
				}

				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.d("-WineSample", "imageButton_header_mypageButton_down");
					imageButton_header_mypage.setImageResource(R.drawable.header_button_03_mypage);

					mWebView.loadUrl("https://appsite.example/mypage/?is_app=1");
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					Log.d("-WineSample", "imageButton_header_mypageButton_up");
					imageButton_header_mypage.setImageResource(R.drawable.header_button_03_mypage);
				}
				return false;

			}
		});

		this.imageButton_prev.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mWebView == null){
					return false;
				}
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.d("-WineSample", "imageButton_prev_down");
					imageButton_prev.setImageResource(R.drawable.footer_button_01_prev);					
					// goBack and goForward do nothing when history has no entry in that direction;
					// the button state is refreshed on ACTION_UP.
					mWebView.goBack();
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					Log.d("-WineSample", "imageButton_prev_up");
					update_footer_btn_status();
				}
				return false;
			}
		});

		this.imageButton_next.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mWebView == null){
					return false;
				}
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					Log.d("-WineSample", "imageButton_next_down");
					imageButton_next.setImageResource(R.drawable.footer_button_02_next);
					mWebView.goForward();

				}else if(event.getAction() == MotionEvent.ACTION_UP){
					Log.d("-WineSample", "imageButton_next_up");
					update_footer_btn_status();
				}
				return false;
			}
		});

		
		
		Runtime rt2 = Runtime.getRuntime();
		int totalMemory2 = (int) (rt2.totalMemory() / 1024);
		Log.v("-WineSample", "Web画面のonCreateが終わったとき：トータルメモリ　　　：totalMemory[KB] = " + totalMemory2);
		int freeMemory2 = (int) (rt2.freeMemory() / 1024);
		Log.v("-WineSample", "Web画面のonCreateが終わったとき：空きメモリ　　　　　；freeMemory[KB] = " + freeMemory2);
		int usedMemory2 = (int) ((rt2.totalMemory() - rt2.freeMemory()) / 1024);
		Log.v("-WineSample", "Web画面のonCreateが終わったとき：使用中メモリ　　　　：usedMemory[KB] = " + usedMemory2);
		int maxMemory2 = (int) (rt2.maxMemory() / 1024);
		Log.v("-WineSample", "Web画面のonCreateが終わったとき：使用できる最大メモリ：maxMemory[KB] = " + maxMemory2);
	}

	// 画面戻るボタン
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// キーが押された時の処理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back walks the WebView history first; only when there is no earlier page does the
			// default handling run and leave the activity.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		Log.d("-WineSample", "onPause");


		Runtime rt3 = Runtime.getRuntime();
		int totalMemory3 = (int) (rt3.totalMemory() / 1024);
		Log.v("-WineSample", "Web画面のonPauseが始まったとき：トータルメモリ　　　：totalMemory[KB] = " + totalMemory3);
		int freeMemory3 = (int) (rt3.freeMemory() / 1024);
		Log.v("-WineSample", "Web画面のonPauseが始まったとき：空きメモリ　　　　　；freeMemory[KB] = " + freeMemory3);
		int usedMemory3 = (int) ((rt3.totalMemory() - rt3.freeMemory()) / 1024);
		Log.v("-WineSample", "Web画面のonPauseが始まったとき：使用中メモリ　　　　：usedMemory[KB] = " + usedMemory3);
		int maxMemory3 = (int) (rt3.maxMemory() / 1024);
		Log.v("-WineSample", "Web画面のonPauseが始まったとき：使用できる最大メモリ：maxMemory[KB] = " + maxMemory3);


		super.onPause();
		try{
		    if(mWebView == null){
                return;
            }
		    // Pauses WebView timers and media along with the activity; any exception is printed
		    // and onPause still completes.
		    mWebView.onPause() ;
        }catch (Exception e){
            e.printStackTrace();
        }
		
		Runtime rt4 = Runtime.getRuntime();
		int totalMemory4 = (int) (rt4.totalMemory() / 1024);
		Log.v("-WineSample", "Web画面のonPauseが終わったとき：トータルメモリ　　　：totalMemory[KB] = " + totalMemory4);
		int freeMemory4 = (int) (rt4.freeMemory() / 1024);
		Log.v("-WineSample", "Web画面のonPauseが終わったとき：空きメモリ　　　　　；freeMemory[KB] = " + freeMemory4);
		int usedMemory4 = (int) ((rt4.totalMemory() - rt4.freeMemory()) / 1024);
		Log.v("-WineSample", "Web画面のonPauseが終わったとき：使用中メモリ　　　　：usedMemory[KB] = " + usedMemory4);
		int maxMemory4 = (int) (rt4.maxMemory() / 1024);
		Log.v("-WineSample", "Web画面のonPauseが終わったとき：使用できる最大メモリ：maxMemory[KB] = " + maxMemory4);

	}

	@Override
	protected void onResume() {
		Log.d("-WineSample", "onResume");
		
		Runtime rt5 = Runtime.getRuntime();
		int totalMemory5 = (int) (rt5.totalMemory() / 1024);
		Log.v("-WineSample", "Web画面のonResumeが始まったとき：トータルメモリ　　　：totalMemory[KB] = " + totalMemory5);
		int freeMemory5 = (int) (rt5.freeMemory() / 1024);
		Log.v("-WineSample", "Web画面のonResumeが始まったとき：空きメモリ　　　　　；freeMemory[KB] = " + freeMemory5);
		int usedMemory5 = (int) ((rt5.totalMemory() - rt5.freeMemory()) / 1024);
		Log.v("-WineSample", "Web画面のonResumeが始まったとき：使用中メモリ　　　　：usedMemory[KB] = " + usedMemory5);
		int maxMemory5 = (int) (rt5.maxMemory() / 1024);
		Log.v("-WineSample", "Web画面のonResumeが始まったとき：使用できる最大メモリ：maxMemory[KB] = " + maxMemory5);
		
		// The WebView is resumed after the activity so that page activity restarts only once the
		// activity is in the foreground.
		super.onResume();
		if(mWebView != null){
			mWebView.onResume();
		}
		
		Runtime rt6 = Runtime.getRuntime();
		int totalMemory6 = (int) (rt6.totalMemory() / 1024);
		Log.v("-WineSample", "Web画面のonResumeが終わったとき：トータルメモリ　　　：totalMemory[KB] = " + totalMemory6);
		int freeMemory6 = (int) (rt6.freeMemory() / 1024);
		Log.v("-WineSample", "Web画面のonResumeが終わったとき：空きメモリ　　　　　；freeMemory[KB] = " + freeMemory6);
		int usedMemory6 = (int) ((rt6.totalMemory() - rt6.freeMemory()) / 1024);
		Log.v("-WineSample", "Web画面のonResumeが終わったとき：使用中メモリ　　　　：usedMemory[KB] = " + usedMemory6);
		int maxMemory6 = (int) (rt6.maxMemory() / 1024);
		Log.v("-WineSample", "Web画面のonResumeが終わったとき：使用できる最大メモリ：maxMemory[KB] = " + maxMemory6);
		
	}
	/**
	 * Content params for the inflated main layout; onCreate passes MATCH_PARENT for both sides.
	 */
	private ViewGroup.LayoutParams getLayoutParams(int w, int h) {
		return new LinearLayout.LayoutParams(w, h);
	}
	private static boolean isAppSiteUrl(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (scheme == null || host == null) {
			return false;
		}
		if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
			return false;
		}
		// The leading dot in the suffix check stops a host like "notappsite.example" from
		// matching.
		host = host.toLowerCase();
		return host.equals(HON_HOST) || host.endsWith("." + HON_HOST);
	}
	/**
	 * Builds the overlay window params: full width, not focusable, translucent pixel format, at
	 * the given gravity; the third argument becomes the window height, and onCreate passes
	 * WRAP_CONTENT.
	 */
	private WindowManager.LayoutParams getParam(int type, int gravity, int width) {

		WindowManager.LayoutParams param =
				new WindowManager.LayoutParams(FP, WC, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT);
		param.gravity = gravity;
		param.height = width;
		return param;
	}

	/**
	 * Wrap-content frame params; a positive value replaces the height, and zero or the negative
	 * WRAP_CONTENT/MATCH_PARENT constants leave it as it is.
	 */
	private FrameLayout.LayoutParams getFLParam(int gravity, int width) {
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(WC, WC);
		param.gravity = gravity;
		if(width > 0){
			param.height = width;
		}
		return param;
	}
	/**
	 * Wrap-content width with the given height and weight; in a horizontal LinearLayout, equal
	 * weights give the children equal shares of the spare width.
	 */
	private LinearLayout.LayoutParams getLLParams(int gravity, int weight, int height, int topMargin) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(WC, height);
		param.gravity = gravity;
		param.weight = weight;
		param.topMargin = topMargin;
		return param;
	}

	private LinearLayout.LayoutParams getLLParams(int gravity, int weight, int height, int topMargin, int leftMargin) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(WC, height);
		param.gravity = gravity;
		param.weight = weight;
		param.topMargin = topMargin;
		param.leftMargin = leftMargin;
		return param;
	}


	/**
	 * Borderless image button: no padding, transparent background, with the image fit-centered and
	 * the bounds adjusted to the drawable's aspect ratio.
	 */
	private ImageButton createHeaderImageButton(int imgId) {
		ImageButton image = new ImageButton(this.getApplicationContext());
		image.setImageResource(imgId);
		image.setPadding(0, 0, 0, 0);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setAdjustViewBounds(true);
		image.setBackgroundColor(Color.TRANSPARENT);
		return image;
	}
	private ImageView createHeaderImageView() {
		ImageView v = new ImageView(this.getApplicationContext());
		v.setImageResource(R.drawable.nav_bg_bar);
		return v;
	}
	private FrameLayout createHeaderFrameLayout() {
		FrameLayout frameLayout = new FrameLayout(this.getApplicationContext());
		return frameLayout;
	}
	private LinearLayout createLinearLayout() {
		LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		return linearLayout;
	}
	
	/**
	 * Called after each finished page and on prev/next release; it reads the WebView's back and
	 * forward history and logs which directions are available before setting each footer image.
	 */
	private void update_footer_btn_status(){
		if(mWebView == null){
			return;
		}
		if(mWebView.canGoBack()){
			Log.d("-WineSample", "戻るボタン有効");
			imageButton_prev.setImageResource(R.drawable.footer_button_01_prev);
		}else{
			imageButton_prev.setImageResource(R.drawable.footer_button_01_prev);
		}
		if(mWebView.canGoForward()){
			Log.d("-WineSample", "進むボタン有効");
			imageButton_next.setImageResource(R.drawable.footer_button_02_next);
		}else{
			imageButton_next.setImageResource(R.drawable.footer_button_02_next);
		}
	}
	/**
	 * Walks a view tree depth-first, releasing image, progress and thumb drawables and every
	 * background; for a ViewGroup, each child is cleaned after the group itself.
	 */
	public static final void cleanupView(View view) {
		if (view instanceof ImageButton) {
			ImageButton ib = (ImageButton) view;
			ib.setImageDrawable(null);
		} else if (view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			iv.setImageDrawable(null);
		} else if (view instanceof SeekBar) {
			SeekBar sb = (SeekBar) view;
			sb.setProgressDrawable(null);
			sb.setThumb(null);
		}
		view.setBackgroundDrawable(null);
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int n = vg.getChildCount();
			// The child count is read once; the loop removes no children, so the indices stay
			// valid.
			for (int i = 0; i < n; i++) {
				View v = vg.getChildAt(i);
				cleanupView(v);
			}
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		Log.d("-WineSample", "onStart");
	}
	@Override
	protected  void onRestart(){
		super.onRestart();
		Log.d("-CameraActivity", "onRestart()");

	}
	@Override
	protected void onDestroy() {
		Log.d("-WineSample", "onDestroy");
		// Heap figures are logged after explicit GC requests, for comparison with the counts
		// logged at creation.
		super.onDestroy();
		System.gc();
		Runtime.getRuntime().gc();
		// Cleared so the next instance's first onPageStarted always differs and shows the loading
		// dialog.
		nowPageUrl = null;
		
		Runtime rt7 = Runtime.getRuntime();
		int totalMemory7 = (int) (rt7.totalMemory() / 1024);
		Log.v("-WineSample", "Web画面を閉じたとき：トータルメモリ　　　：totalMemory[KB] = " + totalMemory7);
		int freeMemory7 = (int) (rt7.freeMemory() / 1024);
		Log.v("-WineSample", "Web画面を閉じたとき：空きメモリ　　　　　；freeMemory[KB] = " + freeMemory7);
		int usedMemory7 = (int) ((rt7.totalMemory() - rt7.freeMemory()) / 1024);
		Log.v("-WineSample", "Web画面を閉じたとき：使用中メモリ　　　　：usedMemory[KB] = " + usedMemory7);
		int maxMemory7 = (int) (rt7.maxMemory() / 1024);
		Log.v("-WineSample", "Web画面を閉じたとき：使用できる最大メモリ：maxMemory[KB] = " + maxMemory7);
		
		if(alertDialog != null){
			alertDialog = null;
		}
		// The overlay windows are removed immediately, before their views are cleaned and the
		// references dropped; this block must run before linearLayout_headerBase and
		// linearLayout_footerBase are nulled further down.
		if(this.manager != null){
			this.manager.removeViewImmediate(this.linearLayout_headerBase);
			this.manager.removeViewImmediate(this.linearLayout_footerBase);
			cleanupView(this.linearLayout_headerBase);
			cleanupView(this.linearLayout_footerBase);
			this.manager = null;
		}
		if(this.imageButton_menu != null){
			cleanupView(this.imageButton_menu);
			this.imageButton_menu = null;
		}
		if(this.imageButton_camera != null){
			cleanupView(this.imageButton_camera);
			this.imageButton_camera = null;
		}
		if(this.imageButton_mypage != null){
			cleanupView(this.imageButton_mypage);
			this.imageButton_mypage = null;
		}
		if(this.imageView_navBarMenu != null){
			cleanupView(this.imageView_navBarCamera);
			this.imageView_navBarMenu = null;
		}
		if(this.imageView_navBarCamera != null){
			cleanupView(this.imageView_navBarCamera);
			this.imageView_navBarCamera = null;
		}
		if(this.frameLayout_top != null){
			this.frameLayout_top.removeAllViews();
			this.frameLayout_top = null;
		}
		if(this.frameLayout_regist != null){
			this.frameLayout_regist.removeAllViews();
			this.frameLayout_regist = null;
		}
		if(this.frameLayout_concept != null){
			this.frameLayout_concept.removeAllViews();
			this.frameLayout_concept = null;
		}
		if(this.frameLayout_header_menu != null){
			this.frameLayout_header_menu.removeAllViews();
			this.frameLayout_header_menu = null;
		}
		if(this.frameLayout_camera != null){
			this.frameLayout_camera.removeAllViews();
			this.frameLayout_camera = null;
		}
		if(this.linearLayout_headerBase != null){
			this.linearLayout_headerBase.removeAllViews();
			this.linearLayout_headerBase = null;
		}

		if(this.imageButton_prev != null){
			cleanupView(this.imageButton_prev);
			this.imageButton_prev = null;
		}
		if(this.imageButton_next != null){
			cleanupView(this.imageButton_next);
			this.imageButton_next = null;
		}
		if(this.imageButton_history != null){
			cleanupView(this.imageButton_history);
			this.imageButton_history = null;
		}
		if(this.linearLayout_footerBase != null){
			this.linearLayout_footerBase.removeAllViews();
			this.linearLayout_footerBase = null;
		}
		// Dismissed if still visible, because a dialog left showing on a destroyed activity leaks
		// its window.
		if(this.mProgressDialog != null){
			if(mProgressDialog.isShowing()  ){
				mProgressDialog.dismiss();
			}
			this.mProgressDialog = null;
		}
		
		// The WebView is detached from its parent and has its clients cleared before destroy(), so
		// no callback reaches this activity during teardown.
		if(this.mWebView != null){
			ViewGroup parentView = (ViewGroup) mWebView.getParent();
			if(parentView != null){
				parentView.removeView(mWebView);
				Log.v("-WineSample", "WebViewの親削除");
			}
			mWebView.stopLoading();
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			unregisterForContextMenu(mWebView);
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
		((ViewGroup)getWindow().getDecorView()).removeAllViews();
		super.finish();
		System.gc();
		Runtime.getRuntime().gc();

		Runtime rt8 = Runtime.getRuntime();
		int totalMemory8 = (int) (rt8.totalMemory() / 1024);
		Log.v("-WineSample", "Web画面を閉じたとき：トータルメモリ　　　：totalMemory[KB] = " + totalMemory8);
		int freeMemory8 = (int) (rt8.freeMemory() / 1024);
		Log.v("-WineSample", "Web画面を閉じたとき：空きメモリ　　　　　；freeMemory[KB] = " + freeMemory8);
		int usedMemory8 = (int) ((rt8.totalMemory() - rt8.freeMemory()) / 1024);
		Log.v("-WineSample", "Web画面を閉じたとき：使用中メモリ　　　　：usedMemory[KB] = " + usedMemory8);
		int maxMemory8 = (int) (rt8.maxMemory() / 1024);
		Log.v("-WineSample", "Web画面を閉じたとき：使用できる最大メモリ：maxMemory[KB] = " + maxMemory8);
	}
	/**
	 * Enabling sets the window flag; disabling switches the WebView to a software layer through
	 * reflection, and a missing setLayerType method is silently ignored.
	 */
	protected void setHardwareAccelerationEnabled(boolean enabled) {
		if (enabled) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		} else {
			try {

				final Class clazz = mWebView.getClass();
				final Method method = clazz.getMethod("setLayerType", int.class, Paint.class);

				method.invoke(mWebView, View.LAYER_TYPE_SOFTWARE, null);
			} catch (NoSuchMethodException e) {

			} catch (IllegalArgumentException e) {

				e.printStackTrace();
			} catch (IllegalAccessException e) {

				e.printStackTrace();
			} catch (InvocationTargetException e) {

				e.printStackTrace();
			}
		}
	}
	/**
	 * Fallback when marker recognition is unavailable; loads the site's AR-not-available search
	 * page.
	 */
	protected void showSearchPage() {
		if(this.mWebView == null){
			return;
		}

		this.mWebView.loadUrl("https://appsite.example/search/ar_not_available?is_app=1");
	}
	/**
	 * Shows at most one dialog at a time; a new one is built only when none is showing.
	 */
	protected void showCameraAlert() {
		if(alertDialog != null && alertDialog.isShowing()){
			return;
		}

		// The message is HTML: it says the camera feature isn't available on this device and links
		// to the site's device list.
		AlertDialog.Builder alertDlg = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
		Spanned t = Html.fromHtml("【お詫び並びにご案内】<br><br>ご利用のスマートフォン機種ではカメラ機能をご利用頂くことが出来ません。<br><br>SampleAppのご利用、誠に有難うございます。<br>本アプリのカメラ機能がご利用の端末機種のカメラに依存するため、本機種ではご利用頂くことが出来ない状態でございます。<br>お客様にはご不便をおかけし申し訳ございませんが、ご理解頂きますようお願いいたします。<br><br>※カメラ機能以外はご利用可能でございます。<br>ワインに関する情報、またペアリングレシピやイベント情報など、2万件を超える記事をご用意させて頂いております。<br>今後もご愛顧を頂けましたら幸いでございます。<br><br>SampleApp カメラ機能対応機種については<a href='https://appsite.example/pc/static/file/devicelist.pdf'>こちら</a>よりご確認頂けます。");
		TextView text = new TextView(this);
		text.setText(t, TextView.BufferType.NORMAL);
		// LinkMovementMethod makes the anchor in the HTML text tappable.
		text.setMovementMethod(LinkMovementMethod.getInstance());
		text.setTextColor(Color.DKGRAY);
		text.setLinkTextColor(Color.BLUE);
		text.setBackgroundColor(Color.WHITE);
		text.setPadding(20, 20, 20, 20);

		alertDlg.setView(text);
		alertDlg.setPositiveButton("閉じる", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// hide() keeps the dialog object, so the isShowing check above sees false and the
				// next call builds a new dialog.
				alertDialog.hide();
			}
		});

		alertDialog = alertDlg.create();
		alertDialog.show();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


		// Request codes: 0 for the camera (from either camera path), 1 for the start-up location
		// and storage request, and 2 for storage from the file picker.
		switch (requestCode) {
		// CAMERA
		case 0:
			if(grantResults.length > 0 &&
			grantResults[0] == PackageManager.PERMISSION_GRANTED){
				// The NORMAL path reopens the camera with the current page URL, clears the task
				// and finishes without animation; the OPENAPP path starts the camera with no
				// extras.
				if(this.waitingCameraStatType == WAITING_CAMERA_NORMAL){
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), CameraActivity.class);
					intent.putExtra(DefineKey.KEY_URI, mWebView.getUrl());
					intent.putExtra(DefineKey.KEY_PAGE, DefineKey.KEY_WEB);
					// 既存のタスクをクリアする
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					// アニメーション無しにする
					overridePendingTransition(0, 0);
					// 現在のActivityを完全に終了させる（戻ってこれない）
					finish();

				}else if(this.waitingCameraStatType == WAITING_CAMERA_OPENAPP){
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), CameraActivity.class);
					startActivity(intent);
					finish();
				}
			}else{
				Toast.makeText(getApplicationContext(), "カメラを使用できません。アプリの権限を確認してください。", Toast.LENGTH_LONG).show();
			}
			break;
		// Code 1 only checks the first result; no action follows either way.
		case 1:
			if(grantResults.length > 0){
				if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
					
				}
			}
			break;
		// WRITE_EXTERNAL_STORAGE
		case 2:
			// Only a denial or an empty result, which the system can deliver when the request is
			// cancelled, shows the storage notice; a grant needs the user to trigger selectFile
			// again.
			if(grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
				Toast.makeText(getApplicationContext(), "ファイルへのアクセス許可が必要です。アプリの権限を確認してください。", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/**
	 * Builds a WebChromeClient with no overrides; onCreate installs GeoClient instead.
	 */
	private WebChromeClient MyWebChromeClient(){

		return new WebChromeClient(){
		};
	}

	/**
	 * Routes results by request code: a picked image goes to the upload path, a picker that
	 * returns without an image shows a prompt, and every other code goes to the Facebook
	 * CallbackManager so LoginManager can finish its login. Any exception becomes an error toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// SELECT_PICTURE has the same value as INPUT_FILE_REQUEST_CODE, so any result with
			// code 1 takes these two branches.
			if (requestCode == SELECT_PICTURE && resultCode == Activity.RESULT_OK && null != data) {

				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				try {
					cursor.moveToFirst();
					// Reads the file path from the MediaStore DATA column of the first row; the
					// cursor is closed even if the read throws.
					imgPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
				} finally {
					cursor.close();
				}

				// The file name is the last path segment: "/sdcard/DCIM/a.jpg" gives "a.jpg",
				// which is stored in params before encoding starts.
				String[] path = imgPath.split("/");
				fileName = path[path.length-1];
				params.put("filename",fileName);
				encodeImagetoString();
			} else if(requestCode == SELECT_PICTURE){
				Toast.makeText(this, "画像を選択してください", Toast.LENGTH_LONG).show();
			} else {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}catch (Exception e){
			Toast.makeText(this, "エラーが発生しました", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Request code for the gallery picker started by selectFile.
	 */
	private static final int SELECT_PICTURE = 1;

	private static final String TYPE_IMAGE = "image/*";

	/**
	 * Target name passed from the page to selectFile; triggerImageUpload hands it back to the
	 * page's FileUpload call.
	 */
	String targetName;

	/**
	 * imgPath and fileName are set by onActivityResult; bitmap and encodedString are filled by the
	 * background encode; uploadImage reads imgPath.
	 */
	String imgPath, fileName;
	Bitmap bitmap;

	/**
	 * Collects "filename" and the Base64 "image" as they are produced.
	 */
	RequestParams params = new RequestParams();

	String encodedString;
	String result = "";

	/**
	 * Bridge object registered as window.Android; page scripts call selectFile and then,
	 * optionally, uploadImage.
	 */
	class webappinterface{
		Context mContext;

		webappinterface(Context context){
			mContext = context;
		}

		// function to pick up file
		@JavascriptInterface
		public void selectFile(String wlTarget){

			// Without storage permission this only requests it (code 2), with a toast when a
			// rationale applies; the page must call selectFile again after the grant.
			int pcheck = PermissionChecker.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if(pcheck!=PackageManager.PERMISSION_GRANTED){
				if(ActivityCompat.shouldShowRequestPermissionRationale(WineSample.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
					//system permission request execution
					ActivityCompat.requestPermissions(WineSample.this,
							new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
					Toast.makeText(getApplicationContext(), "ファイルへのアクセス許可が必要です", Toast.LENGTH_LONG).show();
				}else{
					ActivityCompat.requestPermissions(WineSample.this,
							new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
				}
			} else {
				// The target is stored before the picker opens, so triggerImageUpload has it when
				// the chosen image comes back.
				targetName = wlTarget;
				Intent photoPicker = new Intent(Intent.ACTION_PICK);
				//Specifying intent to look  for any image under any folder location
				photoPicker.setType(TYPE_IMAGE);
				startActivityForResult(photoPicker, SELECT_PICTURE);
			}
		}

		// function to upload file
		@JavascriptInterface
		public void uploadImage(){
			// Re-encodes and re-sends the last picked image; if nothing has been picked yet, it
			// prompts instead.
			if(imgPath != null && !imgPath.isEmpty()) {
				Toast.makeText(getApplicationContext(), "Uploading : " + imgPath, Toast.LENGTH_LONG).show();
				encodeImagetoString();
			} else {
				Toast.makeText(getApplicationContext(), "画像を選択してください", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Decodes and encodes imgPath off the UI thread, then hands the result to the page on the UI
	 * thread in onPostExecute. Each call starts a new task that overwrites bitmap and
	 * encodedString.
	 */
	public void encodeImagetoString() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected String doInBackground(Void... params) {

				BitmapFactory.Options options = new BitmapFactory.Options();
				// Asks the decoder to subsample the image to reduce the memory the bitmap needs.
				options.inSampleSize = 3;
				bitmap = BitmapFactory.decodeFile(imgPath,
						options);
				// A null bitmap means the file could not be decoded; returning null makes
				// onPostExecute show the error toast instead of uploading.
				if (bitmap == null) {
					return null;
				}

				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
				byte[] byte_arr = stream.toByteArray();


				// NO_WRAP keeps the Base64 output on one line, which triggerImageUpload needs
				// because it places the string inside a single-quoted JavaScript literal, where a
				// line break would end the literal.
				encodedString = Base64.encodeToString(byte_arr, Base64.NO_WRAP);


				return "";
			}

			@Override
			protected void onPostExecute(String msg) {
				if (msg == null) {
					Toast.makeText(WineSample.this, "エラーが発生しました", Toast.LENGTH_LONG).show();
					return;
				}

				// Runs on the UI thread, which evaluateJavascript in triggerImageUpload requires.
				params.put("image", encodedString);

				// trigger the upload process on webpage
				triggerImageUpload();
			}
		}.execute(null, null, null);
	}


	/**
	 * The script decodes the Base64 string with atob after stripping anything up to a comma (as in
	 * a data-URL prefix). It copies the characters into a Uint8Array, wraps them in an image/png
	 * Blob and calls the page's FileUpload(blob, targetName); if Blob construction throws, false
	 * is passed instead.
	 */
	public void triggerImageUpload() {

		// builds a Blob from the base64 image and passes it to the page's FileUpload function
		String js = "var uploadFromAndroid=function(data){var toBlob = function(base64) {var bin = atob(base64.replace(/^.*,/, ''));var buffer = new Uint8Array(bin.length);for (var i = 0; i < bin.length; i++) {buffer[i] = bin.charCodeAt(i);}try{var blob = new Blob([buffer.buffer], {type: 'image/png'});}catch (e){return false;}return blob;};var imgFile = toBlob(data);FileUpload(imgFile,'"+targetName+"')};console.log('uploading');uploadFromAndroid('"+encodedString+"');";

		// Needs a loaded page that defines FileUpload; the result callback is null, so any return
		// value is discarded.
		mWebView.evaluateJavascript(js, null);
	}

	// トグルメニューを呼び出す
	public void callWebMenu(){
		// Calls the page's toggleMenu(), so it only works once a page defining it has loaded;
		// callMenuOnLoad defers the first call to onPageFinished for that reason.
		mWebView.evaluateJavascript("toggleMenu()", null);
	}

	/**
	 * Called from the login callback's onSuccess. It posts the Facebook access token to the site
	 * endpoint chosen by FBLoginTarget, and the response loads in the WebView.
	 */
	private void loginFacebook(LoginResult result){
		AccessToken token = result.getAccessToken();
		// Form-encoded body such as "access_token=<token>&expires=<Date.toString()>"; the values
		// are not URL-encoded, and getBytes uses the platform default charset.
		String accessTokenFB = "access_token=" + token.getToken() + "&expires=" + token.getExpires().toString();

		if(FBLoginTarget.equals("login")){
			mWebView.postUrl("https://appsite.example/login/with_facebook_android", accessTokenFB.getBytes());
		}else if(FBLoginTarget.equals("dialog")){
			mWebView.postUrl("https://appsite.example/mypage/dialog/facebook_android", accessTokenFB.getBytes());
		}
	}
}
