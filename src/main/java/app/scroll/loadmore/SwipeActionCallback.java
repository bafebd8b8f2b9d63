/*
 * Lets a RecyclerView row slide left to show buttons drawn on the canvas behind it, with at most
 * one row open at a time. The constructor attaches the callback to an ItemTouchHelper, so creating
 * it is enough to enable swiping. While a row is dragged, onChildDraw asks the subclass for that
 * row's buttons, caches them in buttonsBuffer and draws them. When the swipe completes, onSwiped
 * makes them the open row's buttons. A touch listener on the list then sends taps to those buttons
 * or closes the row. swipedPos, buttons and buttonsBuffer are the state these steps share.
 */
package app.scroll.loadmore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Swiping a row to the left reveals the buttons a subclass adds for it in
 * instantiateUnderlayButton; tapping a revealed button calls its listener with the row's adapter
 * position. A row for which no button is added does not swipe.
 */
public abstract class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    public interface OnButtonClickListener {
        void onClick(int pos);
    }

    /**
     * One button drawn behind a swiped row.
     */
    public static final class UnderlayButton {
        public final String text;
        public final int color;
        public final OnButtonClickListener listener;
        /**
         * Set by onChildDraw to the adapter position of the row being drawn, and passed to the
         * listener on a tap.
         */
        public int position;
        /**
         * Null until the button is first drawn, so taps before then are ignored; each draw
         * replaces it with the latest rectangle.
         */
        public RectF clickRegion;

        public UnderlayButton(String text, int color, OnButtonClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }

        public boolean onClick(float x, float y) {
            if (this.clickRegion != null && this.clickRegion.contains(x, y)) {
                this.listener.onClick(this.position);
                return true;
            }
            return false;
        }

        public void draw(Canvas canvas, RectF rect, Paint paint) {
            paint.setColor(this.color);
            canvas.drawRect(rect, paint);
            paint.setColor(0xFFFFFFFF);
            Rect bounds = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), bounds);
            // Centres the label: for a rect with top 0 and height 100 and text bounds of height 20
            // with bottom 4, the baseline is (100 + 20) / 2 - 4 = 56.
            float x = rect.left + (rect.width() - bounds.width()) / 2f - bounds.left;
            float y = rect.top + (rect.height() + bounds.height()) / 2f - bounds.bottom;
            canvas.drawText(this.text, x, y, paint);
            this.clickRegion = rect;
        }
    }

    public final Context context;
    public final RecyclerView recyclerView;
    public final float buttonWidth;
    public final Paint paint;
    /**
     * Only the open row's buttons; onSwiped replaces this list, and the tap detector checks only
     * these.
     */
    public List<UnderlayButton> buttons = new ArrayList<>();
    /**
     * Buttons per adapter position, built while rows are dragged and cleared at each completed
     * swipe.
     */
    public final Map<Integer, List<UnderlayButton>> buttonsBuffer = new HashMap<>();
    /**
     * -1 means no row is open.
     */
    public int swipedPos = -1;
    public float swipeThreshold = 0.5f;
    public final GestureDetector gestureDetector;

    @SuppressLint("ClickableViewAccessibility")
    public SwipeActionCallback(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.context = context;
        this.recyclerView = recyclerView;
        // Each button is 96dp wide, converted to pixels for this screen.
        this.buttonWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96f, context.getResources().getDisplayMetrics());
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.getResources().getDisplayMetrics()));
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (UnderlayButton button : SwipeActionCallback.this.buttons) {
                    if (button.onClick(e.getX(), e.getY())) {
                        break;
                    }
                }
                // The tap is consumed whether or not a button was hit.
                return true;
            }
        });
        // Taps on the revealed buttons go to their listeners; a tap elsewhere closes the open row.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                // With no open row, touches pass straight through to the list.
                if (SwipeActionCallback.this.swipedPos < 0) {
                    return false;
                }
                RecyclerView.ViewHolder swiped = SwipeActionCallback.this.recyclerView.findViewHolderForAdapterPosition(SwipeActionCallback.this.swipedPos);
                // The open row is off screen or gone, so it is closed instead.
                if (swiped == null) {
                    SwipeActionCallback.this.recoverSwipedItem();
                    return false;
                }
                Rect rect = new Rect();
                swiped.itemView.getGlobalVisibleRect(rect);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Adds the list's top on screen to the touch's y, so it can be compared with the
                // row's global visible rectangle.
                float rawY = e.getY() + location[1];
                if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_MOVE) {
                    if (rawY >= rect.top && rawY <= rect.bottom) {
                        SwipeActionCallback.this.gestureDetector.onTouchEvent(e);
                    } else {
                        SwipeActionCallback.this.recoverSwipedItem();
                    }
                }
                // Always false, so the RecyclerView still scrolls and handles the event itself.
                return false;
            }
        });
        // A list that comes back anew (a reload) closes the open row.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    SwipeActionCallback.this.recoverSwipedItem();
                }
            });
        }
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    /**
     * Adds the buttons the row at viewHolder offers; none keeps the row still.
     */
    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        List<UnderlayButton> rowButtons = new ArrayList<>();
        instantiateUnderlayButton(viewHolder, rowButtons);
        // Builds the row's buttons only to count them; a row without buttons gets no swipe
        // direction.
        return rowButtons.isEmpty() ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        // Another row is open, so it is closed first and only one row stays open.
        if (this.swipedPos != pos && this.swipedPos >= 0) {
            recoverSwipedItem();
        }
        this.swipedPos = pos;
        if (this.buttonsBuffer.containsKey(pos)) {
            this.buttons = this.buttonsBuffer.get(pos);
        } else {
            this.buttons.clear();
        }
        this.buttonsBuffer.clear();
        // A fraction of the row's width, as ItemTouchHelper reads it: half the buttons' width.
        this.swipeThreshold = 0.5f * this.buttons.size() * this.buttonWidth / viewHolder.itemView.getWidth();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The value set in onSwiped, or 0.5 before the first swipe. For example, two 192px buttons
        // on a 1080px row give 0.5 * 2 * 192 / 1080 ≈ 0.18, so the drag must pass about 18% of the
        // width.
        return this.swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A tenth of the default, so a slower fling already counts as a swipe.
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        return 5.0f * defaultValue;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        // Without an adapter position the row is not bound, so nothing is drawn or translated and
        // no row counts as open.
        if (pos < 0) {
            this.swipedPos = pos;
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> rowButtons = this.buttonsBuffer.get(pos);
            if (rowButtons == null) {
                rowButtons = new ArrayList<>();
                instantiateUnderlayButton(viewHolder, rowButtons);
                this.buttonsBuffer.put(pos, rowButtons);
            }
            // Scales the drag so that a full-width drag reveals exactly the buttons. With two
            // 192px buttons on a 1080px row, dX = -540 becomes -192, which shows half the buttons.
            translationX = dX * rowButtons.size() * this.buttonWidth / itemView.getWidth();
            float right = itemView.getRight();
            // Each button gets an equal share of the revealed width; the max guards against
            // dividing by zero when the list is empty, in which case the loop draws nothing.
            float dButtonWidth = (-1) * translationX / Math.max(1, rowButtons.size());
            // Laid out from the right edge leftwards, so the first button added is the rightmost.
            for (UnderlayButton button : rowButtons) {
                float left = right - dButtonWidth;
                button.position = pos;
                button.draw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), this.paint);
                right = left;
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Closes the open row, so its buttons hide again.
     */
    public synchronized void recoverSwipedItem() {
        // The position is cleared before notifying. notifyItemChanged rebinds and redraws the row
        // closed, and it does not trigger the observer's onChanged, so there is no second call.
        int pos = this.swipedPos;
        this.swipedPos = -1;
        if (pos >= 0 && this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyItemChanged(pos);
        }
    }

    public int buttonColor() {
        // The app's primary colour, read from resources on each call.
        return ContextCompat.getColor(this.context, R.color.primary);
    }
}
