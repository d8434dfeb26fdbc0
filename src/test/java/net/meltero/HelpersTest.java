/*
 * Checks small helpers of the app without any activity, building each object on the Robolectric
 * application. draw() lays a view out over a 400 by 400 bitmap and renders it there, so the
 * drawing tests can read single pixels. A pixel of 0 is fully transparent, meaning nothing was
 * drawn at that point.
 */
package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		// A view never laid out has zero size and draws nothing, so layout comes before draw.
		view.layout(0, 0, 400, 400);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void deviceTablesGoByTheDeviceName() {
		// With Robolectric's default device name, the tables give 45, marker recognition and no
		// picture processing; only ShadowBuild.setDevice changes them here.
		assertEquals(45, DefineDevice.getInsideWakuSize());
		assertTrue(DefineDevice.canRecognizeMarker());
		assertFalse(DefineDevice.getPictureProcessFlag());
		ShadowBuild.setDevice("N-04C");
		assertEquals(30, DefineDevice.getInsideWakuSize());
		assertTrue(DefineDevice.getPictureProcessFlag());
		ShadowBuild.setDevice("bullhead");
		assertFalse(DefineDevice.canRecognizeMarker());
	}

	@Test
	public void imagesAreSampledByTheSmallerRoundedRatio() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 4000;
		options.outHeight = 3000;
		// 4000x3000 into 1000x1000 gives ratios of 4 and 3; the expected sample size is the
		// smaller one, 3.
		assertEquals(3, ImageViewOptimize.calculateInSampleSize(options, 1000, 1000));
		options.outWidth = 800;
		options.outHeight = 600;
		// 800x600 already fits in 1000x1000, so the sample size stays 1.
		assertEquals(1, ImageViewOptimize.calculateInSampleSize(options, 1000, 1000));
	}

	@Test
	public void layoutParamsAreFractionsOfTheScreen() {
		RelativeLayout.LayoutParams params = RelativeLayoutCreator.create(0.5, 0.25, 0.5, 0.1, 1080, 1920);
		// Width and left margin are 0.5 of 1080, which is 540; height is 0.1 of 1920, which is
		// 192; top margin is 0.25 of 1920, which is 480.
		assertEquals(540, params.width);
		assertEquals(192, params.height);
		assertEquals(540, params.leftMargin);
		assertEquals(480, params.topMargin);
	}

	@Test
	public void listRowsShowTheirRowOnAlternateBackgrounds() {
		List<DataListRow> rows = new ArrayList<DataListRow>();
		for (String name : new String[] {"first", "second"}) {
			DataListRow row = new DataListRow();
			row.setWineName(name);
			row.setImageResource(R.drawable.ico_arrow);
			rows.add(row);
		}
		DataListAdapter adapter = new DataListAdapter(RuntimeEnvironment.getApplication(), rows);
		// Rows are inflated fresh, with no view to reuse and no parent.
		View first = adapter.getView(0, null, null);
		View second = adapter.getView(1, null, null);
		assertEquals(0xffffffff, ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(0xffded9d5, ((ColorDrawable) second.getBackground()).getColor());
		assertEquals("second", ((TextView) second.findViewById(R.id.textView_wineName)).getText().toString());
	}

	@Test
	public void theDebugViewFillsTheGrainsOfTheResultBits() {
		ImageInfo info = new ImageInfo(RuntimeEnvironment.getApplication());
		// 5 sets only bits 0 and 2, so every grain above the last three has a 0 bit.
		info.result = 5;
		DebugView debug = new DebugView(RuntimeEnvironment.getApplication());
		debug.setSquare(info, 1280, 720);
		Bitmap drawn = draw(debug);
		// grains 17 and 19 (bits 101) are discs, grain 18 a ring with an empty centre
		assertEquals(Color.RED, drawn.getPixel(135, 325));
		assertEquals(Color.RED, drawn.getPixel(167, 367));
		assertEquals(0, drawn.getPixel(198, 330));
	}

	@Test
	public void theOverlayOutlinesAMarkThatWasNotRead() {
		ImageInfo info = new ImageInfo(RuntimeEnvironment.getApplication());
		info.p1.set(100, 100);
		info.p2.set(300, 100);
		info.p3.set(300, 300);
		info.p4.set(100, 300);
		OverlayView overlay = new OverlayView(RuntimeEnvironment.getApplication());
		info.state = ImageInfo.ERROR_CODE_2;
		overlay.setSquare(info, 400, 400, 1.0f);
		// The probed point lies outside the square of the four corners; red reaches it with
		// ERROR_CODE_2, and with ERROR_CODE_0 nothing is drawn there.
		assertEquals(Color.RED, draw(overlay).getPixel(350, 90));
		info.state = ImageInfo.ERROR_CODE_0;
		overlay.setSquare(info, 400, 400, 1.0f);
		assertEquals(0, draw(overlay).getPixel(350, 90));
	}
}
