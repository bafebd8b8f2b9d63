/*
 * No-op action, shared through INSTANCE, used as the doFinally step of the authorize URL request.
 */
package app.activation;

import io.reactivex.functions.Action;

public final class EmptyAuthorizeAction implements Action {

    public static final EmptyAuthorizeAction INSTANCE = new EmptyAuthorizeAction();

    @Override // n.a.l.a
    public final void run() {
    }
}
