/*
 * Debug overlay view that marks twenty fixed points as circles, each filled or outlined according
 * to one bit of a detection result. setSquare stores the latest result and corner points. onDraw
 * runs whenever the view is redrawn, expands the result into per-point flags and draws the points
 * at four times their stored coordinates. drawPoint and drawFillPoint draw the same points onto a
 * 400 by 400 bitmap for an ImageView instead. setPoint must fill the point table before any
 * drawing, and the constructor calls it.
 */
package net.meltero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

public class DebugView extends View {
	/**
	 * Divisors for the marker coordinates; at 1.0 each point keeps its listed value, e.g. point 0
	 * stays (33.5, 33.1) and is drawn at (134, 132.4).
	 */
	static float kMarkerWidth = 1.0F;
	static float kMarkerHeight = 1.0F;
	PointF[] fGrainPositions;
	private int display_width;
	private int display_height;
	private float x1;
	private float y1;
	private float x2;
	private float y2;
	private float x3;
	private float y3;
	private float x4;
	private float y4;
	private int state;
	private int result;
	private int flag_detect = -1;

	private float preview_width;
	private float preview_height;

	private float space_x;
	private float space_y;
	/**
	 * Twenty flags, one per point, rebuilt from result on every onDraw; 0 draws an outline and 1 a
	 * filled circle.
	 */
	int[] list_fill_draw;

	public DebugView(Context context) {
		super(context);
		display_width = 1280;
		display_height = 720;

		setPoint();
		list_fill_draw = new int[20];

	}

	/**
	 * Copies the result, state and flag, and swaps axes: each x field takes the point's y and each
	 * y field takes its x. The preview box is 60% of the camera size and centred, so a 1280 by 720
	 * camera gives a 768 by 432 box with margins of 256 and 144.
	 */
	public void setSquare(ImageInfo imageinfo, int cam_width, int cam_height) {
		result = imageinfo.result;
		state = imageinfo.state;
		flag_detect = imageinfo.flag_detect;

		x1 = imageinfo.p1.y;
		y1 = imageinfo.p1.x;
		x2 = imageinfo.p2.y;
		y2 = imageinfo.p2.x;
		x3 = imageinfo.p3.y;
		y3 = imageinfo.p3.x;
		x4 = imageinfo.p4.y;
		y4 = imageinfo.p4.x;

		preview_width = (float) (cam_width * 0.6);
		preview_height = (float) (cam_height * 0.6);

		space_x = (cam_width - preview_width) / 2;
		space_y = (cam_height - preview_height) / 2;

	}

