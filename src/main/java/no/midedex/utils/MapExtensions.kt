/*
 * Drops map entries whose value is null and keeps the remaining pairs.
 */
package no.midedex.utils

fun <K, V> Map<K, V>.filterNotNullValues(): Map<K, V> {
  return mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
