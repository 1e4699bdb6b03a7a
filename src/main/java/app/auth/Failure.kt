/*
 * Failure outcome of authentication, carrying the throwable that caused it.
 */
package app.auth

data class Failure(val error: Throwable): AuthResult()
