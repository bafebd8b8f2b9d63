package app.groups;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The adapters the binding classes call to put amounts, images, visibilities and choices in views. */
public final class BindingAdapters {
    private static final Locale SPAIN = new Locale("es", "ES");

    private BindingAdapters() {
    }

    /** An amount with two decimals: "1.234,50 €" to show, "1234,50" in an input field. */
    public static void setAmount(TextView view, Float amount, String currency, boolean isInput) {
        String text;
        if (amount == null) {
            text = "";
        } else if (isInput) {
            text = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(SPAIN)).format(amount);
        } else {
            text = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(SPAIN)).format(amount)
                    + (currency == null ? "" : " " + currency);
        }
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }

    /** Integer cents, as the server sends them ("123450"), as "1.234,50"; other text as it is. */
    public static String formatAmount(String cents) {
        if (cents == null) {
            return "";
        }
        try {
            return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(SPAIN))
                    .format(new java.math.BigDecimal(cents.trim()).movePointLeft(2));
        } catch (NumberFormatException e) {
            return cents;
        }
    }

    /** A phone id as the user reads it: "+34600112233" as "+34 600 11 22 33". */
    public static String formatReceiverId(String receiverId) {
        if (receiverId == null) {
            return "";
        }
        String digits = receiverId.replace(" ", "");
        String prefix = "";
        if (digits.startsWith("+") && digits.length() > 9) {
            prefix = digits.substring(0, digits.length() - 9) + " ";
            digits = digits.substring(digits.length() - 9);
        }
        if (digits.length() != 9) {
            return receiverId;
        }
        return prefix + digits.substring(0, 3) + " " + digits.substring(3, 5) + " "
                + digits.substring(5, 7) + " " + digits.substring(7);
    }

    /** A server date ("2024-05-01T10:20:30", or only the day) in the given pattern, e.g. "dd/MM". */
    public static String formatDate(String createdAt, String pattern) {
        if (createdAt == null) {
            return "";
        }
        for (String serverPattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                Date date = new SimpleDateFormat(serverPattern, Locale.US).parse(createdAt);
                return new SimpleDateFormat(pattern, SPAIN).format(date);
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return createdAt;
    }

    /** Shows or hides the view as the LiveData says (View.VISIBLE, INVISIBLE or GONE). */
    public static void bindVisibility(View view, LiveData<Integer> visibility) {
        if (visibility != null && visibility.getValue() != null) {
            view.setVisibility(visibility.getValue());
        }
    }

    /** Shows the state the LiveData names, as the drawable resource behind the view. */
    public static void setStateFromLiveData(View view, LiveData<Integer> stateResId) {
        if (stateResId != null && stateResId.getValue() != null) {
            view.setBackgroundResource(stateResId.getValue());
        }
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null, null);
    }

    /** Loads the image at url; "circle" crops it round; the placeholder shows while there is none. */
    public static void loadImage(ImageView view, String url, String shape, Drawable placeholder) {
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(placeholder);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholder);
        if ("circle".equals(shape)) {
            request = request.circleCrop();
        }
        request.into(view);
    }

    /** The choices of a drop-down field. */
    public static void setEntries(AutoCompleteTextView view, String[] entries) {
        view.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_dropdown_item_1line, entries));
    }

    /** The position of the chosen entry, or -1. */
    public static int getSelectedPosition(AutoCompleteTextView view) {
        ListAdapter adapter = view.getAdapter();
        String text = view.getText().toString();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    public static void setSelectedPosition(AutoCompleteTextView view, int position) {
        ListAdapter adapter = view.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getCount()
                && position != getSelectedPosition(view)) {
            view.setText(String.valueOf(adapter.getItem(position)), false);
        }
    }

    /** Tells the binding when the user picks an entry, so that it reads the position back. */
    public static void setItemSelectedListener(AutoCompleteTextView view, InverseBindingListener listener) {
        view.setOnItemClickListener(listener == null ? null : (parent, item, position, id) -> listener.onChange());
    }

    /** A contact with no name to show initials of gets the phone icon, described by its number. */
    public static void bindPhoneIcon(ImageView view, String phone, boolean initialsEmpty) {
        view.setVisibility(initialsEmpty ? View.VISIBLE : View.GONE);
        view.setContentDescription(phone);
    }


    /** A Spanish mobile number: 9 digits starting with 6 or 7, with or without "+34" in front. */
    public static boolean isValidNumber(String number) {
        return number != null && number.matches("(\\+34)?[67]\\d{8}");
    }

    /** An amount typed with a dot ("12.5") as the integer cents the server takes ("1250"). */
    public static String normalizeAmount(String amount) {
        return new java.math.BigDecimal(amount.trim()).movePointRight(2)
                .setScale(0, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Integer cents from the server ("1250") as the text of an amount field ("12,50"). */
    public static String toInputAmount(String cents) {
        if (cents == null || cents.isEmpty()) {
            return "";
        }
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(SPAIN))
                .format(new java.math.BigDecimal(cents.trim()).movePointLeft(2));
    }

    /** Integer cents ("1250") as the plain amount analytics records ("12.50"). */
    public static String formatAnalyticsAmount(String cents) {
        return new java.math.BigDecimal(cents.trim()).movePointLeft(2).setScale(2).toPlainString();
    }

    /** Stores a device contact and its registered flag (the row may already be there). */
    public static void saveContact(app.database.dao.ContactsOperationDaoImpl dao, app.data.entity.ContactsEntity contact) {
        dao.insert(contact);
        androidx.sqlite.db.SupportSQLiteStatement statement = dao.updateIsSytezaStatement.acquire();
        try {
            statement.bindLong(1, contact.isSyteza ? 1 : 0);
            statement.bindString(2, contact.number);
            statement.executeUpdateDelete();
        } finally {
            dao.updateIsSytezaStatement.release(statement);
        }
    }

    /** Stores the uuid the server gave for a contact's number. */
    public static void updateContactNumber(app.database.dao.ContactsOperationDaoImpl dao, String number, String uuid) {
        androidx.sqlite.db.SupportSQLiteStatement statement = dao.updateUuidStatement.acquire();
        try {
            statement.bindString(1, uuid);
            statement.bindString(2, number);
            statement.executeUpdateDelete();
        } finally {
            dao.updateUuidStatement.release(statement);
        }
    }


    /** Whether this device can authenticate the user with a strong biometric (the sensor the key's prompt uses). */
    public static boolean isFingerprintAvailable() {
        return androidx.biometric.BiometricManager.from(es.syteza.appbizum.util.AppSytezaBase.instance)
                .canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;
    }


    /** Rounds half up to the given number of decimals: 3.335 with 2 gives 3.34. */
    public static float roundToDecimals(float value, int decimals) {
        return new java.math.BigDecimal(Float.toString(value)).setScale(decimals, java.math.RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Reads the picked image (a content:// or file:// URI, or a plain path), scales it down to at
     * most 1024 pixels a side and returns it as Base64 JPEG for the groups API's image field.
     * Null when the image can't be read.
     */
    public static String encodeImage(android.content.Context context, String imageUri) {
        android.net.Uri uri = android.net.Uri.parse(imageUri);
        try (java.io.InputStream input = uri.getScheme() == null
                ? new java.io.FileInputStream(imageUri)
                : context.getContentResolver().openInputStream(uri)) {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(input);
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min(1f, 1024f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = android.graphics.Bitmap.createScaledBitmap(bitmap,
                        Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, output);
            return android.util.Base64.encodeToString(output.toByteArray(), android.util.Base64.NO_WRAP);
        } catch (java.io.IOException | SecurityException e) {
            return null;
        }
    }
}
