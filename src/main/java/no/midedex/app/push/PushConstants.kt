/*
 * Compile-time string keys, "url" and "news", shared by the push code.
 */
package no.midedex.app.push

object PushConstants {
    const val PUSH_URL = "url"
    const val NEWS_URL = "news"
}
