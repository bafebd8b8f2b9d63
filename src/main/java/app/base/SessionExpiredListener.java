package app.base;

/**
 * A [SessionExpiredListener] is notified when the current session expires.
 */
public interface SessionExpiredListener {
	/**
	 * [showExpiredDialog] is called when the current session has expired.
	 */
	void showExpiredDialog();
}
