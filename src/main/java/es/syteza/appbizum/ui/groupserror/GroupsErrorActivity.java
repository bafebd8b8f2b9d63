/*
 * Shows the groups error layout through data binding and hands it a listener whose onGoHome starts
 * MainActivity from this screen.
 */
package es.syteza.appbizum.ui.groupserror;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.base.SessionExpiredActivity;
import app.databinding.GroupsErrorBaseBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.ui.main.MainActivity;

public final class GroupsErrorActivity extends SessionExpiredActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GroupsErrorBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_groups_error);
    binding.setHandler(new ErrorListener() {
      @Override public void onGoHome() {
        startActivity(MainActivity.createIntent(GroupsErrorActivity.this));
      }
    });
  }

  /**
   * The layout's handler variable is bound to this callback, and onGoHome is its only action.
   */
  public interface ErrorListener {
    void onGoHome();
  }
}
