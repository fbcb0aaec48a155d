/*
 * Keeping screens in a ViewModel lets the list outlive configuration changes.
 */
package navigation

import androidx.lifecycle.ViewModel

class StateHolder : ViewModel() {
    val screens = mutableListOf<Screen>()
}
