/*
 * Shows the first-launch walkthrough: LayoutPagerAdapter turns three page layouts into ViewPager
 * pages, and a TabLayout linked to the pager shows them as dots. The skip button stores a seen
 * flag in the shared preferences, then returns to the login screen.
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
import es.syteza.appbizum.ui.login.LoginActivity
import android.widget.Button

class Onboarding : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        val layouts = intArrayOf(
                R.layout.layout_page_one,
                R.layout.layout_page_two,
                R.layout.layout_page_three
        )
        val viewPager: ViewPager = findViewById(R.id.viewpager)
        viewPager.adapter = LayoutPagerAdapter(this, layouts)

        val tabDots: TabLayout = findViewById(R.id.tabDots)
        // With autoRefresh set to true, the dots are rebuilt whenever the adapter reports a data
        // change.
        tabDots.setupWithViewPager(viewPager, true)

        val btnSkip: Button = findViewById(R.id.btn_skip)
        btnSkip.setOnClickListener {
            // Remember that the onboarding has been shown
            val keyName = AuthScreen.INIT_SCREEN.name
            val editor = PreferencesHolder.sharedPref.edit()
            editor.putBoolean(keyName, true)
            // apply() changes the in-memory preferences at once and writes to disk later, so the
            // login screen already sees the flag when it comes back.
            editor.apply()
            val intent = Intent(applicationContext, LoginActivity::class.java)
            // LoginActivity opened this screen and is already set up below it: go back to that
            // one instead of starting a second login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

    }
}
