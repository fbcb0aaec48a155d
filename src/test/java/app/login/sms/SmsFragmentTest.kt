/*
 * Robolectric tests drive SmsFragment inside a fully set-up MainActivity. Each test posts results
 * through the fragment's child fragment manager under SmsFragment's request key. It then checks
 * the screen stacks or the analytics log lines that follow. JUnit builds a new test instance per
 * method, so every test starts with a fresh activity.
 */
package app.login.sms

import android.os.Bundle
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.lifemart.android.MainActivity
import ru.lifemart.android.Screens

@RunWith(RobolectricTestRunner::class)
class SmsFragmentTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * A getter, so after recreate() it returns the restored fragment; single() fails unless
     * exactly one fragment exists.
     */
    private val fragment get() = controller.get().supportFragmentManager.fragments.single() as SmsFragment

    /**
     * Delivers the bundle as if a child fragment had posted its result.
     */
    private fun result(bundle: Bundle) =
        fragment.childFragmentManager.setFragmentResult("ru.goulash.lp.SmsFragment.REQUEST_KEY", bundle)

    @Test
    fun startPushesOneLoginScreen() {
        val login = listOf(Screens.loginScreen(true, false, true))
        // After recreation the list still holds one login screen: the holder survived and the
        // start was not repeated.
        assertEquals(login, fragment.holder.screens)
        controller.recreate()
        assertEquals(login, fragment.holder.screens)
    }

    @Test
    fun routesNamedScreensAndHandsBackOthers() {
        val activity = controller.get()
        var handedBack: String? = null
        // Collects the screen name of any result the fragment does not route itself.
        activity.supportFragmentManager.setFragmentResultListener("ru.goulash.lp.LoginFlowFragment.REQUEST_KEY", activity) { _, bundle ->
            handedBack = bundle.getString("ru.goulash.lp.LoginFlowFragment.ARG_SCREEN")
        }
        // Each pair gives a screen name and the expected activity stack keys. For example, main
        // gives [main], delivery gives [main, delivery], banners gives [main, banners], and
        // profile leaves [main] and is handed back.
        for ((screen, keys) in listOf("main" to "main", "delivery" to "main delivery", "banners" to "main banners", "profile" to "main")) {
            // The arguments bundle is changed in place, so the next result reads the new screen
            // name.
            fragment.requireArguments().putString("ru.goulash.lp.LoginFlowFragment.ARG_SCREEN", screen)
            result(Bundle())
            assertEquals(keys.split(" "), activity.component.holder.screens.map { it.key })
        }
        assertEquals("profile", handedBack)
    }

    @Test
    fun sendsLoginEventUnlessSkipped() {
        // The login type is sent as serialized JSON; the skipped flag is written only when it is
        // non-null.
        fun send(skipped: Boolean?, type: String?, phone: String) = result(bundleOf(
            "ru.goulash.lp.SmsFragment.RESULT_LOGIN_TYPE" to type?.let { """{"type":"model.LoginType.$it"}""" },
            "ru.goulash.lp.SmsFragment.RESULT_PHONE" to phone
        ).apply { skipped?.let { putBoolean("ru.goulash.lp.SmsFragment.RESULT_IS_SKIPPED", it) } })
        send(false, "Telegram", "+70001")
        send(false, "WhatsAppSms", "+70002")
        send(true, "Sms", "+70003")
        send(null, "Sms", "+70004")
        send(false, null, "+70005")
        val source = "ru.lifemart.android.feature.launch.LaunchFragment"
        // Only three events are logged. Skipped results and results missing the skipped flag log
        // nothing, and a missing type is reported as PHONE.
        assertEquals(
            listOf("TELEGRAM" to "+70001", "WHATSAPP_SMS" to "+70002", "PHONE" to "+70005")
                .map { (channel, phone) -> "login channel=$channel source=$source phone=$phone" },
            ShadowLog.getLogsForTag("Analytics").map { it.msg }
        )
    }
}
