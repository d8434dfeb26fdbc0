package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageActivityTest {

	@Test
	public void theFirstPageLeadsToPagesOneToFourAndCloseOpensTheCamera() {
		UsageActivity usage = Robolectric.buildActivity(UsageActivity.class).setup().get();
		Touch.frames(usage);
		ViewPager pager = usage.findViewById(R.id.viewPager_howto);
		assertEquals(View.GONE, usage.findViewById(R.id.imageView_howto).getVisibility());
		int[] outlines = {R.id.imageView_howto_outline1, R.id.imageView_howto_outline2, R.id.imageView_howto_outline3, R.id.imageView_howto_outline4};
		for (int outline : outlines) {
			assertTrue(usage.findViewById(outline).isShown());
			assertNotNull(((ImageView) usage.findViewById(outline)).getDrawable());
		}

		Touch.tap(usage.findViewById(R.id.imageView_howto_outline3));
		Touch.frames(usage);
		assertEquals(3, pager.getCurrentItem());

		Touch.tap(usage.findViewById(R.id.imageButton_howto_goto_first));
		Touch.frames(usage);
		assertEquals(0, pager.getCurrentItem());
		// a tap beside the outlines, in the second band (90 to 180 pixels down)
		Touch.tapAt(pager, 5, 120);
		Touch.frames(usage);
		assertEquals(2, pager.getCurrentItem());

		Touch.tap(usage.findViewById(R.id.imageButton_howto_close));
		assertEquals(CameraActivity.class.getName(), shadowOf(usage).getNextStartedActivity().getComponent().getClassName());
	}
}
