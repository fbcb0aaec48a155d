/*
 * Hosts a login flow. Creation first builds a LoginComponent and injects the router, holder and
 * analytics fields, then pushes the login screen into its own router using the launch arguments.
 * It listens on its child fragment manager for results under the SMS request key. Each result
 * first moves the parent router according to the screen argument, then passes the bundle to
 * onSmsResult. onSmsResult sends a login analytics event unless the result is marked skipped.
 */
package app.login.sms

import analytics.AnalyticsUtility
import analytics.LoginChannel
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import auth.LoginComponent
import auth.LoginComponentBuilder
import base.BaseFragment
import di.HasComponent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import model.LoginType
import modules.LoginModule
import navigation.Router
import navigation.StateHolder
import ru.lifemart.android.Screens
import ru.lifemart.android.feature.launch.LaunchFragment

internal class SmsFragment() : BaseFragment(), HasComponent<LoginComponent> {

    companion object {
        /**
         * Stores the four values in the arguments bundle under the keys that onCreate, onSmsResult
         * and the result handler read back later. The screen value decides where the parent router
         * goes once a result arrives.
         */
        fun newInstance(
            screen: String,
            showNavBar: Boolean,
            canSkip: Boolean,
            sourceScreen: String
        ): SmsFragment {
            val bundle = Bundle().apply {
                putString("ru.goulash.lp.LoginFlowFragment.ARG_SCREEN", screen)
                putBoolean("ru.goulash.lp.extra.ARG_SHOW_NAV_BAR", showNavBar)
                putBoolean("ru.goulash.lp.extra.ARG_CAN_SKIP", canSkip)
                putString("ru.goulash.lp.extra.ARG_SOURCE_SCREEN", sourceScreen)
            }
            return SmsFragment().apply { arguments = bundle }
        }


        /**
         * For "delivery" the handler pushes a screen, and for "main" and "banners" it replaces the
         * current one. Any other value, including the empty default, is forwarded to the parent
         * under the flow request key before exiting. requestKey is never read.
         */
        private fun handleSmsResultListener(
            fragment: SmsFragment,
            requestKey: String,
            smsFragmentResultBundle: Bundle
        ) {
            println("setFragmentResultListener SmsFragment")

            val currentScreen = fragment.requireArguments().getString("ru.goulash.lp.LoginFlowFragment.ARG_SCREEN", "")
            when (currentScreen) {
                "delivery" -> fragment.parentRouter.navigateTo(Screens.deliveryScreen())
                "main" -> fragment.parentRouter.replaceScreen(Screens.mainScreen())
                "banners" -> fragment.parentRouter.replaceScreen(Screens.bannersScreen())
                else -> {
                    fragment.setFragmentResult(
                        "ru.goulash.lp.LoginFlowFragment.REQUEST_KEY", bundleOf(
                            "ru.goulash.lp.LoginFlowFragment.ARG_SCREEN" to currentScreen
                        )
                    )
                    fragment.parentRouter.exit()
                }
            }
            // Runs after navigation in every branch, including the exit branch, so analytics still
            // receives the result.
            fragment.onSmsResult(smsFragmentResultBundle)
        }
    }

    lateinit var analyticsUtility: AnalyticsUtility

    override lateinit var holder: StateHolder
    override lateinit var router: Router

    /**
     * Stays null until injectDependencies runs in onCreate, so reading component any earlier
     * throws.
     */
    private var loginComponent: LoginComponent? = null

    override val component: LoginComponent
        get() = loginComponent!!

    private fun injectDependencies() {
        loginComponent = LoginComponentBuilder
            .builder()
            .appComponent(appComponent())
            .activityComponent(activityComponent())
            .module(
                LoginModule(
                    this
                )
            )
            .build()

        loginComponent!!.inject(this)
    }

    /**
     * Has an empty body, so touch events passed here are ignored.
     */
    override fun onTouchEvent(event: MotionEvent) {
    }

    /**
     * Any other subtype, or null, falls back to PHONE. For example, a result without a login type
     * gives PHONE.
     */
    fun toLoginChannel(loginType: LoginType?): LoginChannel {
        return when (loginType) {
            is LoginType.Sms -> LoginChannel.SMS
            is LoginType.WhatsApp -> LoginChannel.WHATSAPP
            is LoginType.WhatsAppSms -> LoginChannel.WHATSAPP_SMS
            is LoginType.Telegram -> LoginChannel.TELEGRAM
            is LoginType.Phone -> LoginChannel.PHONE
            else -> LoginChannel.PHONE
        }
    }

    fun onSmsResult(smsFragmentResultBundle: Bundle) {
        // A missing flag defaults to true, so a result bundle that lacks it sends no event.
        val isLoginSkipped =
            smsFragmentResultBundle.getBoolean("ru.goulash.lp.SmsFragment.RESULT_IS_SKIPPED", true)
        if (isLoginSkipped) return

        val sourceFlowName = requireArguments().getString("ru.goulash.lp.extra.ARG_SOURCE_SCREEN","")
        // An absent string leaves loginType null, so the channel becomes PHONE. A present string
        // that is not valid JSON makes decodeFromString throw.
        val loginType: LoginType? = smsFragmentResultBundle.getString(
            "ru.goulash.lp.SmsFragment.RESULT_LOGIN_TYPE"
        )?.let {
            Json.decodeFromString<LoginType>(it)
        }
        val phone = smsFragmentResultBundle.getString("ru.goulash.lp.SmsFragment.RESULT_PHONE", "")

        //отправка события авторизации в аналитику
        val loginMethod = toLoginChannel(loginType)

        // Both the source flow and phone reads pass "" as the default, so absent keys reach the
        // event as empty strings.
        analyticsUtility.sendLoginEvent(
            loginMethod = loginMethod,
            sourceFlowName!!,
            phone = phone!!
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else in onCreate, so router and analyticsUtility are set before
        // they are used below.
        injectDependencies()
        super.onCreate(savedInstanceState)

        // Pushes the login screen only on first creation, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            val sourceFlowName = requireArguments().getString("ru.goulash.lp.extra.ARG_SOURCE_SCREEN","")
            // Holds true only when the source screen argument equals LaunchFragment's canonical
            // class name, which is then passed on to the login screen.
            val isLaunchFlow = sourceFlowName == LaunchFragment::class.java.canonicalName
            router.navigateTo(
                Screens.loginScreen(
                    requireArguments().getBoolean("ru.goulash.lp.extra.ARG_SHOW_NAV_BAR", true),
                    requireArguments().getBoolean("ru.goulash.lp.extra.ARG_CAN_SKIP", false),
                    isLaunchFlow
                )
            )
        }


        // Обработчик result'a SmsFragment'a
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.lp.SmsFragment.REQUEST_KEY",
            this
        ) { requestKey, smsFragmentResultBundle -> handleSmsResultListener(this, requestKey, smsFragmentResultBundle) }
    }
}
