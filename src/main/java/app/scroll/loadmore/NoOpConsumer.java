/*
 * Shared RxJava Consumer, held in one raw-typed instance, that ignores every value it receives.
 */
package app.scroll.loadmore;

public final class NoOpConsumer<T> implements io.reactivex.functions.Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
    }
}
