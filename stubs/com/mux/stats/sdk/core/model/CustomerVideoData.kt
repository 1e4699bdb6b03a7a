// Stand-in for Mux Data's CustomerVideoData (the Mux SDK is not served): holds the values set.
package com.mux.stats.sdk.core.model

class CustomerVideoData {
    var videoId: String? = null
    var videoTitle: String? = null
    var videoStreamType: String? = null
    var videoContentType: String? = null
    var videoSeries: String? = null
    var videoProducer: String? = null
}
