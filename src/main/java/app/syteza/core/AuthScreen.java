/*
 * Lists four authentication screens as plain constants with no data.
 */
package app.syteza.core;

public enum AuthScreen {
    FINGERPRINT,
    FIRST_FINGERPRINT,
    INIT_SCREEN,
    ONBOARDING_MULTIPLE
}
