/*
 * Declares an empty final class with no fields or methods.
 */
package no.midedex.utils.preferenceStorage;

public final class PreferenceStorageMarker {}
