/*
 * Reports on every measure pass whether the soft keyboard appears to be shown, then measures as a
 * normal LinearLayout. It compares the height offered to the layout with the screen height minus
 * the status bar. A listener set through setListener receives the result; with none set the check
 * still runs but nothing is reported.
 */
package net.meltero;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

//*****************************************
//
//マージン設定を取得（ソフトキーボードの表示・非表示でサイズ変化する項目用）
//
//*****************************************
public class DetectableSoftKeyLayout extends LinearLayout
{
   
    public DetectableSoftKeyLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    
    //*****************************************
    //
    //構造
    //
    //*****************************************
    public interface OnSoftKeyShownListener
    {
        public void onSoftKeyShown(boolean isSoftKeyShown);
    }
    
    
    
    //*****************************************
    //
    //定義
    //
    //*****************************************
    private OnSoftKeyShownListener listener;
   
    
    
    //*****************************************
    //
    //リスナーセット
    //
    //*****************************************
    public void setListener(OnSoftKeyShownListener listener)
    {
        this.listener = listener;
    }
   

    
    //*****************************************
    //
    //画面の高さと表示領域の差からソフトキーボードの表示を判定
    //
    //*****************************************
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The view must be created with an Activity as its context, or this cast throws.
        final Activity activity  = (Activity) getContext();
        final Rect rect          = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        final int statusBarHeight      = rect.top;
        final int screenHeight    = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920 screen, a 72 status bar and 1000 offered give 848, reported as shown;
        // 1848 offered gives 0, reported as hidden. The listener may receive the same value many
        // times.
        final int diff            = (screenHeight-statusBarHeight - proposedheight);

        if (listener != null) { listener.onSoftKeyShown(diff > 100); } // ignoring soft buttons on bottom
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
