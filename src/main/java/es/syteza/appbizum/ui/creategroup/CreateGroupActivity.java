/*
 * Shows a data-bound layout with a toolbar whose navigation click runs back handling, and on first
 * creation places a CreateGroupFragment into the fragment container, where all group creation
 * behaviour lives.
 */
package es.syteza.appbizum.ui.creategroup;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.FrameBinding;
import app.base.SessionExpiredActivity;
import app.creategroup.summary.CreateGroupFragment;

import es.syteza.appbizum.R;

/**
 * Single screen that hosts the group creation fragment; its toolbar's up arrow goes back.
 */
public final class CreateGroupActivity extends SessionExpiredActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_create_group);
        // The generic binding is cast to FrameBinding only to reach its appbar view, in which the
        // toolbar is then looked up by id.
        View appbar = ((FrameBinding) binding).appbar;
        ((Toolbar) appbar.findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CreateGroupActivity.this.onBackPressed();

            }
        });
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, new CreateGroupFragment());
            transaction.commit();
        }

    }
}
