package net.meltero;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A finger on the screen: a tap is a press and a release at one point of a view. The host draws
 * no frames by itself, so frames() draws the screen as time passes, which runs its animations.
 */
final class Touch {
	static void frames(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			screen.draw(new Canvas(bitmap));
		}
		ShadowLooper.idleMainLooper();
	}

	static void tap(View view) {
		tapAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	static void tapAt(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}
}
