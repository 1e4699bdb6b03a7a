package app.util.reflect

import java.util.concurrent.ConcurrentHashMap
import app.tv.ui.d_2

/**
 * Caches the Java class name for a [d_2], keyed by the [d_2] itself, so the
 * name is looked up only once per key.
 */
object ClassNameCache {
    private val nameCache = ConcurrentHashMap<d_2, String>()

    fun simpleNameOf(declaration: d_2): String {
        var name = nameCache[declaration]
        // Two threads may both miss and compute the name. Both store it, and the last write wins.
        if (name == null) {
            name = Ub.e_2.G(declaration).name
            nameCache[declaration] = name
        }
        return name
    }
}
