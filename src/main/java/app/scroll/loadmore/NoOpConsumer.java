package app.scroll.loadmore;

/**
 * Shared consumer that ignores every value it receives.
 */
public final class NoOpConsumer<T> implements n.a.l.b {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

    @Override // n.a.l.b
    public void a(Object obj) {
    }
}
