// Stand-in for Mux Data's CustomerPlayerData (the Mux SDK is not served): holds the values set.
package com.mux.stats.sdk.core.model

class CustomerPlayerData {
    var viewerUserId: String? = null
    var playerName: String? = null
    var playerVersion: String? = null
    var subPropertyId: String? = null
    var environmentKey: String? = null
}
