/*
 * Concrete DispatcherProvider that keeps every default dispatcher the interface supplies.
 */
package no.midedex.utils

@Suppress("unused")
class DefaultDispatcherProvider : DispatcherProvider
