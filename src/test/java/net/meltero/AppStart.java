/*
 * Follows the app from its launcher start, screen by screen. start() builds each activity from the
 * intent the previous one started, and print() walks that activity's window through collect() to
 * print what is visible. The portal replacement is stopped in finally, even when a screen fails to
 * build.
 */
package net.meltero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import net.meltero.portal.PortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, as the README's start command runs it (not part of the tests): with the
 * portal replacement up, SplashActivity starts as the launcher starts it, its timer runs, and
 * each screen that opens is followed and printed with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		PortalServer portal = PortalServer.start();
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
			// At most ten screens are followed, and the walk ends once a screen starts nothing.
			for (int shown = 0; screen != null && shown < 10; shown++) {
				print(screen);
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
				Intent next = shadowOf(screen).getNextStartedActivity();
				// An intent with no component names no activity class to build, so it is printed
				// and the next started intent is taken.
				while (next != null && next.getComponent() == null) {
					System.out.println("   (asks the system: " + next.getAction() + ")");
					next = shadowOf(screen).getNextStartedActivity();
				}
				screen = next == null ? null
						: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
		} finally {
			portal.stop();
		}
	}

	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getSimpleName() + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// A hidden view adds nothing, and its children are not visited.
		if (!view.isShown()) {
			return;
		}
		// WebView is itself a ViewGroup, so it is tested before the group branch, and its last
		// loaded URL is printed instead of its children being walked.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n   ").append(((TextView) view).getText());
		} else if (view instanceof WebView) {
			texts.append("\n   page: ").append(shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
