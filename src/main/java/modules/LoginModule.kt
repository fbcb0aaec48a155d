/*
 * Fragment-scoped counterpart of ActivityComponent: the StateHolder is keyed to the fragment, so
 * its screen list outlasts that fragment's recreation.
 */
package modules

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import navigation.Router
import navigation.StateHolder

class LoginModule(fragment: Fragment) {
    val holder = ViewModelProvider(fragment)[StateHolder::class.java]
    val router = Router(holder)
}
