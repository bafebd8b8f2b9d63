/*
 * Single-method callback that reports some work has finished, with no result.
 */
package app.scroll.loadmore;

public interface Callback {
    void onComplete();
}
