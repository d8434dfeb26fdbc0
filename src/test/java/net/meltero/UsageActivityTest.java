/*
 * Checks the usage guide's page jumps. The first page's four outlines and its bands turn the
 * pager, close starts CameraActivity, and a guide built again works from its first page.
 * Touch.frames() follows each tap, so the pager's move has finished before its current item is
 * read.
 */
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

		// Outline 3 leads to page 3, as the outlines match pages one to four.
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

		// left on page 2, the guide opens again on its first page, whose bands work
		usage = Robolectric.buildActivity(UsageActivity.class).setup().get();
		Touch.frames(usage);
		pager = usage.findViewById(R.id.viewPager_howto);
		// The same tap at (5, 120) in the new guide lands on page 2 again.
		Touch.tapAt(pager, 5, 120);
		Touch.frames(usage);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void anAdapterMadeWithoutAPagerMovesThePagerItFills() {
		UsageActivity usage = Robolectric.buildActivity(UsageActivity.class).setup().get();
		ViewPager pager = new ViewPager(usage);
		int[] pages = {R.drawable.help_img01, R.drawable.help_img02, R.drawable.help_img03, R.drawable.help_img04};
		// The same drawable array is passed twice, with labels 1 to 4.
		pager.setAdapter(new HowtoPagerAdapter(usage, pages, pages, new String[] {"1", "2", "3", "4"}));
		// Page 0's view is built directly, without the pager laying it out.
		View first = (View) pager.getAdapter().instantiateItem(pager, 0);
		first.findViewById(R.id.imageView_howto_outline2).performClick();
		// Clicking outline 2 moves this pager to page 2, while the activity's own pager stays on
		// page 0.
		assertEquals(2, pager.getCurrentItem());
		assertEquals(0, ((ViewPager) usage.findViewById(R.id.viewPager_howto)).getCurrentItem());
	}
}
