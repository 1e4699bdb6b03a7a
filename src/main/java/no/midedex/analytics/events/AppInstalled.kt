/*
 * Install status whose string goes into event bundles as app_installed.
 */
package no.midedex.analytics.events

enum class AppInstalled(val installed: String) {
    INSTALLED("installed"),
    NOT_INSTALLED("not_installed");
}
