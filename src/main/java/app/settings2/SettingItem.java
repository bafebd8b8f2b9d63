/*
 * Common interface of the setting row states; DEFAULT_TYPE is 0.
 */
package app.settings2;

public interface SettingItem {
    int DEFAULT_TYPE = defaultType();

    static int defaultType() {
        return 0;
    }
}
