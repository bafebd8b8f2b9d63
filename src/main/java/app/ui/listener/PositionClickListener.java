package app.ui.listener;

import android.view.View;

/**
 * Click listener that reports the clicked view together with a fixed position
 */
public final class PositionClickListener implements View.OnClickListener {

    /**
     * Interface to communicate with the click callback
     */
    public interface PositionClickCallback {
        void onItemClick(int position, View view);
    }

    public final PositionClickCallback mCallback;
    public final int mPosition;

    /**
     * The position is captured once here, and every click reports this value rather than the
     * view's current place in any list.
     */
    public PositionClickListener(PositionClickCallback callback, int position) {
        mCallback = callback;
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        mCallback.onItemClick(mPosition, view);
    }
}
