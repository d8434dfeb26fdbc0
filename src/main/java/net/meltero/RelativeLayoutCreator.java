/*
 * Builds RelativeLayout parameters whose size and top-left margins are fractions of the screen
 * size, each cast down to whole pixels.
 */
package net.meltero;

import android.widget.RelativeLayout;

public class RelativeLayoutCreator {
    public static RelativeLayout.LayoutParams create(double leftMarginRatio,
                                                     double topMarginRatio,
                                                     double widthRatio,
                                                     double heightRatio,
                                                     int screenWidth,
                                                     int screenHeight) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (screenWidth * widthRatio),
                (int) (screenHeight * heightRatio)
        );
        // For example, a left ratio of 0.1 on a 1080-wide screen gives a 108-pixel margin; the
        // right and bottom margins are always 0.
        params.setMargins((int) (screenWidth * leftMarginRatio), (int) (screenHeight * topMarginRatio), 0, 0);
        return params;
    }
}
