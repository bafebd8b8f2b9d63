package app.activation;

/**
 * Shared no-op action placed in the authorize request chain.
 */
public final class EmptyAuthorizeAction implements n.a.l.a {

    public static final EmptyAuthorizeAction INSTANCE = new EmptyAuthorizeAction();

    @Override // n.a.l.a
    public final void run() {
    }
}
