/*
 * Pairs a nullable key with a string value.
 */
package app.home

data class Option(val key: String?, val value: String)
