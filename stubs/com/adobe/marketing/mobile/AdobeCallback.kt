// Stand-in for Adobe Mobile SDK's AdobeCallback (com.adobe.marketing.mobile:core), not served by
// Maven Central here.
package com.adobe.marketing.mobile

fun interface AdobeCallback<T> {
    fun call(value: T)
}
