/*
 * Joins strings with a comma and space and splits them back apart.
 */
package no.midedex.utils

private const val LIST_SEPARATOR = ", "

fun List<String>.join(): String {
  return joinToString(LIST_SEPARATOR)
}

fun String.splitList(): List<String> {
  return split(LIST_SEPARATOR)
}
