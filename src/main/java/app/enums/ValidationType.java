/*
 * Two kinds of validation, with no code or other data attached.
 */
package app.enums;

public enum ValidationType {
    ACTIVATION,
    BIOMETRIC
}
