package app.render

/** Helpers of the generated hashCode/toString of data classes that hold packed (Long) values. */
object StringUtils {
    /** One step of a data class hashCode: (hash + value's hash) times multiplier. */
    @JvmStatic
    fun hashCombine(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun appendFields(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a).append(b).append(c).append(d)
    }
}
