/*
 * Draws a paging indicator over a horizontal RecyclerView. Line segments, one per item up to
 * visibleCount, are centered across the list at 61.5% of its height. The segment of the first
 * visible item is drawn in a highlight color. While scrolling, the highlight splits between the
 * current and next segment in proportion to how far the first visible child has moved off, eased
 * by an accelerate-decelerate curve. Sizes and colors are read once in the constructor, and the
 * layout manager must be a LinearLayoutManager.
 */
package app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;
import app.resources.ResourceUtils;

public class IndicatorDecoration extends RecyclerView.ItemDecoration {

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint = new Paint();

    public IndicatorDecoration(Context context, int visibleCount) {
        float defaultDotWidth = ResourceUtils.getDimensionCompat(R.dimen.dim_default_frame_width, context);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(defaultDotWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Segment length is 16.8% of the screen width, e.g. 1080 px gives 181 (181.44 truncated).
        itemWidth = (int)((double)metrics.widthPixels*0.168);
        itemMargin = (int)ResourceUtils.getDimensionCompat(R.dimen.dim_margin_small, context);
        this.visibleCount = visibleCount;
        highlightColor = ResourceUtils.getColorCompat(R.color.color_featured_indicator_highlight_color2, context);
        defaultColor = ResourceUtils.getColorCompat(R.color.color_featured_indicator_color2, context);
    }

    /**
     * Adds no item offsets, so the indicator is painted over the items without changing layout.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    private float itemWidth;
    private float itemMargin;
    private int visibleCount;
    private int highlightColor, defaultColor;

    /**
     * With offset 0 the whole segment at pos is highlighted. Otherwise the tail of the current
     * segment, from offset*itemWidth to its end, is highlighted, and the head of the next one up
     * to offset*itemWidth. For example, x 220.5, step 189, itemWidth 181, pos 1 and offset 0.5
     * give 500 to 590.5 and 598.5 to 689.
     */
    private void drawHighlight(Canvas c, float x, final float y, int pos, float offset, int count){
        paint.setColor(highlightColor);
        final float step = itemWidth+itemMargin;
        if(offset == 0f){
            final float p0 = x+step*pos;
            final float p1 = p0+itemWidth;
            c.drawLine(p0, y, p1, y, paint);
        } else {
            final float p0 = x+pos*step;
            final float p1 = p0+(offset*itemWidth);
            final float p2 = p0+itemWidth;
            c.drawLine(p1, y, p2, y, paint);
            float p3 = x;
            // When pos is the last segment, the growing part wraps to the first segment at x.
            if(pos<count-1){
                p3 = x+pos*step+step;
            }
            final float p4 = p3+(offset*itemWidth);
            c.drawLine(p3, y, p4, y, paint);
        }
    }

    /**
     * Paints count segments of itemWidth, each starting itemMargin after the previous one ends, in
     * the default color.
     */
    private void drawTrack(Canvas c, float x, final float y, int count){
        paint.setColor(defaultColor);
        final float step = itemWidth+itemMargin;
        for(int i=0; i<count; i++){
            final float p0 = x;
            final float p1 = p0+itemWidth;
            c.drawLine(p0, y, p1, y, paint);
            x+=step;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getAdapter().getItemCount();
        count = Math.min(count, visibleCount);
        // Total width of the row, centered in the parent. For example, 3 segments of 181 with
        // margin 8 take 559, so in a 1000 px list x = 220.5.
        float x = (itemWidth*count)+(Math.max(0, count-1)*itemMargin);
        x = (parent.getWidth() - x)/2.0f;
        double parentHeightDouble = (double)parent.getHeight();
        final float y = (float)(parentHeightDouble*0.615);
        drawTrack(c, x, y, count);
        LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
        final int activePosition = layoutManager.findFirstVisibleItemPosition();
        if(activePosition == RecyclerView.NO_POSITION){
            return;
        }
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        // Fraction of the first visible child scrolled past the left edge. For example, left -270
        // with width 1080 gives 0.25 before easing.
        float offset = (float)(left*-1)/width;
        offset = interpolator.getInterpolation(offset);
        // Wraps positions beyond the drawn segment count back onto them.
        int pos = activePosition%count;
        drawHighlight(c, x, y, pos, offset, count);
    }
}
