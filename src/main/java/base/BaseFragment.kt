/*
 * Base for fragments that keep their own holder and router and reach the activity and application
 * components by casting their hosts to HasComponent.
 */
package base

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import di.ActivityComponent
import di.AppComponent
import di.HasComponent
import navigation.Router
import navigation.StateHolder

/**
 * The casts to HasComponent<AppComponent> and HasComponent<ActivityComponent> cannot be checked at
 * runtime because of type erasure.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment : Fragment() {
    abstract var holder: StateHolder
    abstract var router: Router

    /**
     * The activity-scoped router, distinct from the fragment's own router.
     */
    val parentRouter
        get() = activityComponent().router

    /**
     * Requires the fragment to be attached; requireActivity throws otherwise.
     */
    fun appComponent() = (requireActivity().application as HasComponent<AppComponent>).component

    fun activityComponent() = (requireActivity() as HasComponent<ActivityComponent>).component

    abstract fun onTouchEvent(event: MotionEvent)
}
