/*
 * Swipe-to-left helper for a RecyclerView. It blocks swiping on listed adapter positions. While a
 * row is swiped, it paints a colored band behind the row with a right-aligned text hint. The
 * constructor sets up the paint, the sizes in pixels and the measured text size once. onChildDraw
 * uses them on every frame before the default translation from ItemTouchHelper. Subclasses still
 * have to handle onSwiped.
 */
package app.ui.sheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.R;

import java.util.List;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeHintCallback extends ItemTouchHelper.SimpleCallback {
    public final Context context;
    public final String message;
    /**
     * Adapter positions that may not be swiped. The list is read on every getMovementFlags call,
     * so changes to it take effect on the next touch.
     */
    public final List<Integer> swipeDeniedPositions;
    public final ColorDrawable background;
    public final Paint textPaint;
    /**
     * Measured pixel bounds of message, computed once in the constructor and used to place the
     * text.
     */
    public int textHeight;
    public int textWidth;
    /**
     * Vertical gap, 12dp, between the edges of the row and the band.
     */
    public final float inset;
    public final float rightMargin;

    @Override
    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder t) {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Holders whose adapter position is listed get flags 0: no direction at all.
        if(this.swipeDeniedPositions.contains(viewHolder.getAdapterPosition())) {
            return 0;
        } else {
            int dragDirs = getDragDirs(recyclerView, viewHolder);
            int swipeDirs = getSwipeDirs(recyclerView, viewHolder);

            // Packs flags the same way as makeMovementFlags: drag bits at 16, swipe bits at 8, and
            // their union in the idle byte. With no drag and LEFT (4) that gives 1024 | 4 = 1028.
            int dragValue = dragDirs << 16;
            int swipeValue = swipeDirs << 8;
            int idleValue = (swipeDirs | dragDirs) << 0;

            return dragValue | swipeValue | idleValue;
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        int top = (int)((float)itemView.getTop() + this.inset);
        int bottom = (int)((float)itemView.getBottom() - this.inset);
        // dX is negative while swiping left, so the band grows from the right edge. For a right
        // edge of 1080 and dX of -200, it covers 880 to 1080.
        this.background.setBounds(itemView.getRight() + (int)dX, top, itemView.getRight(), bottom);
        this.background.draw(c);

        itemView = viewHolder.itemView;

        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");

        // Baseline offset from the row top that roughly centers the text. For a 200px row with
        // 30px text it is (200 + 30) / 2 = 115.
        float y = ((float)(itemView.getHeight() + this.textHeight)) / 2.0F;
        // The hint stays at a fixed spot near the right edge, rightMargin from it, whatever the
        // value of dX.
        float x = (float)itemView.getRight() - (float) this.textWidth - this.rightMargin;

        c.drawText(this.message, x, (float)itemView.getTop() + y, this.textPaint);

        // Called last, so the default translation of the row is applied after the band and the
        // text have been painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public final float dpToPx(float dp) {
        Resources resources = this.context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, which scales dp by the display density.
        return TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }

    public SwipeHintCallback(Context context, String message, List<Integer> swipeDeniedPositions) {
        // 0 drag directions and swipe direction 4, which is ItemTouchHelper.LEFT.
        super(0, 4);

        this.context = context;
        this.message = message;
        this.swipeDeniedPositions = swipeDeniedPositions;
        ColorDrawable drawable = new ColorDrawable();

        drawable.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary));

        this.background = drawable;
        Paint paint = new Paint();
        paint.setTextSize(this.dpToPx(14.0F));
        Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.muli_bold);

        paint.setTypeface(typeface);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        this.textPaint = paint;
        this.inset = this.dpToPx(12.0F);
        this.rightMargin = this.dpToPx(14.0F);
        Rect rect = new Rect();

        // Measures the whole message once, so a change to the text would need a new callback.
        this.textPaint.getTextBounds(message, 0, message.length(), rect);
        this.textHeight = rect.height();
        this.textWidth = rect.width();
    }
}
