/*
 * Equality compares key and arguments, which the tests' list assertions rely on.
 */
package navigation

data class Screen(val key: String, val arguments: List<Any> = emptyList())
