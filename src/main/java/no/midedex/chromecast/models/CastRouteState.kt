/*
 * Route selection state, plus a third UNKNOWN_STATE value.
 */
package no.midedex.chromecast.models

enum class CastRouteState {
    ROUTE_SELECTED,
    ROUTE_UNSELECTED,
    UNKNOWN_STATE
}
