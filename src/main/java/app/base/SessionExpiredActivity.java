package app.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;

/**
 * Base activity with a secure window that shows an {@link AlertDialog} when the current session has expired.
 */
public abstract class SessionExpiredActivity
	extends AppCompatActivity
	implements SessionExpiredListener {

	public static final int DEFAULT_VALUE=0;
	public AlertDialog expiredSessionDialog;

	@Override
	public void onResume() {
		super.onResume();

		// when we come back in foreground,
		// we register as the session listener and restart the countdown
		AppSytezaBase.sessionListener=this;
		CountDownTimer sessionTimer=AppSytezaBase.sessionTimer;
		// Cancelling before start restarts the countdown from its full length; the timer is
		// static, so every activity shares it.
		sessionTimer.cancel();
		sessionTimer.start();
	}

	@Override
	public void showExpiredDialog() {
		// Dialog work is posted to the UI thread, because inflating views and building dialogs
		// must happen there.
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				LayoutInflater layoutInflater=LayoutInflater.from(SessionExpiredActivity.this);
				// Null parent, since the dialog supplies its own container.
				View view=layoutInflater.inflate(R.layout.fragment_expired_session_dialog, (
					ViewGroup) null);
				AlertDialog.Builder builder=new AlertDialog.Builder(SessionExpiredActivity.this);
				builder.setView(view);
				builder.setCancelable(false);
				// Kept in a field so onPause can dismiss it.
				expiredSessionDialog=builder.show();
				View findViewById=view.findViewById(R.id.logout);
				MaterialButton logout=(MaterialButton) findViewById;
				logout.setOnClickListener(new LogoutClickListener(SessionExpiredActivity.this));
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();

		// when we pause and there is an active dialog, we dismiss it
		if (expiredSessionDialog!=null) {
			if (expiredSessionDialog.isShowing()) {
				expiredSessionDialog.dismiss();
			}
		}
	}

	@Override
	public void onDestroy() {
		// when we are still the session listener, stop the countdown and unregister;
		// the next activity to resume registers itself and restarts it
		if (AppSytezaBase.sessionListener==this) {
			AppSytezaBase.sessionTimer.cancel();
			AppSytezaBase.sessionListener=null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview
		// for every subclass.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}


	/**
	 * The fragment manager that CustomBottomSheetFragment.ParentHost asks for, so an activity can
	 * show the bottom sheets it hosts.
	 */
	public androidx.fragment.app.FragmentManager getParentFragmentManager() {
		return getSupportFragmentManager();
	}
}
