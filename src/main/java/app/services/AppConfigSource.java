/*
 * Supplies client credentials and the base URL as plain strings.
 */
package app.services;

public interface AppConfigSource {
    String getClientId();

    String getClientSecret();

    String getBaseUrl();
}
