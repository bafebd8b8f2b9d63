/*
 * Shows a six-page walkthrough in the same activity layout as the first-launch one, with page dots
 * tied to the ViewPager. Skipping records the ONBOARDING_MULTIPLE flag in the shared preferences
 * and opens the main screen.
 */
package es.syteza.appbizum.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.pager.LayoutPagerAdapter
import app.syteza.core.AuthScreen
import app.syteza.core.PreferencesHolder
import com.google.android.material.tabs.TabLayout
import es.syteza.appbizum.R
import es.syteza.appbizum.ui.main.MainActivity
import android.widget.Button

class OnboardingMultiple : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // The order of this array is the swipe order, and the number of dots follows its size, six
        // here.
        val layouts = intArrayOf(
                R.layout.onboarding_multiple_1,
                R.layout.onboarding_multiple_2,
                R.layout.onboarding_multiple_3,
                R.layout.onboarding_multiple_4,
                R.layout.onboarding_multiple_5,
                R.layout.onboarding_multiple_6
        )
        val viewPager: ViewPager = findViewById(R.id.viewpager)
        viewPager.adapter = LayoutPagerAdapter(this, layouts)

        val tabDots: TabLayout = findViewById(R.id.tabDots)
        tabDots.setupWithViewPager(viewPager, true)

        val btnSkip: Button = findViewById(R.id.btn_skip)
        btnSkip.setOnClickListener {
            // Remember that the multiple onboarding has been shown
            val keyName = AuthScreen.ONBOARDING_MULTIPLE.name
            val editor = PreferencesHolder.sharedPref.edit()
            editor.putBoolean(keyName, true)
            editor.apply()

            // No intent flags are set, so MainActivity is pushed on top and this activity stays in
            // the back stack.
            val intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
        }

    }
}
