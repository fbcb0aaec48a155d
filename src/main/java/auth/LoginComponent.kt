/*
 * Fills an SmsFragment's fields. Analytics comes from the app-wide component, and the holder and
 * router come from the fragment-scoped LoginModule.
 */
package auth

import app.login.sms.SmsFragment
import di.ActivityComponent
import di.AppComponent
import modules.LoginModule

class LoginComponent(val appComponent: AppComponent, val activityComponent: ActivityComponent, val module: LoginModule) {
    internal fun inject(fragment: SmsFragment) {
        fragment.analyticsUtility = appComponent.analyticsUtility
        fragment.holder = module.holder
        fragment.router = module.router
    }
}
