package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import net.meltero.portal.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
	private PortalServer portal;
	private CameraActivity camera;

	@Before
	public void startCamera() throws Exception {
		portal = PortalServer.start();
		CameraActivity.last_time_result = 0;
	}

	@After
	public void stopPortal() {
		portal.stop();
	}

	private void open() {
		camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
	}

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

	/** Runs the main looper until the lookup thread's reply has been handled. */
	private void awaitPanel(int id) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!shown(id) && !camera.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void aMarkReadTwiceShowsItsWineAndGoesIntoTheHistory() throws Exception {
		open();
		showFrame(123456);
		showFrame(123456);
		awaitPanel(R.id.linearLayout_wineInfo);
		assertEquals("シャトー・ルージュ 2015", text(R.id.textView_wineInfoLayout_wineName));
		assertEquals("カシスとスミレの香り、しなやかなタンニンの赤。", text(R.id.textView_wineInfoLayout_wineComment));
		assertTrue(CameraActivity.sPrefs.getString("wine_data", "").startsWith("123456\tシャトー・ルージュ 2015\t0\t"));
	}

	@Test
	public void aFrameWithoutAMarkSaysNoneWasFound() {
		open();
		showFrame(-1);
		assertEquals("ブドウマークが見つかりません", text(R.id.textView_explain));
	}

	@Test
	public void offlineAReadShowsTheErrorPanel() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		open();
		showFrame(123456);
		showFrame(123456);
		assertTrue(shown(R.id.textView_errorMessage));
	}

	@Test
	public void inPictureModeATouchReadsTheTakenPicture() throws Exception {
		ShadowBuild.setDevice("N-04C");
		open();
		android.hardware.Camera.Size size = CameraView.mCamparam.getPictureSize();
		GrapeMark.TakenPicture.picture = GrapeMark.picture(234567, size.width, size.height);
		View screen = camera.getWindow().getDecorView();
		for (int i = 0; i < 2; i++) {
			screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
		}
		awaitPanel(R.id.linearLayout_wineInfo);
		assertEquals("ソアーヴェ・クラシコ 2019", text(R.id.textView_wineInfoLayout_wineName));
	}
}
