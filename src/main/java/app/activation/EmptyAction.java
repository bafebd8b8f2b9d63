/*
 * No-op action, shared through INSTANCE, used as the doFinally step of the token request.
 */
package app.activation;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {

    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override // n.a.l.a
    public final void run() {
    }
}
