package app.base;

import android.content.Intent;
import android.view.View;

import es.syteza.appbizum.ui.launch.LaunchActivity;

public final class LogoutClickListener implements View.OnClickListener {
	public final SessionExpiredActivity activity;

	public LogoutClickListener(SessionExpiredActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View view) {
		//when logout button is clicked, we start the LaunchActivity
		//and clear everything else
		Intent intent=(new Intent(
			this.activity.getApplicationContext(),
			LaunchActivity.class))
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// CLEAR_TASK needs NEW_TASK; together they empty the back stack, so Back cannot return to
		// the expired screens.
		this.activity.startActivity(intent);
	}
}
