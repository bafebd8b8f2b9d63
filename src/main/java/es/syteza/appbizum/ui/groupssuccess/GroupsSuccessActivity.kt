/*
 * Shows a success screen whose texts and one or two follow-up actions come in through the
 * launching Intent. Callers build that Intent with createIntent, which stores the messages and the
 * Parcelable SuccessAction objects under private keys. onCreate reads them back, binds the texts
 * to the layout and wires the two button callbacks to the actions. Each click runs its action with
 * this activity as the caller and then finishes the screen.
 */
package es.syteza.appbizum.ui.groupssuccess

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import app.base.SessionExpiredActivity
import app.databinding.GroupsSuccessBaseBinding
import es.syteza.appbizum.R

class GroupsSuccessActivity : SessionExpiredActivity() {

    /**
     * Set in onCreate from the Intent and read only by the main click handler, which can only fire
     * after onCreate has run.
     */
    lateinit var mainAction: SuccessAction
    /**
     * Null when the caller passed no secondary action, in which case the secondary click only
     * finishes the screen.
     */
    var secondaryAction: SuccessAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: GroupsSuccessBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_groups_success)
        // The !! throws if the activity was started without a main action extra.
        mainAction = intent.getParcelableExtra<SuccessAction>(MAIN_ACTION_KEY)!!
        secondaryAction = intent.getParcelableExtra(SECONDARY_ACTION_KEY)
        binding.description = intent.getStringExtra(MAIN_MESSAGE_KEY)!!
        binding.subtitle = intent.getStringExtra(MAIN_ACTION_MESSAGE_KEY)!!
        // May be null, because createIntent leaves this key out when no secondary message is
        // given.
        binding.buttonText = intent.getStringExtra(SECONDARY_ACTION_MESSAGE_KEY)
        binding.successHandler = object : ActionListener {
            override fun onMainActionClicked() {
                mainAction.execute(this@GroupsSuccessActivity)
                // Finishing after execute lets the action start its next screen from a still-live
                // activity.
                finish()
            }

            override fun onSecondaryActionClicked() {
                secondaryAction?.execute(this@GroupsSuccessActivity)
                finish()
            }

        }

        val closeIcon = binding.check.drawable
        (closeIcon as Animatable).start()
    }

    interface ActionListener {
        fun onMainActionClicked()
        fun onSecondaryActionClicked()
    }

    /**
     * Parcelable so an action can travel inside Intent extras and then run inside this activity.
     */
    interface SuccessAction : Parcelable {
        fun execute(callerActivity: Activity)
    }

    companion object {

        private const val MAIN_ACTION_KEY = "main_action"
        private const val SECONDARY_ACTION_KEY = "secondary_action"
        private const val MAIN_ACTION_MESSAGE_KEY = "main_action_message"
        private const val MAIN_MESSAGE_KEY = "main_message"
        private const val SECONDARY_ACTION_MESSAGE_KEY = "secondary_action_message"

        @JvmStatic
        fun createIntent(context: Context?, mainMessage: String,
 mainAction: SuccessAction, mainActionMessage: String, secondaryAction: SuccessAction?, secondaryActionMessage: String?): Intent {
            val intent = Intent(context, GroupsSuccessActivity::class.java)
            intent.putExtra(MAIN_MESSAGE_KEY, mainMessage)
            intent.putExtra(MAIN_ACTION_KEY, mainAction)
            intent.putExtra(MAIN_ACTION_MESSAGE_KEY, mainActionMessage)
            // Stored even when null; reading the key back then yields null for secondaryAction.
            intent.putExtra(SECONDARY_ACTION_KEY, secondaryAction)
            if (secondaryActionMessage != null) {
                intent.putExtra(SECONDARY_ACTION_MESSAGE_KEY, secondaryActionMessage)
            }
            return intent
        }
    }

}
