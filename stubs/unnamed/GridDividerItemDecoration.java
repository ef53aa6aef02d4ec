// Stand-in for a grid divider decoration (androidx's DividerItemDecoration draws list dividers only):
// in a GridLayoutManager list it draws the divider drawable between columns and under each row.
// The orientation is the list's (1 = vertical), as for DividerItemDecoration.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable divider;

    public GridDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * Every cell but the last of its row (column, for a horizontal grid) leaves room on its far side;
     * every cell leaves room below (to its right, for a horizontal grid). A line drawable with no
     * width of its own is as thick across as down.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        boolean lastInLine = position != RecyclerView.NO_POSITION && (position + 1) % getSpanCount(parent) == 0;
        int height = Math.max(divider.getIntrinsicHeight(), 0);
        int width = divider.getIntrinsicWidth() > 0 ? divider.getIntrinsicWidth() : height;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, lastInLine ? 0 : width, height);
        } else {
            outRect.set(0, 0, width, lastInLine ? 0 : height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int right = bounds.right + Math.round(child.getTranslationX());
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            int height = Math.max(divider.getIntrinsicHeight(), 0);
            int width = divider.getIntrinsicWidth() > 0 ? divider.getIntrinsicWidth() : height;
            divider.setBounds(bounds.left, bottom - height, right, bottom);
            divider.draw(c);
            divider.setBounds(right - width, bounds.top, right, bottom - height);
            divider.draw(c);
        }
    }
}
