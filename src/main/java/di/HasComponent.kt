/*
 * Lets App and MainActivity expose components that BaseFragment reaches by casting.
 */
package di

interface HasComponent<T> {
    val component: T
}
