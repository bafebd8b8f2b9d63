package app.activation;

import android.util.Base64;

import es.syteza.appbizum.bizumservices.models.token.TokenResponse;
import es.syteza.appbizum.models.TokenJWT;

import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;
import app.database.dao.UserInfoDaoImpl;

import java.io.StringReader;

import l.c.c.e0.u;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TokenSuccessConsumer<T> implements Consumer<Object> {
    public final LoginViewModel viewModel;

    public TokenSuccessConsumer(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void accept(Object o) {
        TokenResponse tokenResponse2 = (TokenResponse) o;
        this.viewModel.saveJwtToken(tokenResponse2.getJwtToken());
        LoginActivationViewModel loginActivationViewModel = this.viewModel;
        String jwtToken = tokenResponse2.getJwtToken();
        // Decodes the JWT payload and reads its issuer
        byte[] bArr = Base64.decode((String) p.t.e.x(jwtToken, new String[]{"."}, false, 0, 6).get(1), 2);
        l.c.c.k_2 gson = loginActivationViewModel.gson;
        String payload = new String(bArr, p.t.a.a);
        Class<TokenJWT> tokenClass = TokenJWT.class;
        l.c.c.g0.a reader = gson.f(new StringReader(payload));
        Object parsed = gson.c(reader, TokenJWT.class);
        l.c.c.k_2.a(parsed, reader);
        Class wrapperClass = u.a.get(TokenJWT.class);
        String iss = ((TokenJWT) (wrapperClass != null ? wrapperClass : tokenClass).cast(parsed)).getIss();
        String storedUser = this.viewModel.getParameter("userToken");
        if (storedUser != null) {
            // Same issuer as the stored user: local data is kept and login continues.
            if (!(!Intrinsics.areEqual(storedUser, iss))) {
                this.viewModel.continueLogin();
            } else {
                LoginViewModel loginViewModel = this.viewModel;
                // A different issuer clears the session first, before the previous user's rows and
                // settings are removed.
                loginViewModel.session.clear();
                // A different user logged in: remove the stored user info
                UserInfoDaoImpl dao = (UserInfoDaoImpl) loginViewModel.userInfoRepository.dao;
                dao.db.b();
                k.x.a.f.f statement = dao.deleteAllStatement.a();
                dao.db.c();
                try {
                    statement.b();
                    dao.db.k();
                } finally {
                    dao.db.g();
                    dao.deleteAllStatement.c(statement);
                }
                String keyName = AuthScreen.FINGERPRINT.name();
                // The fingerprint setting belonged to the previous user, so it is dropped before
                // the new issuer is saved.
                PreferencesHolder.sharedPref.edit().remove(keyName).apply();
                LoginViewModel.saveUserToken(this.viewModel, iss, tokenResponse2.getJwtToken());
            }
        } else {
            // No stored user yet, so the issuer and token are saved without clearing anything.
            LoginViewModel.saveUserToken(this.viewModel, iss, tokenResponse2.getJwtToken());
        }
        // Expiry is posted on every branch, after the token has been saved.
        this.viewModel.tokenExpires.j(tokenResponse2.getExpires());
    }
}
