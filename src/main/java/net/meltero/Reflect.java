package net.meltero;

import android.hardware.Camera;

import java.util.List;

/**
 * The sizes a camera supports, asked of Camera.Parameters by name; null when the parameters
 * cannot tell.
 */
public class Reflect {

	public static List<Camera.Size> getSupportedPreviewSizes(Camera.Parameters params) {
		return getSupportedSizes(params, "getSupportedPreviewSizes");
	}

	public static List<Camera.Size> getSupportedPictureSizes(Camera.Parameters params) {
		return getSupportedSizes(params, "getSupportedPictureSizes");
	}

	@SuppressWarnings("unchecked")
	private static List<Camera.Size> getSupportedSizes(Camera.Parameters params, String methodName) {
		try {
			return (List<Camera.Size>) Camera.Parameters.class.getMethod(methodName).invoke(params);
		} catch (Exception e) {
			return null;
		}
	}
}
