/*
 * Builds the single AppComponent when the application object is constructed, for
 * BaseFragment.appComponent to read.
 */
package ru.lifemart.android

import analytics.AnalyticsUtility
import android.app.Application
import di.AppComponent
import di.HasComponent

class App : Application(), HasComponent<AppComponent> {
    override val component = AppComponent(AnalyticsUtility())
}
