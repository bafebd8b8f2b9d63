/*
 * Robolectric test that inflates a generated binding under a hand-made lifecycle owner. It checks
 * that a view model's LiveData text reaches the bound title when first bound and again after the
 * value changes.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.media.MediasViewModel;
import es.syteza.appbizum.R;

/** The data-binding layer: the app's mapper binds a layout, and a LiveData change rebinds its view. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayerTest {

    @Test
    public void liveDataChangeRebindsTheView() {
        // The owner carries its own LifecycleRegistry. The binding delivers LiveData values only
        // while its owner is at least STARTED, so the state is raised before the binding is wired.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);

        // The theme wrapper lets themed attributes in the layout resolve outside an activity.
        ProgressDetailBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)),
                R.layout.activity_additional_content, null, false);
        MediasViewModel model = new MediasViewModel();
        model.textLiveData.setValue("Factura");
        binding.setLifecycleOwner(owner);
        binding.setViewModel(model);
        // Idling the main looper runs the posted rebind; without it the title could still hold its
        // old text at the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Factura", binding.titleText.getText().toString());

        // The same LiveData instance is changed, so the binding's existing observer rebinds with
        // no new setViewModel call.
        model.textLiveData.setValue("Ticket");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ticket", binding.titleText.getText().toString());
    }
}