	public void drawPoint(ImageView imageview) {
		// Whatever the view shows, including a bitmap set by an earlier call, becomes the
		// backdrop. Scaling by 4 keeps every point inside the 400 pixel bitmap: the largest y,
		// 91.8, lands at 367.2 and reaches 382.2 with radius 15.
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		// Bitmapを保持するCanvasの生成
		Canvas canvas = new Canvas(bitmap);
		// imageViewの内容をcanvasに描画
		imageview.draw(canvas);
		// 適当に点を描画
		final Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.green));
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < 20; i++) {
			canvas.drawCircle(fGrainPositions[i].x * 4,
					fGrainPositions[i].y * 4, 15, paint);
		}
		// ImageViewにBitmapを設定

		imageview.setImageBitmap(bitmap);

	}

	/**
	 * fill_point_list needs at least 20 entries, with index i matching point i; 0 gives an outline
	 * and any other value a filled circle, drawn in the paint's default color.
	 */
	public void drawFillPoint(ImageView imageview, int[] fill_point_list) {
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		// Bitmapを保持するCanvasの生成
		Canvas canvas = new Canvas(bitmap);
		// imageViewの内容をcanvasに描画
		imageview.draw(canvas);
		// 適当に点を描画
		final Paint paint = new Paint();

		for (int i = 0; i < 20; i++) {
			if (fill_point_list[i] == 0) {
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(fGrainPositions[i].x * 4,
						fGrainPositions[i].y * 4, 15, paint);
			} else {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(fGrainPositions[i].x * 4,
						fGrainPositions[i].y * 4, 15, paint);

			}
		}

		// ImageViewにBitmapを設定

		imageview.setImageBitmap(bitmap);

	}

	/**
	 * Rebuilds the table on each call; the order of the entries fixes which bit of result maps to
	 * which point.
	 */
	public void setPoint() {
		// 　wineのマークの点を格納
		fGrainPositions = new PointF[20];
		fGrainPositions[0] = new PointF(33.50f / kMarkerWidth,
				33.10f / kMarkerHeight);
		fGrainPositions[1] = new PointF(44.80f / kMarkerWidth,
				38.30f / kMarkerHeight);
		fGrainPositions[2] = new PointF(23.50f / kMarkerWidth,
				38.60f / kMarkerHeight);
		fGrainPositions[3] = new PointF(57.10f / kMarkerWidth,
				45.60f / kMarkerHeight);
		fGrainPositions[4] = new PointF(35.80f / kMarkerWidth,
				47.20f / kMarkerHeight);
		fGrainPositions[5] = new PointF(25.00f / kMarkerWidth,
				48.30f / kMarkerHeight);
		fGrainPositions[6] = new PointF(46.60f / kMarkerWidth,
				51.40f / kMarkerHeight);
		fGrainPositions[7] = new PointF(56.30f / kMarkerWidth,
				58.60f / kMarkerHeight);
		fGrainPositions[8] = new PointF(19.00f / kMarkerWidth,
				57.40f / kMarkerHeight);
		fGrainPositions[9] = new PointF(39.00f / kMarkerWidth,
				59.30f / kMarkerHeight);
		fGrainPositions[10] = new PointF(28.90f / kMarkerWidth,
				59.50f / kMarkerHeight);
		fGrainPositions[11] = new PointF(47.20f / kMarkerWidth,
				63.60f / kMarkerHeight);
		fGrainPositions[12] = new PointF(22.90f / kMarkerWidth,
				67.50f / kMarkerHeight);
		fGrainPositions[13] = new PointF(31.90f / kMarkerWidth,
				69.50f / kMarkerHeight);
		fGrainPositions[14] = new PointF(55.00f / kMarkerWidth,
				70.90f / kMarkerHeight);
		fGrainPositions[15] = new PointF(43.40f / kMarkerWidth,
				73.00f / kMarkerHeight);
		fGrainPositions[16] = new PointF(26.20f / kMarkerWidth,
				77.40f / kMarkerHeight);
		fGrainPositions[17] = new PointF(33.80f / kMarkerWidth,
				81.30f / kMarkerHeight);
		fGrainPositions[18] = new PointF(49.60f / kMarkerWidth,
				82.50f / kMarkerHeight);
		fGrainPositions[19] = new PointF(41.70f / kMarkerWidth,
				91.80f / kMarkerHeight);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);
		// 線で描画
		final Paint paint_point = new Paint();
		paint_point.setColor(Color.RED);
		paint_point.setStrokeWidth(2);
		paint_point.setAntiAlias(true);
		// Text paint for the line showing result and flag_detect at (300, 200), in the same red as
		// the points.
		final Paint paint_string = new Paint();
		paint_string.setColor(Color.RED);
		paint_string.setTextSize(30);
		paint_string.setStrokeWidth(4);
		paint_string.setAntiAlias(true);
		// 状態やデバッグ情報を表示

		canvas.drawText(result + "  " + flag_detect, 300, 200, paint_string);

		// resultの2進数を右詰めで各点の塗りつぶしフラグに展開
		Arrays.fill(list_fill_draw, 0);
		// The array is cleared before this step because a smaller result writes fewer indices, and
		// flags left from an earlier frame would otherwise stay set.
		if (result > 0) {
			// Bits are laid out right-aligned, so the lowest bit goes to index 19; result 5
			// ("101") sets indices 17 and 19 to 1 and 18 to 0. Indices left of the string stay 0.
			// result must fit in 20 bits, or the index drops below 0. A result of 0 or less
			// leaves every entry 0.
			String binary_string = Integer.toBinaryString(result);

			for (int i = binary_string.length() - 1; i >= 0; i--) {
				// For a 20-bit result the first character lands at index 0; parseInt of a single
				// '0' or '1' gives the flag.
				list_fill_draw[19 - (binary_string.length() - 1) + i] = Integer
						.parseInt("" + binary_string.charAt(i));
			}

		}

		if (list_fill_draw != null) {
			for (int i = 0; i < list_fill_draw.length; i++) {
				if (list_fill_draw[i] == 0) {
					paint_point.setStyle(Paint.Style.STROKE);
					canvas.drawCircle(fGrainPositions[i].x * 4,
							fGrainPositions[i].y * 4, 15, paint_point);
				} else {
					paint_point.setStyle(Paint.Style.FILL);
					canvas.drawCircle(fGrainPositions[i].x * 4,
							fGrainPositions[i].y * 4, 15, paint_point);

				}

			}
		}

	}

}
