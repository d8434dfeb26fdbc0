package net.meltero;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Draws the grape mark of a number as stubs/analyzeImage reads it, as the camera sees it: in the
 * landscape camera image, on its side, so that the frame turned by 90 degrees holds it upright.
 */
final class GrapeMark {
	private static final float[][] GRAINS = {
			{33.5f, 33.1f}, {44.8f, 38.3f}, {23.5f, 38.6f}, {57.1f, 45.6f}, {35.8f, 47.2f},
			{25.0f, 48.3f}, {46.6f, 51.4f}, {56.3f, 58.6f}, {19.0f, 57.4f}, {39.0f, 59.3f},
			{28.9f, 59.5f}, {47.2f, 63.6f}, {22.9f, 67.5f}, {31.9f, 69.5f}, {55.0f, 70.9f},
			{43.4f, 73.0f}, {26.2f, 77.4f}, {33.8f, 81.3f}, {49.6f, 82.5f}, {41.7f, 91.8f}};

	/** Grey levels, a row of width to a line; number -1 draws no mark. */
	static int[] grey(int number, int width, int height) {
		int[] grey = new int[width * height];
		// upright frame: height wide, width tall; the mark in its middle half
		float scale = Math.min(0.5f * height / 76f, 0.5f * width / 110f);
		float left = (height - 76f * scale) / 2, top = (width - 110f * scale) / 2;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				float u = (height - 1 - y - left) / scale, v = (x - top) / scale;
				boolean ink = number >= 0 && u >= 0 && u < 76 && v >= 0 && v < 110 && (u < 6 || u >= 70 || v < 6 || v >= 104);
				for (int i = 0; i < 20 && number >= 0 && !ink; i++) {
					float du = u - GRAINS[i][0], dv = v - GRAINS[i][1];
					ink = (number >> (19 - i) & 1) == 1 && du * du + dv * dv <= 3.5f * 3.5f;
				}
				grey[y * width + x] = ink ? 0 : 255;
			}
		}
		return grey;
	}

	/** A preview frame in NV21: the grey levels, then neutral colour. */
	static byte[] previewFrame(int number, int width, int height) {
		int[] grey = grey(number, width, height);
		byte[] nv21 = new byte[width * height * 3 / 2];
		for (int i = 0; i < grey.length; i++) {
			nv21[i] = (byte) grey[i];
		}
		for (int i = grey.length; i < nv21.length; i++) {
			nv21[i] = (byte) 128;
		}
		return nv21;
	}

	/** A taken picture, as image file bytes. */
	static byte[] picture(int number, int width, int height) {
		int[] grey = grey(number, width, height);
		for (int i = 0; i < grey.length; i++) {
			grey[i] = 0xff000000 | grey[i] << 16 | grey[i] << 8 | grey[i];
		}
		Bitmap bitmap = Bitmap.createBitmap(grey, width, height, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	/**
	 * The device's camera as the tests hold it: it offers the usual focus modes, and takePicture
	 * hands over the picture set here a moment later; until then it takes no other picture.
	 */
	@Implements(Camera.class)
	public static class TakenPicture extends ShadowCamera {
		static byte[] picture = new byte[0];
		private boolean taking;

		@RealObject
		private Camera camera;

		@Implementation
		protected Camera.Parameters getParameters() {
			Camera.Parameters parameters = super.getParameters();
			parameters.set("focus-mode-values", "auto,macro,continuous-video,continuous-picture");
			return parameters;
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
			if (taking) {
				throw new RuntimeException("takePicture failed");
			}
			taking = true;
			new Handler(Looper.getMainLooper()).post(() -> {
				taking = false;
				jpeg.onPictureTaken(picture, camera);
			});
		}
	}
}
