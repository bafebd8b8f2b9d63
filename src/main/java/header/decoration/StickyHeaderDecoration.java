/*
 * Draws the header of the first visible section pinned to the top of a RecyclerView. Each frame it
 * finds the nearest header at or above the top child, inflates and binds a new header view, and
 * measures it against the parent. It then draws the header at the top, or pushed up when the next
 * section's header reaches its bottom edge.
 */
package header.decoration;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import header.model.HeaderItem;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be a HeaderAdapter, since onDrawOver casts it; HeaderAdapter.onAttachedToRecyclerView passes itself here.
     */
    public HeaderBinder binder;

    /**
     * Rewritten on every onDrawOver call with the measured height of the freshly inflated header.
     */
    public int headerHeight;

    public StickyHeaderDecoration(HeaderBinder binder) {
        this.binder = binder;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Child 0 is the view drawn topmost. With no children there is nothing to pin.
        final View topChild = parent.getChildAt(0);

        if (topChild == null) return;

        final int topChildPosition = parent.getChildAdapterPosition(topChild);

        // A child that is being removed or is in a pending change has no adapter position, so
        // nothing is drawn on that frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Walk back from the top child to the nearest header item.
        int headerPosition = topChildPosition;

        while (!((HeaderAdapter) binder).isHeaderPosition(headerPosition)) {
            headerPosition--;

            // If no header comes before the top row, no sticky header is drawn.
            if (headerPosition < 0) {
                return;
            }
        }

        final int layoutResId = ((HeaderItem) ((HeaderAdapter) binder)
            .items
            .get(headerPosition))
            .getHeaderLayout();

        // A new header view is inflated and bound on every frame, so no view state is kept between
        // frames.
        final View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        binder.bindHeader(header, headerPosition);

        // Width is fixed to the parent's width and height is left free, so the header takes the
        // height it needs.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Subtracts the parent's padding and applies the header's own layout params, as a
        // ViewGroup would for a real child.
        final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);

        // Lays the header out at the origin and stores its measured height in headerHeight for the
        // loop below.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());

        // Find the child that touches the bottom edge of the sticky header.
        final int contactPoint = header.getBottom();
        View childInContact = null;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int delta = 0;
            if (headerPosition != i) {
                int adapterPosition = parent.getChildAdapterPosition(child);
                if (adapterPosition != RecyclerView.NO_POSITION
                        && ((HeaderAdapter) binder).isHeaderPosition(adapterPosition)) {
                    // For a header child, delta is the difference between the sticky header's
                    // height and that child's height. It is added to the child's bottom below when
                    // the child's top is past 0.
                    delta = headerHeight - child.getHeight();
                }
            }

            int childTop = child.getTop() > 0 ? child.getBottom() + delta : child.getBottom();
            if (childTop > contactPoint) {
                // The chosen child is the first one whose adjusted bottom is below the header's
                // bottom and whose top is at or above it, meaning it straddles that edge.
                if (child.getTop() <= contactPoint) {
                    childInContact = child;
                    break;
                }
            }
        }

        // A following header pushes the current one up.
        if (childInContact != null) {
            int adapterPosition = parent.getChildAdapterPosition(childInContact);
            if (((HeaderAdapter) binder).isHeaderPosition(adapterPosition)) {
                c.save();
                // Shifts the header up so its bottom meets the next header's top. With that top at
                // 40 and a header height of 100, the header is drawn at -60.
                c.translate(0, childInContact.getTop() - header.getHeight());
                header.draw(c);
                c.restore();

                return;
            }
        }

        c.save();
        // A zero translation draws the header flush with the top of the list.
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    public interface HeaderBinder {
        void bindHeader(View header, int headerPosition);
    }
}
