// Stand-in for Adobe Mobile SDK's LoggingMode (com.adobe.marketing.mobile:core), not served by
// Maven Central here.
package com.adobe.marketing.mobile

enum class LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE,
}
