/*
 * Content provider registered under the contacts authority. It answers every query with the same
 * four rows of name, number and null photo URI, whatever the URI, projection, selection or sort
 * order. Inserts, updates and deletes change nothing.
 */
package es.syteza.appbizum;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/** The device's address book for a run: the phones the contact picker reads. */
public class DeviceContacts extends ContentProvider {
    /**
     * The fourth number has no country prefix, unlike the first three.
     */
    static final String[][] PHONES = {
            {"Ana", "+34600000001"}, {"Luis", "+34600000002"}, {"Marta", "+34600000003"}, {"Pedro", "699999999"}};

    /** Installs the address book, as the device's contacts provider. */
    public static void install() {
        // Robolectric creates the provider and registers it with the content resolver, so queries
        // to the contacts authority reach this class.
        Robolectric.setupContentProvider(DeviceContacts.class, android.provider.ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The columns are fixed; a caller that asks for other columns still gets these three.
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI});
        for (String[] phone : PHONES) {
            cursor.addRow(new Object[]{phone[0], phone[1], null});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
