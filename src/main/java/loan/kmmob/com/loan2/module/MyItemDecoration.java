/*
 * Reserves LINE pixels below each row and paints a grey rectangle in that gap, from the parent's
 * left padding to its width minus the right padding.
 */
package loan.kmmob.com.loan2.module;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line under each row.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The line height is in raw pixels, not dp.
     */
    static final int LINE = 2;
    Paint paint = new Paint();

    public MyItemDecoration() {
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so consecutive rows are pushed apart by LINE pixels.
        outRect.set(0, 0, 0, LINE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn. onDraw paints beneath the rows, so the line shows only
        // in the reserved gap.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + LINE, paint);
        }
    }
}
