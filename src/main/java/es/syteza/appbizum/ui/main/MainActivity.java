/*
 * Hosts the main screen: a header logo picked from stored parameters, a bottom navigation bar that
 * swaps fragments into one container, and a back-key prompt that ends the app. Construction builds
 * the parameter repository that onCreate reads first, to decide whether to forward to
 * OnboardingMultiple instead of showing any layout. Choosing a navigation item, including the one
 * named by the launching intent, runs through the listener into showFragment. Confirming the
 * back-key prompt kills the process.
 */
package es.syteza.appbizum.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.database.dao.ParameterDao;
import app.data.repository.ParametersRepository;
import app.base.SessionExpiredActivity;
import app.contacts.DialogClickListener;
import app.contacts.MainFragment;
import app.login.base.GroupsListFragment;
import app.syteza.operations.actions.OperationsFragment;
import app.settings.SettingsFragment;
import app.syteza.core.AuthScreen;
import app.syteza.core.PreferencesHolder;

import es.syteza.appbizum.R;
import es.syteza.appbizum.database.AppDatabase;
import es.syteza.appbizum.ui.onboarding.OnboardingMultiple;
import es.syteza.appbizum.util.AppSytezaBase;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Main activity, with the bottom navigation view and the main content.
 */

public final class MainActivity extends SessionExpiredActivity {

    public final ParameterDao parametersDao;
    public final ParametersRepository parametersRepository;
    {
        // Instance initializers run during construction, before onCreate. requireNonNull throws if
        // AppSytezaBase.instance is not yet assigned.
        parametersDao = AppDatabase.Companion.getInstance(Objects.requireNonNull(AppSytezaBase.instance)).parametersDao();
        // The repository wraps the same DAO, so both fields read one store.
        parametersRepository = new ParametersRepository(parametersDao);
    }

    /**
     * Assigned only when the layout is shown, so it stays null when onCreate forwards to
     * onboarding.
     */
    public BottomNavigationView bottomNavigation;

    /**
     * Maps each of the four menu ids to a new fragment instance, so returning to a tab rebuilds
     * its fragment rather than reusing the old one.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            Fragment selectedFragment = null;

            switch (item.getItemId()) {
                case R.id.navigation_operar:
                    selectedFragment = new MainFragment();
                    break;
                case R.id.navigation_actividad:
                    selectedFragment = new OperationsFragment();
                    break;
                case R.id.groups:
                    selectedFragment = new GroupsListFragment();
                    break;
                case R.id.navigation_ajustes:
                    selectedFragment = new SettingsFragment();
                    break;
            }

            // Returning false for an unmatched id tells the bar not to mark that item as selected.
            if (selectedFragment != null) {
                showFragment(MainActivity.this, selectedFragment);
                return true;
            } else {
                return false;
            }
        }
    };

    public static final Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Onboarding runs only while its preference flag is unset (default false) and the stored
        // "op" parameter is true. Either condition failing shows the normal layout.
        if(!PreferencesHolder.sharedPref.getBoolean(AuthScreen.ONBOARDING_MULTIPLE.name(), false) && parametersRepository.getBoolean("op")) {
            startActivity(new Intent(getApplicationContext(), OnboardingMultiple.class));
            // Its skip opens a new main screen, so this one, without a layout, does not stay behind.
            finish();
        } else {
            setContentView(R.layout.activity_main);

            // For example, csbType "x" and csbValue "y" give "mipmap/header_x_y".
            String logoName = "mipmap/header_" + parametersRepository.getParameter("csbType") + "_" + parametersRepository.getParameter("csbValue");

            ImageView logo = findViewById(R.id.logo);
            int resID = getResources().getIdentifier(logoName, "drawable", getPackageName());
            // getIdentifier returns 0 when no resource matches the built name, so unknown
            // parameter pairs fall back to the default header.
            if(resID == 0) {
                resID = R.mipmap.header_syteza;
            }
            Drawable myDrawable = ContextCompat.getDrawable(this, resID);
            logo.setImageDrawable(myDrawable);

            bottomNavigation = findViewById(R.id.nav_view);
            bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
            // Callers can open a given tab through the "navigationItem" extra. Without it the
            // first tab is used.
            int itemId = getIntent().getIntExtra("navigationItem", R.id.navigation_operar);
            // Selecting the item goes through navigationListener, which is what loads the first
            // fragment into the container.
            bottomNavigation.setSelectedItemId(itemId);
        }
    }

    public static final void showFragment(MainActivity activity, Fragment selectedFragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held, so only one tab's fragment is
        // shown at a time.
        transaction.replace(R.id.main_container, selectedFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /* If the user taps the back button, we ask for confirmation and quit from the app */
    @Override public void onBackPressed() {
        // The negative button gets the shared no-op action, so it only closes the dialog.
        Function2<DialogInterface, Integer, Unit> emptyAction = EmptyDialogAction.INSTANCE;
        // super.onBackPressed is never called, so the back key opens this prompt instead of
        // popping the fragment back stack entries that showFragment adds.
        Function2<DialogInterface, Integer, Unit> exitAction = (dialogInterface, which) -> {
            moveTaskToBack(true);
            Process.killProcess(Process.myPid());
            System.exit(1);
            // Present so that the lambda, which must yield Unit, compiles without a return value.
            // It is reached only if System.exit returns.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.main_action_alert_exit_title));
        builder.setMessage(getString(R.string.main_action_alert_exit_message));
        builder.setPositiveButton(R.string.activities_action_yes, new DialogClickListener(exitAction));
        builder.setNegativeButton(R.string.activities_action_no, new DialogClickListener(emptyAction));
        builder.show();
    }

}
