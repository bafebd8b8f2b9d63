/*
 * Handles a successful token exchange: it stores the JWT, reads the issuer from the token payload
 * and compares it with the issuer saved as "userToken". The same issuer continues the login. A
 * different issuer clears secure storage, the stored user info rows and the fingerprint
 * preference, then saves the new user. If no issuer was saved, the new one is saved directly. In
 * every case the expiry is then published through tokenExpires.
 */
package app.activation;

import android.util.Base64;

import es.syteza.appbizum.bizumservices.models.token.TokenResponse;
import es.syteza.appbizum.models.TokenJWT;

import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import app.database.dao.UserInfoDaoImpl;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TokenSuccessConsumer<T> implements Consumer<Object> {
    public final LoginViewModel viewModel;

    public TokenSuccessConsumer(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override // n.a.l.b
    public void accept(Object o) {
        TokenResponse tokenResponse2 = (TokenResponse) o;
        this.viewModel.saveJwtToken(tokenResponse2.getJwtToken());
        LoginActivationViewModel loginActivationViewModel = this.viewModel;
        String jwtToken = tokenResponse2.getJwtToken();
        // Decodes the JWT payload and reads its issuer
        // JWT parts are base64url, without padding.
        byte[] bArr = Base64.decode(jwtToken.split("\\.")[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Gson gson = loginActivationViewModel.getGson();
        String payload = new String(bArr, StandardCharsets.UTF_8);
        String iss = gson.fromJson(payload, TokenJWT.class).getIss();
        String storedUser = this.viewModel.getParameter("userToken");
        if (storedUser != null) {
            // The double negation makes this true when storedUser equals iss.
            if (!(!Intrinsics.areEqual(storedUser, iss))) {
                // For the same user, only the saveJwtToken call above stores the token, and the
                // saved issuer parameter is left as it is.
                this.viewModel.continueLogin();
            } else {
                LoginViewModel loginViewModel = this.viewModel;
                loginViewModel.secureStorage.clear();
                // A different user logged in: remove the stored user info
                UserInfoDaoImpl dao = (UserInfoDaoImpl) loginViewModel.getRepository().userInfoDao;
                // The delete runs inside a transaction, and the finally block returns the
                // statement to its holder even when the update throws.
                dao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                    dao.deleteAllStatement.release(statement);
                }
                String keyName = AuthScreen.FINGERPRINT.name();
                // Removes the fingerprint flag, stored under the enum name, so the new user starts
                // with it off; UserAnalyticsRunnable reads the same key with false as its default.
                PreferencesHolder.sharedPref.edit().remove(keyName).apply();
                LoginViewModel.saveUserToken(this.viewModel, iss, tokenResponse2.getJwtToken());
            }
        } else {
            LoginViewModel.saveUserToken(this.viewModel, iss, tokenResponse2.getJwtToken());
        }
        this.viewModel.tokenExpires.setValue(tokenResponse2.getExpires());
    }
}
