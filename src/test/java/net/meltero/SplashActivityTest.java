/*
 * Starts SplashActivity with a given intent, runs 500 ms of main-looper time for its timer, and
 * returns the intent of the activity it started, or null if none. Stored preferences last for the
 * whole test, so each start in a test depends on the starts before it.
 */
package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import net.meltero.portal.PortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private Intent start(Intent launch) {
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		return shadowOf(splash).getNextStartedActivity();
	}

	private Intent start() {
		return start(new Intent(Intent.ACTION_MAIN));
	}

	@Test
	public void theFirstStartAndANewVersionOpenTheTutorialOtherStartsThePortal() {
		assertEquals(TutorialActivity.class.getName(), start().getComponent().getClassName());
		// The second start, with the first start's state stored, goes straight to the portal
		// screen.
		assertEquals(WineSample.class.getName(), start().getComponent().getClassName());
		// Storing VersionCode 42 makes the next start open the tutorial again, as it does for a
		// new version.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("VersionCode", 42).commit();
		assertEquals(TutorialActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void anUnseenCampaignOpensOnceAndALinkOpensItsPage() throws Exception {
		PortalServer portal = PortalServer.start();
		try {
			Intent campaign = start();
			assertEquals(WineSample.class.getName(), campaign.getComponent().getClassName());
			assertEquals("https://appsite.example/campaign/c201", campaign.getStringExtra("URI"));
			Intent next = start();
			assertEquals(WineSample.class.getName(), next.getComponent().getClassName());
			// The campaign page is passed only once; the next start carries no URI.
			assertNull(next.getStringExtra("URI"));
			// The url parameter is percent-encoded, and the started screen gets it decoded.
			Intent link = start(new Intent(Intent.ACTION_VIEW, Uri.parse("meltero://open?url=https%3A%2F%2Fappsite.example%2Fwine%2F123456")));
			assertEquals("https://appsite.example/wine/123456", link.getStringExtra("URI"));
		} finally {
			portal.stop();
		}
	}
}
