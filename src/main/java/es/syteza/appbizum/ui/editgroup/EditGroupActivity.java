/*
 * Hosts an EditGroupFragment for a Group passed in the launching intent under the "group" key, and
 * hands that same object to the fragment as an argument; going back leaves with a slide
 * transition.
 */
package es.syteza.appbizum.ui.editgroup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.SessionExpiredActivity;
import app.editgroup.form.EditGroupFragment;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Group;

import java.util.Objects;

public final class EditGroupActivity extends SessionExpiredActivity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so this slide pair replaces the default exit transition.

        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_edit_group);
        Parcelable parcelableExtra = this.getIntent().getParcelableExtra("group");
        // Launching without a "group" extra fails here with a NullPointerException before any
        // fragment is created.
        Objects.requireNonNull(parcelableExtra);
        Group group = (Group) parcelableExtra;
        // Skipped when restoring, since the fragment manager brings back the fragment together
        // with its saved arguments.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new EditGroupFragment();
            Bundle arguments = new Bundle();
            // The group travels in the arguments bundle rather than a constructor parameter, so it
            // survives fragment recreation.
            arguments.putParcelable("group", group);
            fragment.setArguments(arguments);
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

    }
}
