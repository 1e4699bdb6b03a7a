/*
 * A single shared no-argument function, NULL_INSTANCE, that always returns null.
 */
package app.compose2

class NullComposable private constructor() : () -> Any? {
    companion object {
        val NULL_INSTANCE = NullComposable()
    }

    override fun invoke(): Any? = null
}
