/*
 * Mirrors each Boolean posted to an observed LiveData onto a Material button's enabled state, so
 * the send button follows the model's validity flag.
 */
package app.validation.send;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

public final class SendButtonBinder<T> implements Observer {
    public final MaterialButton materialButton;

    @Override
    public void onChanged(Object value) {
        // Unboxing for setEnabled throws NullPointerException if null is posted.
        Boolean enable = (Boolean)value;
        Button button = this.materialButton;
        button.setEnabled(enable);
    }

    public SendButtonBinder(MaterialButton materialButton) {
        this.materialButton = materialButton;
    }
}
