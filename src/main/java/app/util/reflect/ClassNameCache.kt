package app.util.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Caches the Java class name for a [d_2], keyed by the [d_2] itself, so the
 * name is looked up only once per key.
 */
object ClassNameCache {
    private val nameCache = ConcurrentHashMap<KClass<*>, String>()

    fun simpleNameOf(declaration: KClass<*>): String {
        var name = nameCache[declaration]
        // Two threads may both miss and compute the name. Both store it, and the last write wins.
        if (name == null) {
            name = declaration.java.name
            nameCache[declaration] = name
        }
        return name
    }
}
