package app.common.hash

/** One step of a data class hashCode: (hash + value's hash) times multiplier. */
object HashUtils {
    @JvmStatic
    fun combine(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
