/*
 * Shows the device camera's live preview on this SurfaceView and sends preview frames or captured
 * pictures to an ImageInfo for analysis, passing the results to the hosting CameraActivity. The
 * surface callbacks and the activity's onResume and onPause open, configure and release one Camera
 * held in a static field that every instance shares. initCamera opens it only while that field is
 * null, so later calls reuse it. When DefineDevice.getPictureProcessFlag() is false,
 * startPreviewCallback registers a buffered callback that analyses each frame; when it is true, a
 * touch takes a full picture and analyses that. The static display size from setDisplaySize is
 * read when the camera is opened, so it has to be set before then to affect the size choice.
 */
package net.meltero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PictureCallback {
	private SurfaceHolder mHolder = this.getHolder();
	/**
	 * Null means the camera is closed; cameraDestroy sets it to null, and the next initCamera
	 * opens it again.
	 */
	public static Camera mCamera;
	/**
	 * Parameters read when the camera opens; startPreviewCallback reads the preview size and
	 * format back from them.
	 */
	public static Camera.Parameters mCamparam;
	/**
	 * Keeps startPreview and stopPreview to one call each per cycle; stopCameraPreview clears it.
	 */
	private boolean mCameraPreviewing;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to decide whether to
	 * restart the camera itself or wait for the surface callbacks.
	 */
	private boolean mHasSurface;
	private CameraActivity camAct;
	public Context mContext;

	/**
	 * Read only by startPreviewCallback, which then requests one autofocus when it registers the
	 * frame callback.
	 */
	public static boolean autoFocusFlag;
	public static final int FOCUS_STATE_START = 1;
	public static final int FOCUS_STATE_FINISH = 2;
	/**
	 * START while an autoFocus request is pending; startFocus ignores calls until the focus
	 * callback sets FINISH again.
	 */
	public static int focusState = FOCUS_STATE_FINISH;
	// true from takePicture until its picture arrives; touches in between take no second picture
	private boolean pictureTaking = false;

	/**
	 * Both save flags are reset inside each callback: the preview path sets both false, the
	 * picture path sets only the colour-array flag true.
	 */
	private static boolean flag_savePreviewImage = false;
	private static boolean flag_saveColorArray = false;

	private static int display_w;
	private static int display_h;

	/**
	 * Taken from the camera parameters only while zero, then kept even after the camera is
	 * reopened; they size dat, bmp and the analysis crop.
	 */
	public static int preview_width = 0;
	public static int preview_height = 0;

	private ImageInfo mImageInfo;

	/**
	 * The single buffer handed to the camera for buffered preview frames; allocated once and
	 * returned to the camera after each frame.
	 */
	private byte[] dat;

	private Bitmap bmp;

	public CameraView(Context context) {
		super(context);
		initSurface();

		mContext = context;

		//
		// ImageInfoを初期化
		//
		Log.d("CameraView", "initialize ImageInfo()");
		mImageInfo = new ImageInfo(context);
		mImageInfo.initialize();

		Log.d("camdebug", "Device info: " + Build.DEVICE + " " + Build.MODEL + " " + Build.PRODUCT);
	}

	private void initSurface() {
		// Without this registration surfaceCreated, surfaceChanged and surfaceDestroyed would
		// never be called.
		mHolder.addCallback(this);
		// Older Android versions require push buffers for a camera preview surface; newer versions
		// set this type on their own.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("-CameraView","sufaceCreated()");
		// The camera has to be open before the surface can be handed to it.
		initCamera();

		try {
			// サーフェイスホルダーを渡す。
			mCamera.setPreviewDisplay(holder);
		} catch (Exception e) {
			// 例外が発生した場合はカメラのリソースを解放する。
			if (mCamera != null) {
				// Releasing on failure frees the device, and the null lets a later initCamera try
				// opening it again.
				mCamera.release();
			}
			mCamera = null;
		}

		mHasSurface = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// initCamera reopens the camera if it failed or was released; startCameraPreview does
		// nothing if the preview is already running.
		initCamera();
		startCameraPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		cameraDestroy();
		mHasSurface = false;
	}

	public void onResume(){
		// Cleared here because the camera was released on pause, so the focus or picture callback
		// that would clear them may never arrive.
		focusState = FOCUS_STATE_FINISH;
		pictureTaking = false;

		// If the surface survived the pause no surface callbacks will come, so the camera is
		// reopened and the preview started here.
		if (mHasSurface) {
			// カメラプレビュー開始
			surfaceCreated(mHolder);
			startCameraPreview();
		} else {
			initSurface();
		}
	}

	public void onPause(){
		// カメラ開放
		cameraDestroy();
	}

	/** AF フォーカス開始 */
	public void startFocus() {
		if (mCamera == null) {
			return;
		}

		// Only one autofocus request runs at a time; cancelAutoFocus drops any leftover request
		// before the new one starts.
		if (focusState == FOCUS_STATE_FINISH) {
			Log.d("camdebug1", "Start Focus");
			focusState = FOCUS_STATE_START;
			mCamera.cancelAutoFocus();
			try {
				mCamera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						Log.d("camdebug1", "Finish Focus");
						focusState = FOCUS_STATE_FINISH;
					}
				});
			} catch (RuntimeException re) {
				re.printStackTrace();
				// autoFocus can throw, for example when no preview is running; resetting the state
				// lets a later call try again.
				focusState = FOCUS_STATE_FINISH;
			}
		}
	}

	private void startCameraPreview() {
		if (mCameraPreviewing == false) {
			initCamera();

			try {
				mCamera.setPreviewDisplay(mHolder);
				mCamera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			// The flag is set whether or not the calls above succeeded, so later calls do not
			// retry until stopCameraPreview clears it.
			mCameraPreviewing = true;
		}
	}

	private void stopCameraPreview() {
		if (mCameraPreviewing) {
			// プレビューを停止する。
			mCamera.stopPreview();
			mCameraPreviewing = false;
		}
	}

	private void cameraDestroy() {
		if (mCamera != null) {
			// The preview is stopped before release, and the field is nulled so initCamera opens a
			// fresh camera next time.
			stopCameraPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	public void stopPreviewCallback(){
		if( mCamera != null ){
			// This empty callback never returns the buffer with addCallbackBuffer, so once the
			// queued buffer is used the camera stops delivering frames.
			mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					/* nop */
				}
			});
 		}
	}

	public void startPreviewCallback() {
		// Opens the camera if needed, sizes the frame buffer and bitmap, and in preview-analysis
		// mode registers the per-frame analysis callback.
		initCamera();

		Log.d("-CameraView", "initCamera() start");

		try {
			mCamera.setPreviewDisplay(getHolder());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		try {
			//
			// 画像バッファを作成
			//
			if (preview_width == 0) {
				preview_width = mCamparam.getPreviewSize().width;
			}
			if (preview_height == 0) {
				preview_height = mCamparam.getPreviewSize().height;
			}
			int format = mCamparam.getPreviewFormat();
			int bitsperPixel = ImageFormat.getBitsPerPixel(format);
			if (dat == null) {
				// Buffer size follows the preview format, e.g. 640×480 NV21 at 12 bits per pixel
				// gives 640*480*12/8 = 460800 bytes; it is allocated only once.
				dat = new byte[preview_width * preview_height * bitsperPixel / 8];
			}
			mImageInfo.initMat();

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		if (bmp != null) {
			bmp.recycle();
			// After recycle isRecycled is true, so a fresh ALPHA_8 bitmap at the preview size
			// always replaces the old one.
			if (bmp.isRecycled()) {
				bmp = Bitmap.createBitmap(preview_width,preview_height, Bitmap.Config.ALPHA_8);
			}
		} else {
			try {
				bmp = Bitmap.createBitmap(preview_width, preview_height, Bitmap.Config.ALPHA_8);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}


		if(camAct == null){
			// The view's context must be a CameraActivity; any other context makes this cast throw
			// ClassCastException.
			camAct = (CameraActivity)this.getContext();
		}

		// Picture-process mode analyses on touch instead, so no frame callback is registered then.
		if(!DefineDevice.getPictureProcessFlag()) {
			if (mCamera != null ) {
				// At least one queued buffer is needed before the camera delivers its first
				// buffered frame.
				mCamera.addCallbackBuffer(dat);
				try {
					if (autoFocusFlag && !DefineDevice.getAutoFocusOffFlag()) {
						if (mCamera != null) {
							// A single autofocus with no callback, so focusState is left
							// untouched.
							mCamera.autoFocus(null);
						}
					}
				} catch(Exception ex){
					ex.printStackTrace();
				}
				mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
					public void onPreviewFrame(byte[] data, Camera camera) {
						Log.d("-CameraView", "onPreviewFrame()");
						Log.v("Runtime1", "3 freeMemory[KB] = " + (int)(Runtime.getRuntime().freeMemory() / 1024));

						// Both flags false means neither save branch below runs for preview
						// frames.
						flag_savePreviewImage = false;
						flag_saveColorArray = false;


						// The locked flag keeps a new analysis from starting while one is marked
						// as running.
						if (mImageInfo.locked == false) {
							mImageInfo.locked = true;

							//
							// 画像を解析する
							//
							int cropWidth = (int) (preview_width * 0.6f);
							int cropHeight = (int) (preview_height * 0.6f);
							mImageInfo.setRawData(data, preview_width, preview_height, preview_width * 4,
									cropWidth, cropHeight);


							mImageInfo.checkContentOfRawData();

							mImageInfo.analyzeImage();

							if (flag_savePreviewImage == true) {
								try {
									mImageInfo.saveImageAsPng();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (flag_saveColorArray == true) {
								Log.d("CameraView", "*************************");
								Log.d("CameraView", " save color data");
								Log.d("CameraView", "*************************");
								mImageInfo.saveColorData();
							}



						} else {
							Log.d("onAutoFocus()", "now analysing ...");
						}

						// Called for every frame, including frames whose analysis was skipped.
						camAct.setMarkerInfo(mImageInfo, mContext);

						mImageInfo.locked = false;
						// Handing the buffer back lets the camera fill it again; without it
						// buffered frames stop after this one.
						camera.addCallbackBuffer(data);
						Log.d("-CameraView", "onPreviewFrame() END");
					}
				});
			}
		}
	}

	// 画面をタッチされると画像を撮る
	@Override public boolean onTouchEvent(MotionEvent event) {
		//
		//StartCapture on Touch
		//
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// pictureTaking keeps a second touch from starting another capture before this picture
			// arrives.
			if (DefineDevice.getPictureProcessFlag() && !pictureTaking) {
				pictureTaking = true;
				// Clears the preview callback so no frame analysis runs during the capture.
				mCamera.setPreviewCallback(null);

				// Only the JPEG callback is given, so data holds compressed JPEG bytes.
				mCamera.takePicture(null, null,
						new Camera.PictureCallback() {
							public void onPictureTaken(byte[] data, Camera camera) {
								Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
								if(!tempBitmap.isMutable()){
									// An immutable decoded bitmap is copied into a mutable
									// ARGB_8888 one before its pixels are read.
									tempBitmap = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
								}
								int pixels[] = new int[tempBitmap.getWidth() * tempBitmap.getHeight()];
								int picture_w = tempBitmap.getWidth();
								int picture_h = tempBitmap.getHeight();
								// Pixels come out as packed ARGB ints, one row of picture_w values
								// after another.
								tempBitmap.getPixels(pixels, 0, picture_w, 0, 0, picture_w, picture_h);

								//
								// 画像を解析する
								//
								Log.d("-CameraView","onPictureTaken called");
								flag_savePreviewImage = false;
								// Setting the colour-array flag makes saveColorData run after this
								// picture's analysis.
								flag_saveColorArray = true;

								if (mImageInfo.locked == false) {
									mImageInfo.locked = true;

									// the decoded picture's own size: the device may store it turned (setRotation(90))
									int cropWidth = (int) (picture_w * 0.6);
									int cropHeight = (int) (picture_h * 0.6);
									mImageInfo.setRowDataFromPicture(pixels, picture_w, picture_h, 4 * picture_w, cropWidth, cropHeight);
									mImageInfo.checkContentOfRawData();

									mImageInfo.analyzeImage();

									Runtime runtime = Runtime.getRuntime();
									Log.v("Runtime", "totalMemory[KB] = " + (int) (runtime.totalMemory() / 1024));
									Log.v("Runtime", "freeMemory[KB] = " + (int) (runtime.freeMemory() / 1024));
									Log.v("Runtime", "usedMemory[KB] = " + (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024));
									Log.v("Runtime", "maxMemory[KB] = " + (int) (runtime.maxMemory() / 1024));

									if (flag_savePreviewImage == true) {
										try {
											mImageInfo.saveImageAsPng();
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else if (flag_saveColorArray == true) {
										Log.d("CameraView", "*************************");
										Log.d("CameraView", " save color data");
										Log.d("CameraView", "*************************");
										mImageInfo.saveColorData();
									}

									mImageInfo.locked = false;

								} else {
									Log.d("onAutoFocus()", "now analysing ...");
								}



								//結果を表示
								camAct.showResultNumber(mImageInfo.result);

								if (mImageInfo.result != -1) {
									camAct.setMarkerInfo(mImageInfo, mContext);
								}

								// The camera stops its preview when it takes a picture, so it is
								// restarted here before the next touch is accepted.
								mCamera.startPreview();
								pictureTaking = false;
							}
						}
				);
			}
		}

        // Returning true consumes every touch event, so the view keeps receiving the rest of each
        // gesture.
        return true;
    }


	/**
	 * Returns the first desired value, in the order given, that the camera supports; null if none
	 * matches or the list is null. E.g. supported {auto, macro} with desired (continuous-picture,
	 * continuous-video, auto) gives auto.
	 */
	private static String findSettableValue(Collection<String> supportedValues, String... desiredValues) {
		Log.i("CamDebug", "Supported values: " + supportedValues);
		String result = null;
		if (supportedValues != null) {
			for (String desiredValue : desiredValues) {
				if (supportedValues.contains(desiredValue)) {
					result = desiredValue;
					break;
				}
			}
		}
		Log.i("CamDebug", "Settable value: " + result);
		return result;
	}


	private void initCamera() {
		if (mCamera == null) {
			// Camera.open() opens the first back-facing camera and returns null when there is
			// none.
			mCamera = Camera.open();
			if (mCamera != null) {
				mCamparam = mCamera.getParameters();

				// The preview size is always chosen; the picture size only matters in
				// picture-process mode.
				setPreviewSizeForSupportedPreviewSize();
				if (DefineDevice.getPictureProcessFlag()) {
					setPictureSizeForSupportedPictureSize();
				}

				String focusMode;
				if (DefineDevice.getSupportFocusModeContinuePicture()) {
					// Continuous modes come first when the device flag allows them, otherwise auto
					// then macro.
					focusMode = findSettableValue(mCamparam.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_AUTO);
				} else {
					focusMode = findSettableValue(mCamparam.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_MACRO);
				}
				Log.d("camdebug3", "Focus mode: " + focusMode);
				if (focusMode != null) {
					mCamparam.setFocusMode(focusMode);
				}


				List<String> whiteBalanceList = mCamparam.getSupportedWhiteBalance();

				if (whiteBalanceList != null) {
					for (int i = 0; i < whiteBalanceList.size(); i++) {
						Log.d("camdebug1", "ISO: " + whiteBalanceList.get(i));
						if (whiteBalanceList.get(i).equals(Camera.Parameters.WHITE_BALANCE_AUTO)) {
							mCamparam.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
							break;
						}
					}
				}



				List<String> sceneModeList = mCamparam.getSupportedSceneModes();
				if (sceneModeList != null) {
					for (int i = 0; i < sceneModeList.size(); i++) {
						Log.d("camdebug1", "Scene: " + sceneModeList.get(i));
						if (sceneModeList.get(i).equals(Camera.Parameters.SCENE_MODE_AUTO)) {
							mCamparam.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
							break;
						}
					}
				}

				// Locking exposure and white balance keeps brightness and colour from shifting
				// between analysed images.
				if (mCamera.getParameters().isAutoExposureLockSupported()) {
					mCamparam.setAutoExposureLock(true);
				}

				if (mCamera.getParameters().isAutoWhiteBalanceLockSupported()) {
					mCamparam.setAutoWhiteBalanceLock(true);
				}

				List supportedPreviewFormats = mCamparam.getSupportedPreviewFormats();
				for (int i = 0; i < supportedPreviewFormats.size(); i++) {
					Log.d("camdebug", "Preview Format: " + supportedPreviewFormats.get(i));
				}



				// portrait orientation
				mCamparam.setRotation(90);
				// None of the parameter setters above take effect until this single setParameters
				// call.
				mCamera.setParameters(mCamparam);

				// Rotates the on-screen preview; setRotation above only affects the stored JPEG.
				mCamera.setDisplayOrientation(90);

			}
		}
	}



	/**
	 * Camera sizes are landscape while the display is given as portrait, so a size's width is
	 * matched to display_h. E.g. a 480×854 display tries 854×480, then 864×480, then 1280×720, and
	 * otherwise falls back to 640×480.
	 */
	private void setPictureSizeForSupportedPictureSize() {
		List<Camera.Size> supported = Reflect.getSupportedPictureSizes(mCamparam);
		if (supported != null && supported.size() > 0) {
			Camera.Size selectedPictureSize = null;

			//search exactly display size
			for (int i = 0; i < supported.size(); i++) {
				if (supported.get(i).height == display_w && supported.get(i).width == display_h) {
					selectedPictureSize = supported.get(i);
					break;
				}
			}

			if (selectedPictureSize == null && display_w == 480 && display_h == 854) {
				//search width 864 * height 480
				for (int i = 0; i < supported.size(); i++) {
					if (supported.get(i).height == 480 && supported.get(i).width == 864) {
						selectedPictureSize = supported.get(i);
						break;
					}
				}
			}

			if (selectedPictureSize == null && display_w == 480 && display_h == 854) {
				//search width 1280 * height 720
				for (int i = 0; i < supported.size(); i++) {
					if (supported.get(i).height == 720 && supported.get(i).width == 1280) {
						selectedPictureSize = supported.get(i);
						break;
					}
				}
			}

			if (selectedPictureSize == null) {
				//default width 640 * height 480
				mCamparam.setPictureSize(640, 480);
			} else {
				mCamparam.setPictureSize(selectedPictureSize.width, selectedPictureSize.height);
			}
		}
	}

	private void setPreviewSizeForSupportedPreviewSize () {
		// Picks a preview size: an exact display match first, then per-display fallback pairs,
		// then a tall-screen override, and finally the first supported size.
		List<Camera.Size> supported = Reflect.getSupportedPreviewSizes(mCamparam);
		if (supported != null && supported.size() > 0) {

			Log.d("camdebug1", "Camera Info: " + mCamera.getParameters().flatten());

			Camera.Size selectedPreviewSize = null;
			Log.d("camdebug", "Support Preview Size: ");
			for (int i = 0; i < supported.size(); i++) {
				Log.d("camdebug", supported.get(i).width + " : " + supported.get(i).height);
			}

			//search exactly display size
			for (int i = 0; i < supported.size(); i++) {
				if (supported.get(i).height == display_w && supported.get(i).width == display_h) {
					selectedPreviewSize = supported.get(i);
					break;
				}
			}

			//fallback sizes for known displays
			if (selectedPreviewSize == null) {
				if (display_w == 480 && display_h == 854) {
					// Within each fallback loop the first entry in the supported list that matches
					// any listed pair wins; the pairs have no priority among themselves.
					for (int i = 0; i < supported.size(); i++) {
						//search width 864 or 800 * height 480
						if (supported.get(i).height == 480) {
							if (supported.get(i).width == 864) {
								selectedPreviewSize = supported.get(i);
								break;
							} else if (supported.get(i).width == 800) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						}
					}
				} else if (display_w == 1080 && display_h == 1920) {
					for (int i = 0; i < supported.size(); i++) {
						if (supported.get(i).height == 720) {
							if (supported.get(i).width == 1280) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 544) {
							if (supported.get(i).width == 960) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 480) {
							if (supported.get(i).width == 864) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 448) {
							if (supported.get(i).width == 800) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 432) {
							if (supported.get(i).width == 768) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						}
					}
				} else if (display_w == 540 && display_h == 960) {
					for (int i = 0; i < supported.size(); i++) {
						if (supported.get(i).height == 544) {
							if (supported.get(i).width == 960) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 480) {
							if (supported.get(i).width == 864) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 448) {
							if (supported.get(i).width == 800) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 432) {
							if (supported.get(i).width == 768) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						}
					}
				} else if (display_w == 720 && display_h == 1184) {
					for (int i = 0; i < supported.size(); i++) {
						if (supported.get(i).height == 480) {
							if (supported.get(i).width == 800) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 544) {
							if (supported.get(i).width == 960) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 720) {
							if (supported.get(i).width == 1280) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						}
					}
				} else if (display_w == 540 && display_h == 888) {
					for (int i = 0; i < supported.size(); i++) {
						if (supported.get(i).height == 720) {
							if (supported.get(i).width == 1280) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						}
					}
				} else if (display_w == 800 && display_h == 1280) {
					for (int i = 0; i < supported.size(); i++) {
						if (supported.get(i).height == 720) {
							if (supported.get(i).width == 1280) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						} else if (supported.get(i).height == 480) {
							if (supported.get(i).width == 720) {
								selectedPreviewSize = supported.get(i);
								break;
							}
						}
					}
				}
			}

			// This override replaces any earlier choice. E.g. a 1080×2280 display has ratio 2.11
			// and takes 1680×720; a 1080×1920 display has ratio 1.78 and takes 1280×720 even after
			// an exact 1920×1080 match.
			if (display_h > 1280 && ((float) display_h / (float) display_w > 2.1f)) {
				for (int i = 0; i < supported.size(); i++) {
					if (supported.get(i).height == 720 && supported.get(i).width == 1680) {
						selectedPreviewSize = supported.get(i);
						break;
					}
				}
			} else if (display_h > 1280 && ((float) display_h / (float) display_w > 1.5f)) {
				for (int i = 0; i < supported.size(); i++) {
					if (supported.get(i).height == 720 && supported.get(i).width == 1280) {
						selectedPreviewSize = supported.get(i);
						break;
					}
				}
			}

			// Integer division, so a 1080×1920 display logs 1.
			Log.d("camdebug1", "D_RATIO " + display_h / display_w);




			if (selectedPreviewSize == null) {
				// With no match, the first size the camera lists is used.
				selectedPreviewSize = supported.get(0);
			}

			if (selectedPreviewSize == null) {
				mCamparam.setPreviewSize(320, 240);
			} else {
				mCamparam.setPreviewSize(selectedPreviewSize.width, selectedPreviewSize.height);
			}

			Log.d("camdebug1", "Width: " + mCamparam.getPreviewSize().width + " Height: " + mCamparam.getPreviewSize().height);
			Log.d("camdebug1", "OS: " + Build.VERSION.SDK_INT + " - Device Name: " + Build.MODEL + " - " + Build.MANUFACTURER + Build.PRODUCT);
		}
	}



	/**
	 * Stored in static fields, so the size is shared by every CameraView and read the next time
	 * initCamera opens the camera.
	 */
	public void setDisplaySize (int display_w, int display_h) {
		CameraView.display_w = display_w;
		CameraView.display_h = display_h;
	}


	/**
	 * Required by Camera.PictureCallback; the touch capture passes its own callback to takePicture
	 * instead of this one.
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		//nop
	}
}
