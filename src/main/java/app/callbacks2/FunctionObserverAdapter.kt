/*
 * Wraps a one-argument function as a LiveData Observer and also implements FunctionAdapter, so two
 * wrappers around equal functions count as equal. onChanged passes the value to the function.
 * equals and hashCode both depend only on that function, so any collection that compares observers
 * with equals treats two adapters built around the same function as one. classId chooses a when
 * branch in every method, but every branch, else included, runs the same code.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Any classId value, in or outside 0..9, gives the same behaviour, because the else branch matches
 * the numbered ones.
 */
class FunctionObserverAdapter(
	val classId: Int,
	function: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {
	/**
	 * Stored as Function<*> so getFunctionDelegate can return it directly. onChanged casts it back
	 * to the one-argument type before calling it.
	 */
	val function: Function<*> = function

	/**
	 * This constructor always sets classId to 3.
	 */
	constructor(function: (Any?) -> Any?) : this(3, function)

	override fun getFunctionDelegate(): Function<*> {
		when (classId) {
			0 -> return function
			1 -> return function
			2 -> return function
			3 -> return function
			4 -> return function
			5 -> return function
			6 -> return function
			7 -> return function
			8 -> return function
			9 -> return function
			else -> return function
		}
	}

	/**
	 * Returns true only when other is both an Observer and a FunctionAdapter and its delegate
	 * equals this function. A FunctionAdapter that is not an Observer compares unequal even if it
	 * has the same delegate.
	 */
	override fun equals(other: Any?): Boolean {
		when (classId) {
			0 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			1 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			2 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			3 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			4 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			5 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			6 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			7 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			8 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			9 -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
			else -> return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
		}
	}

	/**
	 * Hashes the function alone, which keeps it consistent with equals: adapters that compare
	 * equal hash alike.
	 */
	override fun hashCode(): Int {
		when (classId) {
			0 -> return function.hashCode()
			1 -> return function.hashCode()
			2 -> return function.hashCode()
			3 -> return function.hashCode()
			4 -> return function.hashCode()
			5 -> return function.hashCode()
			6 -> return function.hashCode()
			7 -> return function.hashCode()
			8 -> return function.hashCode()
			9 -> return function.hashCode()
			else -> return function.hashCode()
		}
	}

	/**
	 * Whatever the function returns is discarded; it is called only for its effect.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun onChanged(value: Any?) {
		when (classId) {
			0 -> (function as (Any?) -> Any?).invoke(value)
			1 -> (function as (Any?) -> Any?).invoke(value)
			2 -> (function as (Any?) -> Any?).invoke(value)
			3 -> (function as (Any?) -> Any?).invoke(value)
			4 -> (function as (Any?) -> Any?).invoke(value)
			5 -> (function as (Any?) -> Any?).invoke(value)
			6 -> (function as (Any?) -> Any?).invoke(value)
			7 -> (function as (Any?) -> Any?).invoke(value)
			8 -> (function as (Any?) -> Any?).invoke(value)
			9 -> (function as (Any?) -> Any?).invoke(value)
			else -> (function as (Any?) -> Any?).invoke(value)
		}
	}
}
