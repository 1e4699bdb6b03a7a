/*
 * Accepts a function only when its return type equals what check yields from the function's
 * built-ins, and describes itself as "must return" followed by s.
 */
package app.routing

import builtins.builtInsOf
import app.tv.ui.FunctionDescriptor

abstract class ReturnTypeMatcher(s: String, val check: (Any?) -> Any?) : RouteMatcher {

    private val description = "must return $s"

    override fun matches(g: FunctionDescriptor): Boolean {
        return g.returnType == check(builtInsOf(g))
    }

    override fun getDescription(): String {
        return description
    }
}
