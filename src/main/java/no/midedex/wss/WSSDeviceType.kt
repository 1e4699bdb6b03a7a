/*
 * Device kinds, each paired with the fixed string held in value.
 */
package no.midedex.wss

enum class WSSDeviceType(val value: String) {
    AndroidTV("AndroidTV"),
    Mobile("mobile")
}
