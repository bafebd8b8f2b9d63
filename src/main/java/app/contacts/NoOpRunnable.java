/*
 * RxJava Action that does nothing when run, shared through its single INSTANCE.
 */
package app.contacts;

import io.reactivex.functions.Action;

public final class NoOpRunnable implements Action {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
