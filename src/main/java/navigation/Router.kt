/*
 * Treats the end of the holder's screen list as the top of a back stack.
 */
package navigation

class Router(private val holder: StateHolder) {
    fun navigateTo(screen: Screen) {
        holder.screens += screen
    }

    fun replaceScreen(screen: Screen) {
        exit()
        navigateTo(screen)
    }

    fun exit() {
        // On an empty list this does nothing, so replaceScreen then only pushes.
        holder.screens.removeLastOrNull()
    }
}
