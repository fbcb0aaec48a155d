/*
 * Creates an activity-scoped StateHolder and a Router over it. ViewModelProvider returns the same
 * holder across configuration changes of that activity.
 */
package di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import navigation.Router
import navigation.StateHolder

class ActivityComponent(activity: FragmentActivity) {
    val holder = ViewModelProvider(activity)[StateHolder::class.java]
    val router = Router(holder)
}
