// Stand-in: no analytics service is part of this build, so each event is written to the Android log.
package analytics

import android.util.Log

/**
 * Logs one info entry under the tag "Analytics". The SmsFragment test compares its exact text, so
 * keep the format unchanged.
 */
class AnalyticsUtility {
    fun sendLoginEvent(loginMethod: LoginChannel, sourceFlowName: String, phone: String) {
        Log.i("Analytics", "login channel=$loginMethod source=$sourceFlowName phone=$phone")
    }
}
