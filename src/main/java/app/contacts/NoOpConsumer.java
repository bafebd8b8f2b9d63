/*
 * Receives a subscription's Disposable and does nothing with it; any other argument type fails the
 * cast. Shared through INSTANCE.
 */
package app.contacts;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public void accept(Object t) {
        Disposable it = (Disposable) t;
    }
}
