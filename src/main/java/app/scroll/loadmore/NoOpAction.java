package app.scroll.loadmore;

/**
 * Shared action that does nothing when run.
 */
public final class NoOpAction implements n.a.l.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override // n.a.l.a
    public final void run() {
    }
}
