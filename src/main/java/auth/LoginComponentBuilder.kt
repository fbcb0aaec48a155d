/*
 * Fluent builder for LoginComponent: each setter stores its argument and returns the same builder,
 * and build() passes all three to the constructor. Call every setter before build(), because
 * reading an unset lateinit field throws UninitializedPropertyAccessException.
 */
package auth

import di.ActivityComponent
import di.AppComponent
import modules.LoginModule

class LoginComponentBuilder {
    companion object {
        fun builder() = LoginComponentBuilder()
    }

    private lateinit var appComponent: AppComponent
    private lateinit var activityComponent: ActivityComponent
    private lateinit var module: LoginModule

    fun appComponent(component: AppComponent) = apply { appComponent = component }

    fun activityComponent(component: ActivityComponent) = apply { activityComponent = component }

    fun module(module: LoginModule) = apply { this.module = module }

    fun build() = LoginComponent(appComponent, activityComponent, module)
}
