/*
 * Tests CameraActivity end to end against the portal replacement. open() builds the activity,
 * showFrame() hands GrapeMark's drawn frames to the camera's preview callback, and await() runs
 * the main looper task by task until a view reaches the expected state. text(), shown() and next()
 * read from the activity last built by open(), so they only work after it.
 */
package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.meltero.portal.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
	private PortalServer portal;
	private CameraActivity camera;

	@Before
	public void startCamera() throws Exception {
		portal = PortalServer.start();
		// A static field keeps its value between tests in one JVM, so it is reset before each
		// test.
		CameraActivity.last_time_result = 0;
	}

	@After
	public void stopPortal() {
		portal.stop();
	}

	/**
	 * setup() takes the activity through create, start, resume and visible; each call replaces the
	 * activity that the helpers read.
	 */
	private void open() {
		camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
	}

	/**
	 * The frame is drawn at CameraView's static preview width and height, so its NV21 length
	 * follows whatever preview size is current.
	 */
	private void showFrame(int number) {
		shadowOf(CameraView.mCamera).invokePreviewCallback(
				GrapeMark.previewFrame(number, CameraView.preview_width, CameraView.preview_height));
	}

	private String text(int id) {
		return ((TextView) camera.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		return camera.findViewById(id).isShown();
	}

	/** Shows the mark of a number twice and waits for its lookup. */
	private void read(int number) throws InterruptedException {
		showFrame(number);
		showFrame(number);
		awaitLookup();
	}

	/** Runs the main looper until the lookup's answer has hidden the progress bar. */
	private void awaitLookup() throws InterruptedException {
		// If the bar is already hidden, the wait returns at once, before any looper task runs.
		await(() -> !shown(R.id.pb_loading));
	}

	/** Runs the main looper until done holds, for 10 s at most. */
	private void await(BooleanSupplier done) throws InterruptedException {
		// The deadline is wall-clock time; on timeout await just returns, and the assertion after
		// it fails instead.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Real time passes between tasks, so work done off the main looper has time to post
			// its result.
			Thread.sleep(20);
			// one task at a time: the winery panel's comment scrolls for ever
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** Waits for the view's image to arrive and checks that it is the portal's image file. */
	private void assertDownloaded(int id, String file) throws InterruptedException {
		ImageView image = camera.findViewById(id);
		await(() -> image.getDrawable() != null);
		// sameAs also compares width, height and config, so the shown bitmap must keep the file's
		// size.
		assertTrue(file, ((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile("stubs/portal/img/" + file)));
	}

	/**
	 * Each call takes the next started intent from the shadow's queue in start order, and it
	 * returns null once the queue is empty.
	 */
	private Intent next() {
		return shadowOf(camera).getNextStartedActivity();
	}

	@Test
	public void aMarkReadTwiceShowsItsWineAndGoesIntoTheHistory() throws Exception {
		open();
		read(123456);
		assertTrue(shown(R.id.linearLayout_wineInfo));
		assertEquals("シャトー・ルージュ 2015", text(R.id.textView_wineInfoLayout_wineName));
		assertEquals("カシスとスミレの香り、しなやかなタンニンの赤。", text(R.id.textView_wineInfoLayout_wineComment));
		assertDownloaded(R.id.imageView_wineInfoLayout_countryImage, "flag_fr.png");
		assertEquals(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, CameraView.mCamparam.getFocusMode());
		// The history record starts with the number, the name and kind code 0, tab-separated; the
		// fields after these are not checked.
		assertTrue(CameraActivity.sPrefs.getString("wine_data", "").startsWith("123456\tシャトー・ルージュ 2015\t0\t"));
		Touch.tap(camera.findViewById(R.id.imageButton_moreButton));
		assertEquals("https://appsite.example/wine/123456?is_app=1", next().getStringExtra("URI"));
	}

	@Test
	public void theScreensButtonsOpenTheirScreens() {
		// next() is called once per tap, so each button must start exactly one activity, or the
		// later checks read the wrong intent.
		open();
		Touch.tap(camera.findViewById(R.id.imageButton_numberSearchButton));
		assertEquals("https://appsite.example/search/ar_difficult?is_app=1", next().getStringExtra("URI"));
		Touch.tap(camera.findViewById(R.id.imageButton_diaryButton));
		assertEquals("https://appsite.example/diary/?is_app=1", next().getStringExtra("URI"));
		Touch.tap(camera.findViewById(R.id.imageButton_header_menuButton));
		assertTrue(next().getBooleanExtra("IS_CALL_HEADER_MENU", false));
		Touch.tap(camera.findViewById(R.id.imageButton_qrhistoryButton));
		assertEquals(HistoryActivity.class.getName(), next().getComponent().getClassName());
		Touch.tap(camera.findViewById(R.id.imageButton_helpButton));
		assertEquals(UsageActivity.class.getName(), next().getComponent().getClassName());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Touch.tap(camera.findViewById(R.id.imageButton_mypageButton));
		assertEquals("https://appsite.example/mypage/?is_app=1", next().getStringExtra("URI"));
	}

	@Test
	public void theKindShowsTheWineryOrTheCampaignPanel() throws Exception {
		open();
		read(301234);
		assertTrue(shown(R.id.wineryInfoLayout_wineryName));
		assertEquals("テヌータ・コッリーナ", text(R.id.wineryInfoLayout_wineryName));
		Touch.tap(camera.findViewById(R.id.imageButton_wineryInfo_close));
		// The close button hides the winery panel, so the next read starts with that panel closed.
		assertFalse(shown(R.id.wineryInfoLayout_wineryName));
		read(201234);
		assertTrue(shown(R.id.linearLayout_campaignInfo));
		assertFalse(shown(R.id.linearLayout_wineInfo));
		assertEquals("秋のボジョレー特集", text(R.id.campaignInfoLayout_textView_campaignName));
		assertDownloaded(R.id.imageView_campaignImage, "campaign.png");
		// A height above zero shows that the campaign's more button was laid out with room, not
		// only marked visible.
		assertTrue(camera.findViewById(R.id.imageButton_campaign_moreButton).getHeight() > 0);
	}

	@Test
	public void kind202AndShowDirectOpenThePageAtOnce() throws Exception {
		open();
		read(202345);
		assertEquals("https://appsite.example/campaign/202345?is_app=1", next().getStringExtra("URI"));
		// The second mark is read in a new activity, and next() then reads that activity's started
		// intents.
		open();
		read(611111);
		assertEquals("https://appsite.example/wine/611111?is_app=1", next().getStringExtra("URI"));
		// A page opened at once still adds the reading to the history.
		assertTrue(CameraActivity.sPrefs.getString("wine_data", "").startsWith("611111\t"));
	}

	@Test
	public void aFailedLookupOffersToReadAgainOrSearchByNumber() throws Exception {
		open();
		read(699999);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(failed.isShowing());
		// The positive button puts the camera back to its prompt for a new read; the negative one,
		// used below, opens the number search.
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("白枠にブドウマークを入れてください", text(R.id.textView_explain));
		read(699999);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("https://appsite.example/search/ar_difficult?is_app=1", next().getStringExtra("URI"));
		// an answer that is no record
		open();
		read(500000);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void everySizeTierOfPreviewFramesReadsTheMark() {
		// The preview size is static and shared by all tests, so it is saved here and restored in
		// finally, even after a failed assertion.
		int width = CameraView.preview_width, height = CameraView.preview_height;
		ImageInfo info = new ImageInfo(RuntimeEnvironment.getApplication());
		try {
			for (int[] size : new int[][] {{1920, 1080}, {1280, 720}, {640, 480}, {320, 240}}) {
				CameraView.preview_width = size[0];
				CameraView.preview_height = size[1];
				info.initMat();
				// For 1280x720 the last two arguments are 768 and 432, 60 percent of each side
				// cast down, and the fourth is the width times four, 5120.
				info.setRawData(GrapeMark.previewFrame(345678, size[0], size[1]), size[0], size[1], size[0] * 4, (int) (size[0] * 0.6f), (int) (size[1] * 0.6f));
				info.analyzeImage();
				// The message names the size tier, so a failure tells which resolution lost the
				// mark.
				assertEquals(size[0] + "x" + size[1], 345678, info.result);
			}
		} finally {
			CameraView.preview_width = width;
			CameraView.preview_height = height;
		}
	}

	@Test
	public void aFrameWithoutAMarkSaysNoneWasFound() {
		open();
		// -1 draws a frame with no mark, all at grey level 255; one frame is enough for this
		// message.
		showFrame(-1);
		assertEquals("ブドウマークが見つかりません", text(R.id.textView_explain));
	}

	@Test
	public void aPreviewPictureShowsInThePreviewView() {
		open();
		camera.setPreview(Bitmap.createBitmap(2000, 500, Bitmap.Config.ARGB_8888));
		camera.setPreview(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
		// The second, square picture replaces the wide one, and the assertions expect the view to
		// hold it at width 1000, not recycled.
		Bitmap shown = ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.imageView_preview)).getDrawable()).getBitmap();
		assertEquals(1000, shown.getWidth());
		assertFalse(shown.isRecycled());
	}

	@Test
	public void offlineAReadShowsTheErrorPanel() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is cleared before the activity is built, and the read then ends in
		// the error panel instead of a lookup answer.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		open();
		read(123456);
		assertTrue(shown(R.id.textView_errorMessage));
	}

	@Test
	public void inPictureModeATouchReadsTheTakenPicture() throws Exception {
		// N-04C is the device for which HelpersTest expects getPictureProcessFlag() true, the
		// picture mode this test uses.
		ShadowBuild.setDevice("N-04C");
		open();
		android.hardware.Camera.Size size = CameraView.mCamparam.getPictureSize();
		// the device stores the picture turned (setRotation(90)): its sides are swapped
		GrapeMark.TakenPicture.picture = GrapeMark.picture(234567, size.height, size.width);
		View screen = camera.getWindow().getDecorView();
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0);
		// a second tap before the picture arrives takes none
		screen.dispatchTouchEvent(touch);
		screen.dispatchTouchEvent(touch);
		ShadowLooper.idleMainLooper();
		// GrapeMark.TakenPicture refuses a takePicture while one is pending and clears that state
		// in its posted callback, which idleMainLooper has just run, so this touch may take a
		// picture.
		screen.dispatchTouchEvent(touch);
		await(() -> shown(R.id.linearLayout_wineInfo));
		assertEquals("ソアーヴェ・クラシコ 2019", text(R.id.textView_wineInfoLayout_wineName));
	}
}
