/*
 * Tests the group screen at a 360 x 640 dp xxhdpi size, 1080 x 1920 pixels, with native graphics
 * so bitmaps and pixels are real. A group with two expenses is checked for header texts, badges
 * and feed rows. A picture is picked from the gallery and found in the header of the reopened
 * screen. Then the header is dragged away so feed and settle rows can be tapped. frame advances
 * the looper and runs the pre-draw pass; tap dispatches real touch events, so only views actually
 * on screen receive them.
 */
package es.syteza.appbizum.groups;

import static es.syteza.appbizum.GroupsSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.expensedetail.ExpenseDetailActivity;
import es.syteza.appbizum.ui.group.GroupActivity;
import es.syteza.appbizum.ui.main.MainActivity;
import es.syteza.appbizum.ui.settleaccount.SettleAccountActivity;
import standin.GroupsState;

/** The group screen on a phone (header, member badges, tabs, a new picture) and its activity feed and settle rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupScreenTest {
    /** A frame, which Robolectric's window does not run by itself: its pre-draw pass, where the coordinator moves the list under the header as far as the header moved. */
    static void frame(Activity a) {
        // idleFor advances the looper clock by 500 ms so delayed tasks such as animations run,
        // rather than only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        texts(a);
    }

    /** A finger's tap at the middle of what the window shows of v; v must show inside the window. */
    static void tap(Activity a, View v) {
        Rect r = new Rect();
        // The view must be at least partly visible and end within 1920 pixels, 640 dp at xxhdpi's
        // factor of 3, or a tap would land off screen.
        assertTrue(v.getGlobalVisibleRect(r) && r.height() > 0 && r.bottom <= 1920);
        long at = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart go through the decor view's hit testing, so a
        // covered or scrolled-away view does not get the tap.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        frame(a);
    }

    @Test
    public void headerBadgesTabsAndFeed() throws Exception {
        MainActivity main = loginToMain();
        String ana = id("+34600000001"), luis = id("+34600000002"), marta = id("+34600000003");
        String g = GroupsState.group(server, "Piso", 1_600_000_000_000L, false, ana, luis, marta);
        // Luz 40 paid by Luis and Agua 12 paid by Ana give the expected totals: 40 + 12 = 52, Ana
        // owes 40 / 2 = 20 and is owed 12 / 2 = 6.
        GroupsState.expense(server, g, "Luz", 40, luis, ana);
        GroupsState.expense(server, g, "Agua", 12, ana, marta);
        GroupActivity a = Robolectric.buildActivity(GroupActivity.class, GroupActivity.createIntent(main, g)).setup().get();
        waitFor(() -> texts(a).contains("Agua"));
        String t = texts(a);
        assertTrue(t, t.contains("|Piso|3 participantes|Creado el 13/09/2020|Participantes|Lu|Ma|Yo|Gastos totales|52,00|€|Debes|20,00|€|Te deben|6,00|€|"));
        // Exactly three badges, each shown with a non-zero size after layout.
        assertEquals(3, a.binding.membersBadgesList.getChildCount());
        for (int i = 0; i < 3; i++) {
            View badge = a.binding.membersBadgesList.getChildAt(i);
            assertTrue(badge.isShown() && badge.getWidth() > 0 && badge.getHeight() > 0);
        }
        assertTrue(t, t.contains("|Actividad|Saldar cuentas|"));
        assertTrue(t, t.contains("|Luz|Luis pagó 40.00 €|Debes|-20,00 €|"));
        assertTrue(t, t.contains("|Agua|Pagaste 12.00 €|Te deben|6,00 €|"));

        // a picture picked from the gallery: stored by the server at its own address, shown in the header
        File picture = new File(a.getCacheDir(), "piso.png");
        // A 40 x 40 fully red PNG in the cache directory is the picture handed back as the gallery
        // result.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(a.binding.groupImage.isShown());
        a.binding.groupImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery option is found by its label inside the dialog fragment tagged "dialog".
        View gallery = LoggedIn.find(a.getSupportFragmentManager().findFragmentByTag("dialog").requireView(), a.getString(R.string.label_gallery));
        assertTrue(gallery.isShown());
        gallery.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the upload the screen starts a new GroupActivity, and the picture is checked
        // there.
        Intent reopened = LoggedIn.next(a, GroupActivity.class);
        GroupActivity b = Robolectric.buildActivity(GroupActivity.class, reopened).setup().get();
        waitFor(() -> {
            if (!(b.binding.groupImage.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap shown = ((BitmapDrawable) b.binding.groupImage.getDrawable()).getBitmap();
            // The centre pixel must be strongly red with little green, showing the picked picture
            // and not a placeholder.
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.red(pixel) > 200 && Color.green(pixel) < 60;
        });

        // on a 360x640dp phone the header fills the screen; dragged up, it scrolls away and the feed's and settle tab's rows can be tapped
        waitFor(() -> texts(b).contains("Agua"));
        Rect r = new Rect();
        // Before the drag the header's expense block is fully visible and the Agua row not visible
        // at all.
        assertTrue(b.binding.topExpense.getGlobalVisibleRect(r) && r.height() == b.binding.topExpense.getHeight());
        assertFalse(LoggedIn.find(b.binding.viewPager, "Agua").getGlobalVisibleRect(r));
        long at = SystemClock.uptimeMillis();
        // Thirteen events: DOWN at y 1500, eleven MOVEs 100 pixels apart up to y 400, and UP at
        // 400 as min(12, 11) caps the offset, a 1100 pixel drag up over 240 ms.
        for (int i = 0; i <= 12; i++) {
            b.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(at, at + 20 * i,
                    i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 540, 1500 - 100 * Math.min(i, 11), 0));
        }
        // The pre-draw pass moves the list up by as much as the header moved, so the rows come
        // into view.
        frame(b);
        tap(b, LoggedIn.find(b.binding.viewPager, "Agua"));
        LoggedIn.next(b, ExpenseDetailActivity.class);
        // Switches to the settle tab by tapping its label, then taps Luis's row, which opens
        // SettleAccountActivity.
        tap(b, LoggedIn.find(b.binding.tabLayout, "Saldar cuentas"));
        tap(b, LoggedIn.find(b.binding.viewPager, "Luis"));
        LoggedIn.next(b, SettleAccountActivity.class);
    }
}
