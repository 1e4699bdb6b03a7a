/*
 * Implements ScopeContributor as a fan-out over a list of inner contributors that is always empty.
 * Each add and record method loops over that list, so it returns without touching the given list
 * or recording anything. Each get method folds over the same list starting from a new ArrayList,
 * so every call returns a fresh, empty, mutable list.
 */
package contributors

import coroutine.CoroutineContextHolder
import descriptors.ClassDescriptor
import lookup.LookupLocation
import names.Name
import scopes.ClassifierScope

class CompositeScopeContributor : ScopeContributor {
    override fun addFunctionNames(
        context: CoroutineContextHolder,
        thisDescriptor: ClassDescriptor,
        list: ArrayList<Any?>,
    ) {
        // No inner contributors are registered, so every delegation runs over an empty list
        emptyList<ScopeContributor>().iterator().forEach {
            it.addFunctionNames(context, thisDescriptor, list)
        }
    }

    override fun addFunctions(
        context: CoroutineContextHolder,
        thisDescriptor: ClassDescriptor,
        name: Name,
        list: ArrayList<Any?>,
    ) {
        emptyList<ScopeContributor>().iterator().forEach {
            it.addFunctions(context, thisDescriptor, name, list)
        }
    }

    override fun recordLookup(
        context: CoroutineContextHolder,
        thisDescriptor: ClassDescriptor,
        name: Name,
        location: LookupLocation,
    ) {
        emptyList<ScopeContributor>().iterator().forEach {
            it.recordLookup(context, thisDescriptor, name, location)
        }
    }

    /**
     * Properties are looked up with a ClassifierScope rather than the ClassDescriptor used by the
     * function and lookup methods.
     */
    override fun addProperties(
        context: CoroutineContextHolder,
        thisDescriptor: ClassifierScope,
        name: Name,
        list: ArrayList<Any?>,
    ) {
        emptyList<ScopeContributor>().iterator().forEach {
            it.addProperties(context, thisDescriptor, name, list)
        }
    }

    override fun getFunctionNames(
        context: CoroutineContextHolder,
        thisDescriptor: ClassDescriptor,
    ): ArrayList<Any?> {
        // The fold's seed is created per call, so a caller may fill the returned list without
        // affecting later calls.
        return emptyList<ScopeContributor>().fold(ArrayList()) { acc, contributor ->
            acc.addAll(contributor.getFunctionNames(context, thisDescriptor))
            acc
        }
    }

    override fun getClassifierNames(
        context: CoroutineContextHolder,
        thisDescriptor: ClassDescriptor,
    ): ArrayList<Any?> {
        return emptyList<ScopeContributor>().fold(ArrayList()) { acc, contributor ->
            acc.addAll(contributor.getClassifierNames(context, thisDescriptor))
            acc
        }
    }

    override fun getPropertyNames(
        context: CoroutineContextHolder,
        thisDescriptor: ClassifierScope,
    ): ArrayList<Any?> {
        return emptyList<ScopeContributor>().fold(ArrayList()) { acc, contributor ->
            acc.addAll(contributor.getPropertyNames(context, thisDescriptor))
            acc
        }
    }
}
