/*
 * Shows the user's personal data screen by binding an activity-scoped UserInfoViewModel to a
 * data-bound layout each time its userInfo LiveData emits. An empty or null e-mail is replaced
 * with "--" before that binding. The screen also installs the toolbar as action bar with back
 * navigation and logs an "appView" analytics event.
 */
package es.syteza.appbizum.ui.settings.profile_settings.my_data;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.UnsubscribeBinding;
import app.base.SessionExpiredActivity;
import app.settings.profile.userinfo.UserInfoViewModel;

import es.syteza.appbizum.R;
import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;
import es.syteza.appbizum.util.AppSytezaBase;

public final class MyDataSytezaActivity extends SessionExpiredActivity {
    public UnsubscribeBinding binding;
    public UserInfoViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_my_data_syteza);
        // The cast holds only if the layout's generated binding class is UnsubscribeBinding; any
        // other class makes it throw ClassCastException.
        this.binding = (UnsubscribeBinding) contentView;
        // Without an owner the binding would not observe the view model's LiveData (progress).
        this.binding.setLifecycleOwner(this);
        UserInfoViewModel userInfoViewModel = (UserInfoViewModel) new ViewModelProvider(this).get(UserInfoViewModel.class);
        this.viewModel = userInfoViewModel;
        // The observer fires on every userInfo emission while the activity is at least started, so
        // the layout gets its view model only after the first value arrives.
        userInfoViewModel.userInfo.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo info) {
                // Show a placeholder when the user has no e-mail
                String email = info.getEmail();
                if (email == null || email.length() == 0) {
                    // This edits the emitted UserInfo object in place, so anything else holding
                    // the same reference also sees "--".
                    info.setEmail("--");
                }
                // Binding happens after the edit, so the layout reads the placeholder rather than
                // the empty value.
                MyDataSytezaActivity.this.binding.setViewModel(MyDataSytezaActivity.this.viewModel);
            }
        });
        // The toolbar is looked up inside the included toolbarUserData view, not in the whole
        // window.
        View findViewById = this.binding.toolbarUserData.findViewById(R.id.toolbar);
        setSupportActionBar((Toolbar) findViewById);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findViewById).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default finish.
                MyDataSytezaActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // One "appView" event with these four screen parameters is logged per onCreate, so a
        // recreated activity logs again.
        FirebaseAnalytics analytics = AppSytezaBase.getFirebaseAnalytics();
        Bundle params = new Bundle();
        params.putString("screenName", "Mis datos");
        params.putString("screenType", "Ajustes");
        params.putString("screenCategory", "Mi perfil Syteza");
        params.putString("jerarquia", "Ajustes-Mi perfil Syteza-Mis datos");
        analytics.logEvent("appView", params);
    }
}
