package app.activation;

/**
 * Shared no-op action placed in the token request chain.
 */
public final class EmptyAction implements n.a.l.a {

    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override // n.a.l.a
    public final void run() {
    }
}
