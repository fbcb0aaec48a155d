/*
 * Holds the application-wide AnalyticsUtility that LoginComponent hands to SmsFragment.
 */
package di

import analytics.AnalyticsUtility

class AppComponent(val analyticsUtility: AnalyticsUtility)
