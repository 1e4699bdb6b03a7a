package no.midedex.api

/**
 * The in-app message service (resource "in-app-message-1"), created by the api module and
 * wrapped under [Qualifiers.IN_APP_API]. The app calls none of its endpoints yet.
 */
interface InAppMessageApi
