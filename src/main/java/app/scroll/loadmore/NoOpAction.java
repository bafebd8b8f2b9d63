/*
 * Shared RxJava Action that does nothing when run, for places that require a completion callback.
 */
package app.scroll.loadmore;

public final class NoOpAction implements io.reactivex.functions.Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
