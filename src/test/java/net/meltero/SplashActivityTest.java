package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private Intent start() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstStartOpensTheTutorialThenTheWebPortal() {
		assertEquals(TutorialActivity.class.getName(), start().getComponent().getClassName());
		assertEquals(WineSample.class.getName(), start().getComponent().getClassName());
	}
}
