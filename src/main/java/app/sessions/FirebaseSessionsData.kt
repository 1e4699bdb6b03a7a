/*
 * Wraps a single nullable session identifier string as a value type.
 */
package app.sessions

internal data class FirebaseSessionsData(val sessionId: String?)
