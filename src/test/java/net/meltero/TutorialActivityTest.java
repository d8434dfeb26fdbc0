/*
 * Turns the tutorial's pages with its arrow and footer buttons and checks the page, the active dot
 * and the footer labels, then checks that a destroyed tutorial can be collected. tap() draws
 * frames after each touch, so the pager's page change has finished before it is read.
 */
package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
	private TutorialActivity tutorial;

	private void tap(int id) {
		Touch.tap(tutorial.findViewById(id));
		Touch.frames(tutorial);
	}

	private int page() {
		return ((ViewPager) tutorial.findViewById(R.id.viewPager_howto)).getCurrentItem();
	}

	private String label(int id) {
		return ((Button) tutorial.findViewById(id)).getText().toString();
	}

	private int activeDot() {
		int[] dots = {R.id.imageView_icon_dot1, R.id.imageView_icon_dot2, R.id.imageView_icon_dot3, R.id.imageView_icon_dot4, R.id.imageView_icon_dot5};
		// The result is the index of the one active dot, -1 if none is active and -2 if more than
		// one is, so a comparison with a page index fails in both cases.
		int active = -1;
		for (int i = 0; i < dots.length; i++) {
			ImageView dot = tutorial.findViewById(dots[i]);
			if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.ico_dot_active) {
				active = active == -1 ? i : -2;
			}
		}
		return active;
	}

	@Test
	public void arrowsAndFooterButtonsTurnThePagesAndCloseOpensThePortal() {
		tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		Touch.frames(tutorial);
		tap(R.id.imageButton_howto_next);
		assertEquals(1, page());
		assertEquals(1, activeDot());
		assertEquals("STEP2", label(R.id.button_howto_next_sharp));
		// On page 1 the footer names its neighbours, STEP2 and the first page's title; on page 2
		// they read STEP3 and STEP1, so each page n above 0 is STEPn.
		assertEquals("カメラの正しい使い方", label(R.id.button_howto_prev_sharp));
		tap(R.id.button_howto_next_sharp);
		assertEquals(2, page());
		assertEquals("STEP3", label(R.id.button_howto_next_sharp));
		assertEquals("STEP1", label(R.id.button_howto_prev_sharp));
		tap(R.id.button_howto_prev_sharp);
		assertEquals(1, page());
		assertEquals(1, activeDot());
		tap(R.id.imageButton_howto_goto_first);
		assertEquals(0, page());
		assertEquals(0, activeDot());
		tap(R.id.imageButton_howto_close);
		assertEquals(WineSample.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aDestroyedTutorialIsFreed() throws Exception {
		ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class).setup();
		Touch.frames(controller.get());
		// Pause, stop and destroy run in the order the system uses; once the controller is dropped
		// next, the weak reference is the test's only path to the activity.
		WeakReference<TutorialActivity> destroyed = new WeakReference<TutorialActivity>(controller.pause().stop().destroy().get());
		controller = null;
		// System.gc() is only a request, so it is repeated up to 20 times, 50 ms apart, about one
		// second in all.
		for (int i = 0; i < 20 && destroyed.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull("a static field still holds the tutorial", destroyed.get());
	}
}
