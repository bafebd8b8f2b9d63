/*
 * Plays the bounce_swipe animation on the RecyclerView item at a fixed adapter position each time
 * it runs.
 */
package app.support.flow;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import es.syteza.appbizum.R;

public final class BounceAnimationRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public BounceAnimationRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // findViewByPosition returns null when the item is not currently laid out, for example
            // when it is scrolled off screen, so nothing animates then. A missing layout manager
            // is skipped the same way.
            View view = layoutManager.findViewByPosition(this.position);
            if (view != null) {
                view.startAnimation(AnimationUtils.loadAnimation(this.recyclerView.getContext(), R.anim.bounce_swipe));
            }
        }

    }
}
