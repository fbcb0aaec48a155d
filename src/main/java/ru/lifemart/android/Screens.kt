/*
 * Factories for the screens the login flow routes to.
 */
package ru.lifemart.android

import navigation.Screen

object Screens {
    /**
     * The three flags are stored in call order, so Screen equality depends on that order.
     */
    fun loginScreen(showNavBar: Boolean, canSkip: Boolean, isLaunchFlow: Boolean) =
        Screen("login", listOf(showNavBar, canSkip, isLaunchFlow))

    fun deliveryScreen() = Screen("delivery")

    fun mainScreen() = Screen("main")

    fun bannersScreen() = Screen("banners")
}
