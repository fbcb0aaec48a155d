/*
 * Hosts the SmsFragment and exposes an activity-scoped component that holds the shared screen
 * stack.
 */
package ru.lifemart.android

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.login.sms.SmsFragment
import di.ActivityComponent
import di.HasComponent
import ru.lifemart.android.feature.launch.LaunchFragment

class MainActivity : FragmentActivity(), HasComponent<ActivityComponent> {
    /**
     * Lazy defers creating the ViewModel-backed holder until first access, when the activity is
     * attached to its application.
     */
    override val component by lazy { ActivityComponent(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The FragmentManager restores SmsFragment on recreation.
        if (savedInstanceState == null) {
            // The SmsFragment test expects exactly this name as the analytics source.
            val source = LaunchFragment::class.java.canonicalName!!
            // The fragment is added without a tag; the test finds it as the only fragment in the
            // manager.
            supportFragmentManager.beginTransaction().add(SmsFragment.newInstance("main", true, false, source), null).commit()
        }
    }
}
