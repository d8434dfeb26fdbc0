package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WineSampleTest {
	private static final String TOP = "https://appsite.example/?is_app=1";
	private WineSample page;
	private WebView web;

	/** The host's WebView, which also keeps the last page posted to. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		String postedUrl;
		String postedData;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			postedUrl = url;
			postedData = new String(postData);
		}
	}

	private void open(Intent intent) {
		page = Robolectric.buildActivity(WineSample.class, intent).setup().get();
		web = page.findViewById(R.id.webview);
	}

	private void open(String uri) {
		open(new Intent(RuntimeEnvironment.getApplication(), WineSample.class).putExtra("URI", uri));
	}

	private String loaded() {
		return shadowOf(web).getLastLoadedUrl();
	}

	private Intent next() {
		return shadowOf(page).getNextStartedActivity();
	}

	private WebViewClient links() {
		return shadowOf(web).getWebViewClient();
	}

	/** The header (menu, diary, my page) and footer (back, forward, camera, register) buttons. */
	private View button(int bar, int index) {
		LinearLayout found = null;
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(page.getWindowManager())).getViews()) {
			if (view instanceof LinearLayout && ((LinearLayout) view).getChildCount() == (bar == 0 ? 3 : 4)) {
				found = (LinearLayout) view;
			}
		}
		View button = found.getChildAt(index);
		return bar == 0 ? ((ViewGroup) button).getChildAt(0) : button;
	}

	@Test
	public void onlyPagesOfTheAppSiteAreOpenedAndTheMenuCanBeCalled() {
		open("https://appsite.example/wine/123456?is_app=1");
		assertEquals("https://appsite.example/wine/123456?is_app=1", loaded());
		open("https://grape-portal.example/wine/123456?is_app=1");
		assertEquals(TOP, loaded());
		open(new Intent(RuntimeEnvironment.getApplication(), WineSample.class).putExtra("IS_CALL_HEADER_MENU", true));
		assertEquals(TOP, loaded());
		assertNull("the menu waits for the page", shadowOf(web).getLastEvaluatedJavascript());
		links().onPageFinished(web, TOP);
		assertEquals("toggleMenu()", shadowOf(web).getLastEvaluatedJavascript());
	}

	@Test
	public void theCameraAndHistoryScreensOpenTheirPagesOnTheAppSite() {
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
		Touch.tap(camera.findViewById(R.id.imageButton_registerButton));
		open(shadowOf(camera).getNextStartedActivity());
		assertEquals("https://appsite.example/register/?is_app=1", loaded());
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		Touch.tap(history.findViewById(R.id.imageButton_mypageButton));
		open(shadowOf(history).getNextStartedActivity());
		assertEquals("https://appsite.example/mypage/?is_app=1", loaded());
	}

	@Test
	public void locationAndTheAppsAccountGoToTheAppSiteOnly() {
		open(TOP);
		final String[] auth = new String[1];
		HttpAuthHandler handler = new HttpAuthHandler() {
			@Override
			public void proceed(String user, String password) {
				auth[0] = user + ":" + password;
			}

			@Override
			public void cancel() {
				auth[0] = "cancelled";
			}
		};
		links().onReceivedHttpAuthRequest(web, handler, "appsite.example", "portal");
		assertEquals("BASIC_AUTH_USER:BASIC_AUTH_PASSWORD", auth[0]);
		links().onReceivedHttpAuthRequest(web, handler, "shop.example", "shop");
		assertEquals("cancelled", auth[0]);

		final boolean[] allowed = new boolean[1];
		GeolocationPermissions.Callback answer = new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				allowed[0] = allow;
			}
		};
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://appsite.example", answer);
		assertTrue(allowed[0]);
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://grape-portal.example", answer);
		assertFalse(allowed[0]);
	}

	@Test
	public void headerAndFooterButtonsLoadTheirPagesAndMoveInTheHistory() {
		open(TOP);
		Touch.tap(button(1, 3));
		assertEquals("https://appsite.example/register/?is_app=1", loaded());
		Touch.tap(button(0, 1));
		assertEquals("https://appsite.example/diary/?is_app=1", loaded());
		Touch.tap(button(0, 2));
		assertEquals("my page waits until the screen has shown", "https://appsite.example/diary/?is_app=1", loaded());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Touch.tap(button(0, 2));
		assertEquals("https://appsite.example/mypage/?is_app=1", loaded());
		Touch.tap(button(0, 0));
		assertEquals("toggleMenu()", shadowOf(web).getLastEvaluatedJavascript());
		shadowOf(web).pushEntryToHistory("https://appsite.example/diary/?is_app=1");
		shadowOf(web).pushEntryToHistory("https://appsite.example/mypage/?is_app=1");
		Touch.tap(button(1, 0));
		Touch.tap(button(1, 1));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
	}

	@Test
	public void theSoftKeyboardHidesTheBars() {
		open(TOP);
		View header = (View) button(0, 0).getParent().getParent();
		View footer = (View) button(1, 0).getParent();
		View layout = page.findViewById(R.id.detectable_layout);
		int screen = page.getWindowManager().getDefaultDisplay().getHeight();
		layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen / 3, View.MeasureSpec.EXACTLY));
		assertEquals(View.INVISIBLE, header.getVisibility());
		assertEquals(View.INVISIBLE, footer.getVisibility());
		layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY));
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, footer.getVisibility());
	}

	@Test
	public void theCameraButtonAsksForThePermissionAndOpensTheCamera() {
		String device = Build.DEVICE;
		open(TOP);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		ShadowBuild.setDevice("bullhead");
		Touch.tap(button(1, 2));
		assertEquals("https://appsite.example/search/ar_not_available?is_app=1", loaded());
		ShadowBuild.setDevice(device);

		Touch.tap(button(1, 2));
		ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
		assertEquals(0, request.requestCode);
		assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
		page.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("カメラを使用できません。アプリの権限を確認してください。", ShadowToast.getTextOfLatestToast());
		page.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(CameraActivity.class.getName(), next().getComponent().getClassName());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		Touch.tap(button(1, 2));
		Intent camera = next();
		assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
		assertEquals("web", camera.getStringExtra("PAGE"));
	}

	@Test
	public void linksGetIsAppOpenTheAppsScreensAndLeaveTheSiteOutside() {
		open(TOP);
		assertTrue("the WebView loads only the URL with is_app", links().shouldOverrideUrlLoading(web, "https://appsite.example/wine/123456"));
		assertEquals("https://appsite.example/wine/123456?is_app=1", loaded());
		links().shouldOverrideUrlLoading(web, "https://appsite.example/search/?q=merlot");
		assertEquals("https://appsite.example/search/?q=merlot&is_app=1", loaded());

		links().shouldOverrideUrlLoading(web, "inappaction:showHowTo");
		assertEquals(TutorialActivity.class.getName(), next().getComponent().getClassName());
		links().shouldOverrideUrlLoading(web, "inappaction:showMenu");
		assertEquals(WineSample.class.getName(), next().getComponent().getClassName());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		links().shouldOverrideUrlLoading(web, "inappaction:launchARCamera");
		assertEquals(CameraActivity.class.getName(), next().getComponent().getClassName());

		Intent outside = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/wine?is_app=1"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser.example";
		browser.activityInfo.name = "Browser";
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(outside, browser);
		assertTrue(links().shouldOverrideUrlLoading(web, "https://shop.example/wine"));
		Intent opened = next();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://shop.example/wine?is_app=1", opened.getDataString());
	}

	@Test
	public void theTokenCookieIsKeptAndPutBackOnAPageThatLacksIt() {
		open(TOP);
		CookieManager cookies = CookieManager.getInstance();
		cookies.setCookie("https://appsite.example/mypage/", "token=t0k3n==");
		links().onPageFinished(web, "https://appsite.example/mypage/");
		assertEquals("t0k3n==", page.getSharedPreferences("shared_key", Context.MODE_PRIVATE).getString("token", ""));

		cookies.removeAllCookie();
		cookies.setCookie("https://appsite.example/diary/", "sid=1");
		links().onPageStarted(web, "https://appsite.example/diary/?is_app=1", null);
		assertTrue(cookies.getCookie("https://appsite.example/diary/?is_app=1").contains("token=t0k3n=="));
	}

	@Test
	public void facebookLinksLogInAndPostTheTokenToTheSite() throws Exception {
		open(TOP);
		assertTrue("the WebView does not open the link", links().shouldOverrideUrlLoading(web, "https://appsite.example/login/with_facebook"));
		ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(com.facebook.FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

		// the login activity's answer: a token result for the request it was given
		Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
		AccessToken token = new AccessToken("fb-token", "0", "1001", Arrays.asList("public_profile", "email"), null, null, null,
				new Date(4102444800000L), new Date(), new Date());
		Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
		tokenResult.setAccessible(true);
		Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
		shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, answer);

		PostingWebView posted = Shadow.extract(web);
		assertEquals("https://appsite.example/login/with_facebook_android", posted.postedUrl);
		assertTrue(posted.postedData, posted.postedData.startsWith("access_token=fb-token&expires="));
	}

	@Test
	public void aPickedPhotoGoesToThePageAsBase64() throws Exception {
		open(TOP);
		Object android = shadowOf(web).getJavascriptInterface("Android");
		Method selectFile = android.getClass().getMethod("selectFile", String.class);
		Method uploadImage = android.getClass().getMethod("uploadImage");
		uploadImage.invoke(android);
		assertEquals("画像を選択してください", ShadowToast.getTextOfLatestToast());
		selectFile.invoke(android, "photo");
		assertEquals(2, shadowOf(page).getLastRequestedPermission().requestCode);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		selectFile.invoke(android, "photo");
		ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());

		final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		final String[] pickedPath = {photo.getPath()};
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri picked = Uri.parse("content://net.meltero.photos/images/7");
		shadowOf(page.getContentResolver()).setCursor(picked, new BaseCursor() {
			@Override public boolean moveToFirst() { return true; }
			@Override public int getColumnIndex(String column) { return 0; }
			@Override public String getString(int column) { return pickedPath[0]; }
			@Override public void close() {}
		});
		shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(web).getLastEvaluatedJavascript() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		String js = shadowOf(web).getLastEvaluatedJavascript();
		assertTrue(js, js.contains("FileUpload(imgFile,'photo')"));
		String base64 = js.substring(js.indexOf("uploadFromAndroid('") + "uploadFromAndroid('".length(), js.lastIndexOf("');"));
		byte[] png = Base64.decode(base64, Base64.DEFAULT);
		assertEquals(30, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());

		// a picked file that can't be read
		pickedPath[0] = new File(photo.getParentFile(), "missing.png").getPath();
		selectFile.invoke(android, "photo");
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
		end = System.currentTimeMillis() + 10000;
		while (!"エラーが発生しました".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("エラーが発生しました", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBackKeyGoesBackInThePageHistory() {
		open(TOP);
		links().shouldOverrideUrlLoading(web, "https://appsite.example/wine/123456");
		shadowOf(web).setCanGoBack(true);
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(page.isFinishing());
	}
}
