/*
 * Draws the four corners found by ImageInfo as a closed outline over the camera preview. setSquare
 * copies the status and corners, scales them to screen pixels and shifts them by size tier. onDraw
 * then joins p1 to p4 and back with x and y swapped, turning image coordinates a quarter turn onto
 * the screen. The status decides the colour and whether the outline is visible.
 */
package net.meltero;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class OverlayView extends View {

    /**
     * Corner positions in screen pixels after setSquare, plus the drawn area's size and its offset
     * inside the screen.
     */
    private float x1, y1, x2, y2, x3, y3, x4, y4, preview_width, preview_height, space_x, space_y;
    /**
     * Status copied from ImageInfo.state. It starts at 0, so nothing visible is drawn before the
     * first setSquare.
     */
    private int state;

    public OverlayView(Context context) {
        super(context);
    }

    /**
     * scale turns image coordinates into screen pixels. The x offsets and halving below depend on
     * the size tier set in ImageInfo: tier 3 subtracts a fixed 25, while tier 0 subtracts 25 * scale.
     */
    public void setSquare(ImageInfo imageInfo, int screen_width, int screen_height, float scale) {
        Log.d("devlog", "Ratio: " + scale);
        // Only stores values; the view shows them on its next draw, so the caller has to trigger
        // one, for example with invalidate().
        state = imageInfo.state;
        x1 = imageInfo.p1.x * scale;
        y1 = imageInfo.p1.y * scale;

        x2 = imageInfo.p2.x * scale;
        y2 = imageInfo.p2.y * scale;

        x3 = imageInfo.p3.x * scale;
        y3 = imageInfo.p3.y * scale;

        x4 = imageInfo.p4.x * scale;
        y4 = imageInfo.p4.y * scale;

        if (imageInfo.typeCameraSize == 3) {
            // Tiers 3 and 0 use a centred area 60% of the screen. On a 1080x1920 screen that area
            // is 648x1152 with offsets (216, 384). A corner (100, 200) at scale 2 becomes x 175, y
            // 400 here, and onDraw places it at (464, 559).
            preview_width = (float) (screen_width * 0.6);
            preview_height = (float) (screen_height * 0.6);
            space_x = (screen_width - preview_width) / 2;
            space_y = (screen_height - preview_height) / 2;

            x1 = x1 - 25;
            x2 = x2 - 25;
            x3 = x3 - 25;
            x4 = x4 - 25;
        } else if (imageInfo.typeCameraSize == 0) {
            preview_width = (float) (screen_width * 0.6);
            preview_height = (float) (screen_height * 0.6);
            space_x = (screen_width - preview_width) / 2;
            space_y = (screen_height - preview_height) / 2;
            x1 = x1 - 25 * scale;
            x2 = x2 - 25 * scale;
            x3 = x3 - 25 * scale;
            x4 = x4 - 25 * scale;
        } else if (imageInfo.typeCameraSize == 1) {
            preview_width = screen_width;
            preview_height = screen_height;
            // preview_width equals screen_width here, so both offsets are 0.
            space_x = (preview_width - screen_width) / 2;
            space_y = (preview_height - screen_height) / 2;
            x1 = x1 - 15;
            x2 = x2 - 20;
            x3 = x3 - 20;
            x4 = x4 - 15;
        } else {
            preview_width = screen_width;
            preview_height = screen_height;
            space_x = 0;
            space_y = 0;
            // Tier 2 halves the scaled coordinates before shifting them.
            x1 = x1 / 2 - 10;
            y1 = y1 / 2;
            x2 = x2 / 2 - 15;
            y2 = y2 / 2;
            x3 = x3 / 2 - 15;
            y3 = y3 / 2;
            x4 = x4 / 2 - 10;
            y4 = y4 / 2;
        }
        Log.d("devlog", "Draw: " + x1 + " " + y1 + " - " + x2 + " " + y2 + " - " + x3 + " " + y3 + " - " + x4 + " " + y4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        Paint mLine = new Paint();
        mLine.setStrokeWidth(2);
        mLine.setAntiAlias(true);
        mLine.setColor(Color.RED);

        // setAlpha after setColor decides opacity. States 0 and 1 draw fully transparent lines,
        // state 2 opaque red, and state 3 or any other value opaque yellow.
        if (state == ImageInfo.ERROR_CODE_0) {
            mLine.setColor(Color.YELLOW);
            mLine.setAlpha(0);
        } else if (state == ImageInfo.ERROR_CODE_1) {
            mLine.setColor(Color.GREEN);
            mLine.setAlpha(0);
        } else if (state == ImageInfo.ERROR_CODE_2) {
            mLine.setColor(Color.RED);
            mLine.setAlpha(255);
        } else if (state == ImageInfo.ERROR_CODE_3) {
            mLine.setColor(Color.YELLOW);
            mLine.setAlpha(255);
        } else {
            mLine.setColor(Color.YELLOW);
            mLine.setAlpha(255);

        }
        // An image corner (x, y) is drawn at screen point (preview_width - y + space_x, x +
        // space_y).
        canvas.drawLine(preview_width - y1 + space_x, x1 + space_y, preview_width - y2 + space_x, space_y + x2, mLine);
        canvas.drawLine(preview_width - y2 + space_x, x2 + space_y, preview_width - y3 + space_x, space_y + x3, mLine);
        canvas.drawLine(preview_width - y3 + space_x, x3 + space_y, preview_width - y4 + space_x, space_y + x4, mLine);
        canvas.drawLine(preview_width - y4 + space_x, x4 + space_y, preview_width - y1 + space_x, space_y + x1, mLine);

    }
}
