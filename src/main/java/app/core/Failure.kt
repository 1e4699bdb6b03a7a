/*
 * Serializable wrapper for a Throwable. Equality, hash code and text all come from the wrapped
 * exception.
 */
package app.core

import java.io.Serializable

class Failure(val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean {
        return other is Failure && exception == other.exception
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Failure($exception)"
    }
}
