/*
 * Robolectric test that writes a red 40x40 PNG to the cache directory and binds a contact whose
 * picture is that file's URI into a group member row. It then polls until the row's avatar shows a
 * bitmap and checks its centre pixel is red. Before that it checks that Glide.with returns the
 * app's GlideRequestManager.
 */
package app.syteza.core;

import static es.syteza.appbizum.LoggedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ListItemGroupContactBinding;
import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;

/** A member's picture on the group screen loads through the app's Glide module and its request API. */
@RunWith(RobolectricTestRunner.class)
public class GlideModuleTest {

    @Test
    public void memberPictureLoadsThroughTheAppModule() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The file sits in the cache directory and is rewritten on each run.
        File picture = new File(context.getCacheDir(), "member.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A GlideRequestManager here shows the request manager factory in use is the app's, not
        // Glide's default.
        assertTrue(Glide.with(context) instanceof GlideRequestManager);

        ListItemGroupContactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_group_contact, null, false);
        binding.setContact(new Contact("+34600000002", "Luis", Uri.fromFile(picture).toString(), false));
        // executePendingBindings applies the contact now instead of on the next frame.
        binding.executePendingBindings();
        View root = binding.getRoot();
        // Glide waits for its target view to have a size before loading, so the row is measured
        // and laid out to give the avatar one.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 400, root.getMeasuredHeight());
        ImageView avatar = binding.avatarImage;
        // The image loads asynchronously, so the drawable is polled for rather than checked once.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The centre pixel is read because edges could be touched by scaling or cropping.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
