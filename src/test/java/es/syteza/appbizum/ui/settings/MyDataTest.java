/*
 * Checks the my-data screen in two cases. First it shows the user row stored locally at login,
 * even after the alias has changed on the server. Then, once that row is deleted, it shows the
 * server's current values and writes a new row carrying the server user's id.
 */
package es.syteza.appbizum.ui.settings;

import static es.syteza.appbizum.LoggedIn.*;
import static org.junit.Assert.*;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.repository.UserInfoRepository;
import es.syteza.appbizum.LoggedIn;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.ui.settings.profile_settings.my_data.MyDataSytezaActivity;
import standin.RestApi;

/** My data comes from the stored row; with none, it is fetched from the server and stored. */
@RunWith(RobolectricTestRunner.class)
public class MyDataTest {

    @Test
    public void storedElseFetchedAndStored() throws Exception {
        RestApi.User bea = es.syteza.appbizum.ui.launch.TestServer.get().rest.addUser("+34611000001", "Bea", "pw");
        // The email is cleared before login, so the stored row has none; the first screen is then
        // checked for a "--" text.
        bea.email = null;
        LoggedIn.main("+34611000001", "pw");
        Context ctx = ApplicationProvider.getApplicationContext();
        AppDatabase db = AppDatabase.getInstance(ctx);
        UserInfoRepository rows = new UserInfoRepository(db.userInfoDao());
        // Login stores the user row asynchronously. Waiting for it makes the first screen read
        // from the database, not from the server.
        waitFor(() -> rows.getUserInfo() != null);
        // The alias is changed only on the server, after the row is stored. The first screen must
        // still show the old alias and the second screen the new one.
        bea.alias = "Beatriz";

        MyDataSytezaActivity stored = Robolectric.buildActivity(MyDataSytezaActivity.class).setup().get();
        waitFor(() -> withText(stored, "Bea") != null);
        assertNotNull(withText(stored, "--"));
        assertNotNull(withText(stored, bea.account));
        assertNotNull(withText(stored, "Banco Ejemplo"));

        // Raw SQL empties the table behind the repository, so the next screen finds no stored row
        // and has to fetch.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM userInfo");
        MyDataSytezaActivity fetched = Robolectric.buildActivity(MyDataSytezaActivity.class).setup().get();
        waitFor(() -> withText(fetched, "Beatriz") != null);
        waitFor(() -> rows.getUserInfo() != null && "Beatriz".equals(rows.getUserInfo().getAlias()));
        assertEquals(bea.id, rows.getUserInfo().getUserId());
    }
}
