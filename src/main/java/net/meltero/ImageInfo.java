/*
 * Converts camera preview frames or taken pictures into a BGRA image, hands it to native code, and
 * keeps what that code returns: a value, a status and four corner points for the UI to draw.
 * initMat has to run first. It allocates the working mats from the CameraView preview size and
 * passes two bundled images to trainImage. Then setRawData or setRowDataFromPicture fills mRgb and
 * sets mWidth, mHeight and typeCameraSize. After that, analyzeImage rotates mRgb into frame, runs
 * processImage and unpacks its int array into result, state, p1 to p4 and flag_detect.
 */
package net.meltero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ImageInfo {
    public Context mContext;

    /**
     * Status from results[1], or 1 when the native reading fails. OverlayView picks its line
     * colour from it, and states 0 and 1 give an invisible outline.
     */
    public int state;
    /**
     * Value from results[0], or -1 after a failed reading. mergeImagePNG shows its low bits as 20
     * dots.
     */
    public int result;
    public boolean locked;
    public boolean saved;

    /**
     * Corners read from results[2] to results[9] as x,y pairs. OverlayView joins them in the order
     * p1, p2, p3, p4 and back to p1. They keep their last values when a reading fails.
     */
    public Point p1;
    public Point p2;
    public Point p3;
    public Point p4;
    /**
     * Receives results[10] and onward, starting at index 0, so it needs room for results.length -
     * 10 entries.
     */
    public int[] list_draw_debug;
    /**
     * Dot centres for mergeImagePNG, filled by setPoint.
     */
    PointF[] fGrainPositions;

    /**
     * Divisors applied to every setPoint coordinate. At 1.0, the coordinates are used as written.
     */
    static float kMarkerWidth = 1.0F;
    static float kMarkerHeight = 1.0F;


    //camera's size
    public int mWidth;
    public int mHeight;
    /**
     * Size tier of the last processed image: 3 for a source width of 1920 or more, 0 for 960 to
     * 1919, 1 for 481 to 959, and 2 for 480 or less. OverlayView picks its offsets by this tier.
     */
    public int typeCameraSize = -1;
    /**
     * results[10] from the last successful reading; -1 until then.
     */
    public int flag_detect = -1;

    private static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
    private static final String FILE_BASE_NAME = SDCARD_PATH + "meltero";
    private static final int MAX_IMAGE_NUM = 10;
    private int mImageNum = 0;

    private long textSavePassTime;

    /**
     * mYuv takes the raw NV21 bytes, and mRgb the BGRA image to analyse. mMatTemp holds the
     * full-size BGRA conversion, mMatTemp1 a cropped view into it, and frame the image rotateImage
     * writes and processImage reads.
     */
    Mat mYuv;
    Mat mRgb;
    Mat mat_img_1;
    Mat mat_img_2;
    Mat mMatTemp, mMatTemp1;
    Mat frame;
    /**
     * Last array returned by processImage, or null after a failed reading.
     */
    int[] results;


    public static final int ERROR_CODE_0 = 0;
    public static final int ERROR_CODE_1 = 1;
    public static final int ERROR_CODE_2 = 2;
    public static final int ERROR_CODE_3 = 3;
    public static final int ERROR_CODE_4 = 4;
    public static final int ERROR_CODE_5 = 5;
    public static final int ERROR_CODE_6 = 6;
    public static final int ERROR_CODE_7 = 7;
    public static final int ERROR_CODE_8 = 8;
    public static final int ERROR_CODE_9 = 9;
    public static final int ERROR_CODE_10 = 10;
    public static final int ERROR_CODE_11 = 11;

    /**
     * Counts detectWithAnlab calls across all instances; in this class it only feeds the log.
     */
    public static int countDetect = 0;

    /**
     * Loads the native libraries before anything else. The mats are not created here, so initMat
     * must run before any frame is set.
     */
    public ImageInfo(Context context) {
        initialize();
        locked = false;
        saved = false;
        p1 = new Point(0, 0);
        p2 = new Point(0, 0);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        list_draw_debug = new int[20];
        mContext = context;
    }

    // initialize opencv
    public void initialize() {
        // Load native library
        System.loadLibrary("opencv_java3");
        // Native methods of this class are resolved from the libraries loaded here; calling one
        // before the load throws UnsatisfiedLinkError.
        System.loadLibrary("analyzeImage");
    }

    /**
     * Must run after the CameraView preview size is known, because every buffer is sized from it.
     */
    public void initMat() {
        try {
            //acess in color image
            mat_img_1 = Utils.loadResource(mContext, R.drawable.train_1_1);
            mat_img_2 = Utils.loadResource(mContext, R.drawable.train_7_1);
            frame = new Mat();
            // An NV21 frame has a full-height Y plane plus an interleaved VU plane at half height.
            // So a 1280x720 preview needs 720 + 360 = 1080 rows of 1280 bytes.
            mYuv = new Mat(CameraView.preview_height + CameraView.preview_height / 2, CameraView.preview_width, CvType.CV_8UC1);
            // mRgb and mMatTemp start with this shape, but cvtColor and resize reallocate their
            // output to the size they produce.
            mRgb = new Mat(CameraView.preview_height + CameraView.preview_height / 2, CameraView.preview_width, CvType.CV_8UC4);
            mMatTemp = new Mat(CameraView.preview_height + CameraView.preview_height / 2, CameraView.preview_width, CvType.CV_8UC4);
            // Same thresholds as setRawData, so typeCameraSize holds a tier before the first frame
            // arrives.
            if (CameraView.preview_width >= 1920) {
                typeCameraSize = 3;
            } else if (CameraView.preview_width < 1920 && CameraView.preview_width >= 960) {
                typeCameraSize = 0;
            } else if (CameraView.preview_width > 480 && CameraView.preview_width < 960) {
                typeCameraSize = 1;
            } else {
                typeCameraSize = 2;
            }
            trainImage(mat_img_1.getNativeObjAddr(), mat_img_2.getNativeObjAddr());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires initMat to have run and yuv to be one NV21 frame the size of mYuv. rowStride is not
     * read. On return, mWidth and mHeight describe mRgb, the image processed next.
     */
    public void setRawData(byte[] yuv, int src_width, int src_height, int rowStride, int cropWidth, int cropHeight) {
        Log.d("ImageInfo", "setRowData()");
        // Provisional size; every branch below replaces it with the size of mRgb.
        mWidth = cropWidth;
        mHeight = cropHeight;

        long start = System.currentTimeMillis();
        //Set data to mat
        mYuv.put(0, 0, yuv);
        Log.d("ImageInfo", "setRowData() 1");

        // Tiers 3 and 0 crop the centre and then halve it; tier 1 halves the whole frame; tier 2
        // keeps it as is. For example, a 1920x1080 source with a 1280x720 crop is cut at (320,
        // 180) and becomes a 640x360 mRgb. A crop width of 1281 would give an x offset of (639 -
        // 1) / 2 = 319.
        if (src_width >= 1920) {

            // centered crop, offsets rounded down to even values
            Rect roi = new Rect((src_width - cropWidth - ((src_width - cropWidth) % 2)) / 2, (src_height - cropHeight - ((src_height - cropHeight) % 2)) / 2, cropWidth, cropHeight);

            Imgproc.cvtColor(mYuv, mMatTemp, Imgproc.COLOR_YUV2BGRA_NV21, 4);
            Log.d("ImageInfo", "setRowData() 2");

            // A view sharing mMatTemp's pixels, not a copy. The region must lie inside the frame,
            // so the crop may not exceed the source size.
            mMatTemp1 = new Mat(mMatTemp, roi);
            Log.d("ImageInfo", "setRowData() 3");

            Size sz = new Size(cropWidth / 2, cropHeight / 2);
            // The explicit size sz decides the output; OpenCV reads the 0.5 factors only when the
            // size is zero.
            Imgproc.resize(mMatTemp1, mRgb, sz, 0.5, 0.5, Imgproc.INTER_LINEAR);
            Log.d("ImageInfo", "setRowData() 4");

            mWidth = cropWidth / 2;
            mHeight = cropHeight / 2;

            typeCameraSize = 3;

        } else if (src_width < 1920 && src_width >= 960) {

            Rect roi = new Rect((src_width - cropWidth - ((src_width - cropWidth) % 2)) / 2, (src_height - cropHeight - ((src_height - cropHeight) % 2)) / 2, cropWidth, cropHeight);

            Imgproc.cvtColor(mYuv, mMatTemp, Imgproc.COLOR_YUV2BGRA_NV21, 4);
            Log.d("ImageInfo", "setRowData() 2");

            mMatTemp1 = new Mat(mMatTemp, roi);
            Log.d("ImageInfo", "setRowData() 3");

            Size sz = new Size(cropWidth / 2, cropHeight / 2);
            Imgproc.resize(mMatTemp1, mRgb, sz, 0.5, 0.5, Imgproc.INTER_LINEAR);
            Log.d("ImageInfo", "setRowData() 4");

            mWidth = cropWidth / 2;
            mHeight = cropHeight / 2;

            typeCameraSize = 0;

        } else if (src_width > 480 && src_width < 960) {
            // No crop in this tier: the whole converted frame is halved, so 640x480 becomes
            // 320x240.
            Imgproc.cvtColor(mYuv, mMatTemp, Imgproc.COLOR_YUV2BGRA_NV21, 4);
            Size sz = new Size(src_width / 2, src_height / 2);
            Imgproc.resize(mMatTemp, mRgb, sz, 0.5, 0.5, Imgproc.INTER_LINEAR);

            mWidth = src_width / 2;
            mHeight = src_height / 2;

            typeCameraSize = 1;

        } else {
            // Converts straight into mRgb at full size, skipping mMatTemp.
            Imgproc.cvtColor(mYuv, mRgb, Imgproc.COLOR_YUV2BGRA_NV21, 4);

            mWidth = src_width;
            mHeight = src_height;

            typeCameraSize = 2;
        }
        Log.d("ImageInfo", "setRowData() 5");

        long end = System.currentTimeMillis();
        long used_time = end - start;
        Log.d("getColorData()", "経過時間：" + used_time + "ミリ秒");
    }

    /**
     * The picture counterpart of setRawData: data holds the taken picture's ARGB pixels, width
     * of them to a row; rowStride is not read. The picture is cut and scaled by the same size tiers
     * as a preview frame.
     */
    public void setRowDataFromPicture(int[] data, final int width, final int height, final int rowStride, final int cropWidth, final int cropHeight) {
        // An ARGB int lies in memory as B, G, R, A bytes, the BGRA order of mRgb.
        byte[] bgra = new byte[data.length * 4];
        ByteBuffer.wrap(bgra).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(data);
        // Each row is read as width pixels with no padding.
        Mat picture = new Mat(height, width, CvType.CV_8UC4);
        picture.put(0, 0, bgra);

        // For example, a 4000x3000 picture with a 2000x1500 crop is cut at (1000, 750) and scaled
        // to 1000x750, tier 3.
        if (width >= 960) {
            Rect roi = new Rect((width - cropWidth - ((width - cropWidth) % 2)) / 2, (height - cropHeight - ((height - cropHeight) % 2)) / 2, cropWidth, cropHeight);
            picture = new Mat(picture, roi);
            mWidth = cropWidth / 2;
            mHeight = cropHeight / 2;
            typeCameraSize = (width >= 1920) ? 3 : 0;
        } else if (width > 480) {
            mWidth = width / 2;
            mHeight = height / 2;
            typeCameraSize = 1;
        } else {
            mWidth = width;
            mHeight = height;
            typeCameraSize = 2;
        }
        // Scales to mWidth x mHeight: half the crop, half the picture, or unchanged size for the
        // smallest tier.
        Imgproc.resize(picture, mRgb, new Size(mWidth, mHeight), 0, 0, Imgproc.INTER_LINEAR);
    }

    /**
     * Needs mRgb, mWidth and mHeight from setRawData or setRowDataFromPicture. On success it reads
     * [0] as result, [1] as state, [2] to [9] as the corner pairs and [10] as flag_detect, so the
     * array must hold at least 11 entries.
     */
    public void analyzeImage() {
        Log.d("ImageInfo", "analyzeImage()");
        long start = System.currentTimeMillis();
        // The stride is the width times 4 because mRgb holds 4 bytes per BGRA pixel.
        results = detectWithAnlab(mWidth, mHeight, mWidth * 4);
        if (results == null) {
            // the native reading failed: no mark found (state 1)
            result = -1;
            state = 1;
            return;
        }
        Runtime runtime = Runtime.getRuntime(); // インスタンス取得
        Log.v("Runtime1", "3 freeMemory[KB] = " + (int) (runtime.freeMemory() / 1024));
        // Copies results[10] and onward into list_draw_debug from index 0; a 30-entry array fills
        // all 20 slots.
        for (int i = 0; i < results.length; i++) {
            if (i >= 10) {
                list_draw_debug[i - 10] = results[i];
            }
        }
        result = results[0];
        state = results[1];
        p1.x = results[2];
        p1.y = results[3];
        p2.x = results[4];
        p2.y = results[5];
        p3.x = results[6];
        p3.y = results[7];
        p4.x = results[8];
        p4.y = results[9];
        flag_detect = results[10];
        if (result > 0) {
            Log.d("devlog", "Result: " + result + " " + results[1] + "  " + results[2] + "  " + results[3] + "  " + results[4] + "  " + results[5] + "  " + results[6] + "  " + results[7] + "  " + results[8] + "  " + results[9] + "  " + results[10]);
        }

        // Saves the rotated frame that processImage read, not mRgb.
        if (CameraActivity.isCheckSaveImage) {
            Bitmap mBitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(frame, mBitmap);
            saveImageBitmap(mBitmap);
            Log.d("devlog2", "Size" + mBitmap.getWidth() + " " + mBitmap.getHeight());
        }
        Log.v("Runtime1", "4 freeMemory[KB] = " + (int) (runtime.freeMemory() / 1024));
        long end = System.currentTimeMillis();
        long used_time = end - start;
        Log.d("ImageInfo", "経過時間:" + used_time + "ミリ秒");

    }

    /**
     * The three arguments are not read. It rotates mRgb by 90 into frame and returns
     * processImage's array, or null if either step throws an Exception.
     */
    public int[] detectWithAnlab(int skewWidth, int skewHeight, int rowStride) {
        try {
            countDetect = countDetect + 1;
            Log.d("devlog", "Start Process Image Anlab: " + countDetect);
            // rotate image by 90 degrees into frame
            rotateImage(mRgb.getNativeObjAddr(), frame.getNativeObjAddr(), 90);
            Log.d("devlog", "End Process Image Anlab " + frame.rows() + " " + frame.cols());
            return processImage(frame.getNativeObjAddr());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public native void trainImage(long image1, long image2);

    public native int[] processImage(long frame);

    public native void rotateImage(long image1, long image2, int alpha);

    /**
     * Output is mHeight wide and mWidth high, turned by alpha degrees about (mHeight / 2, mWidth /
     * 2). Destination pixels outside the warped image keep their old values. For example, a
     * 640x360 mRgb gives a 360x640 output and a centre of (180, 320).
     */
    public void rotateMat(Mat mat_src, Mat mat_dst, int alpha) {
        Size size = new Size(mHeight, mWidth);
        Imgproc.warpAffine(mat_src, mat_dst, Imgproc.getRotationMatrix2D(new org.opencv.core.Point(mHeight * 0.5, mWidth * 0.5), alpha, 1.0), size, Imgproc.INTER_LINEAR, Core.BORDER_TRANSPARENT, new Scalar(0.0));
    }

    public native int[] anlyzeImage(int[] raw, final int boundX, final int boundY, final int boundWidth);

    public void checkContentOfRawData() {

    }

    public void saveColorData() {

    }

    public native void getColorData(int[] colordata, byte[] yuv, int width, int height, int start_x, int start_y, int end_x);

    public native void check(int[] colordata, int width, int height);

    public void saveImageAsPng()
            throws Exception {

    }


    // Save image
    public String saveImageBitmap(Bitmap mBitmap) {
        // Writes a full-quality PNG named img_ plus the current milliseconds into MelteroAnlab on
        // external storage, creating the folder first. Returns the file's absolute path, or "" if
        // the folder can't be made or writing fails with an IOException.
        try {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelteroAnlab/";
            File dir = new File(dirPath);
            boolean success = true;
            if (!dir.isDirectory() || !dir.exists()) {
                success = dir.mkdirs();
            }
            if (success) {
                String fileName = "img_" + String.valueOf(System.currentTimeMillis()) + ".png";
                File mFile = new File(dirPath, fileName);
                FileOutputStream mFileOutputStream = new FileOutputStream(mFile);
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, mFileOutputStream);
                mFileOutputStream.flush();
                mFileOutputStream.close();
                return mFile.getAbsolutePath();
            } else {
                return "";
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same steps as saveImageBitmap, but the file name starts with img1_.
     */
    public String saveImageBitmap1(Bitmap mBitmap) {
        try {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelteroAnlab/";
            File dir = new File(dirPath);
            boolean success = true;
            if (!dir.isDirectory() || !dir.exists()) {
                success = dir.mkdirs();
            }
            if (success) {
                String fileName = "img1_" + String.valueOf(System.currentTimeMillis()) + ".png";
                File mFile = new File(dirPath, fileName);
                FileOutputStream mFileOutputStream = new FileOutputStream(mFile);
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, mFileOutputStream);
                mFileOutputStream.flush();
                mFileOutputStream.close();
                return mFile.getAbsolutePath();
            } else {
                return "";
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Draws onto mBitmap itself and returns it, so the bitmap must be mutable. Text and dot states
     * come from imageInfo, while the dot centres come from this object's setPoint.
     */
    public Bitmap mergeImagePNG(Bitmap mBitmap, ImageInfo imageInfo) {
        Canvas cs = new Canvas(mBitmap);
        Log.v("CameraCaptureActivity", "Width : " + mBitmap.getWidth() + " Height : " + mBitmap.getHeight());
        Paint redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setStrokeWidth(1);
        redPaint.setAntiAlias(true);
        Paint redPaint2 = new Paint();
        redPaint2.setColor(Color.RED);
        redPaint2.setTextSize(15);
        redPaint2.setStrokeWidth(2);
        redPaint2.setAntiAlias(true);

        // Writes result and flag_detect, separated by spaces, with the text baseline at (20, 20).
        cs.drawText(String.valueOf(imageInfo.result + "  " + imageInfo.flag_detect), 20, 20, redPaint2);
        int[] grainState = new int[20];
        setPoint();
        // result bits, right-aligned into the 20 grain slots
        int code = imageInfo.result;
        if (code > 0) {
            String bits = Integer.toBinaryString(code);
            for (int j = bits.length() - 1; j >= 0; j--) {
                grainState[19 - (bits.length() - 1) + j] = Integer.parseInt("" + bits.charAt(j));
            }

        }
        // A 0 slot draws an outline of radius 4; a 1 slot draws a filled dot of the same size.
        for (int i = 0; i < 20; i++) {
            if (grainState[i] == 0) {
                redPaint.setStyle(Paint.Style.STROKE);
                cs.drawCircle(fGrainPositions[i].x, fGrainPositions[i].y, 4, redPaint);
            } else {
                redPaint.setStyle(Paint.Style.FILL);
                cs.drawCircle(fGrainPositions[i].x, fGrainPositions[i].y, 4, redPaint);
            }
        }
        return mBitmap;
    }

    /**
     * Rebuilds all 20 centres on each call; with both divisors at 1.0, each centre is its listed
     * value in bitmap pixels.
     */
    public void setPoint() {
        fGrainPositions = new PointF[20];
        fGrainPositions[0] = new PointF(33.5f / kMarkerWidth, 33.1f / kMarkerHeight);
        fGrainPositions[1] = new PointF(44.8f / kMarkerWidth, 38.3f / kMarkerHeight);
        fGrainPositions[2] = new PointF(23.5f / kMarkerWidth, 38.6f / kMarkerHeight);
        fGrainPositions[3] = new PointF(57.1f / kMarkerWidth, 45.6f / kMarkerHeight);
        fGrainPositions[4] = new PointF(35.8f / kMarkerWidth, 47.2f / kMarkerHeight);
        fGrainPositions[5] = new PointF(25.0f / kMarkerWidth, 48.3f / kMarkerHeight);
        fGrainPositions[6] = new PointF(46.6f / kMarkerWidth, 51.4f / kMarkerHeight);
        fGrainPositions[7] = new PointF(56.3f / kMarkerWidth, 58.6f / kMarkerHeight);
        fGrainPositions[8] = new PointF(19.0f / kMarkerWidth, 57.4f / kMarkerHeight);
        fGrainPositions[9] = new PointF(39.0f / kMarkerWidth, 59.3f / kMarkerHeight);
        fGrainPositions[10] = new PointF(28.9f / kMarkerWidth, 59.5f / kMarkerHeight);
        fGrainPositions[11] = new PointF(47.2f / kMarkerWidth, 63.6f / kMarkerHeight);
        fGrainPositions[12] = new PointF(22.9f / kMarkerWidth, 67.5f / kMarkerHeight);
        fGrainPositions[13] = new PointF(31.9f / kMarkerWidth, 69.5f / kMarkerHeight);
        fGrainPositions[14] = new PointF(55.0f / kMarkerWidth, 70.9f / kMarkerHeight);
        fGrainPositions[15] = new PointF(43.4f / kMarkerWidth, 73.0f / kMarkerHeight);
        fGrainPositions[16] = new PointF(26.2f / kMarkerWidth, 77.4f / kMarkerHeight);
        fGrainPositions[17] = new PointF(33.8f / kMarkerWidth, 81.3f / kMarkerHeight);
        fGrainPositions[18] = new PointF(49.6f / kMarkerWidth, 82.5f / kMarkerHeight);
        fGrainPositions[19] = new PointF(41.7f / kMarkerWidth, 91.8f / kMarkerHeight);
    }
}
