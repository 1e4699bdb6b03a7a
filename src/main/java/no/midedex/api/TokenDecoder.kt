/*
 * Reads claims from the second dot-separated segment of a token, which is Base64 URL-safe decoded
 * and parsed as a JSON object. getUserInfo, isInternalTest and oldTokenVersion each call
 * decodeToken afresh on the same token and read different claims from the payload. getUserInfo
 * requires the customer-number and cid claims, gathers the product and channel claims into lists,
 * and builds a brand-specific UserInfo. A token with fewer than two segments gives null or false
 * rather than an exception.
 */
package no.midedex.api

import android.util.Base64
import app.time.Brand
import app.logging.Logger3
import org.json.JSONArray
import org.json.JSONObject
import no.midedex.api.models.UserInfo

object TokenDecoder {

    private const val CUSTOMER_ID = "http://midedex.no/claims/customernumber/1"
    private const val CHANNELS = "urn:midedex:2:channel"
    private const val CID = "urn:midedex:1:cid"
    private const val TAG = "urn:midedex:1:tag"
    private const val INTERNAL = "InternalTest"
    private const val VERSION = "iss_version"
    private const val PRODUCT = "urn:midedex:2:product"


    private const val OLD_VERSION = "IdSrv/2 STS/2"

    private fun decodeToken(token: String, base64Decoder: Base64Decode = RealBase64Decoder): JSONObject? {
        // The regex matches a literal dot, and trailing empty pieces are dropped: "a.b.c" gives
        // ["a","b","c"] and the body is "b", while "abc" or "a." leave one section and yield null.
        val sections: Array<String> = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Only sections[1] is read; any further segments are ignored.
        if (sections.size < 2) return null
        val body = sections[1]
        return JSONObject(
            base64Decoder.decode(
                body,
                Base64.URL_SAFE
            )
        )
    }



    fun getUserInfo(token: String, brand: Brand, base64Decoder: Base64Decode = RealBase64Decoder): UserInfo? {
        val jwtPayload = decodeToken(token, base64Decoder) ?: return null
        if (jwtPayload.has(CUSTOMER_ID) && jwtPayload.has(CID)) {
            val customerId = jwtPayload.getString(CUSTOMER_ID)
            val cid = jwtPayload.getString(CID)


            // An array claim is joined with commas and then split again, so the numbers [1,2]
            // become "1,2" and then ["1","2"]; any item whose text contains a comma is split
            // further. A single value becomes a one-element list.
            val productList: List<String> = if (jwtPayload.has(PRODUCT)) {
                if (jwtPayload.get(PRODUCT) is JSONArray) {
                    // Join the array's values as their JSON text, separated by commas
                    val items = jwtPayload.getJSONArray(PRODUCT)
                    val size = items.length()
                    val product = if (size == 0) {
                        ""
                    } else {
                        val builder = StringBuilder(valueToString(items[0]))
                        for (i in 1 until size) {
                            builder.append(",")
                            builder.append(valueToString(items[i]))
                        }
                        builder.toString()
                    }
                    product.split(",")
                } else {
                    listOf(jwtPayload.getString(PRODUCT))
                }
            } else {
                emptyList()
            }

            val channels = mutableListOf<String>()
            // optJSONArray returns null when the claim is missing or is not an array, so a plain
            // string channel claim leaves the list empty.
            val channelsArray = jwtPayload.optJSONArray(CHANNELS)
            if (channelsArray != null) {
                val size = channelsArray.length()
                for (i in 0 until size) {
                    channels.add(channelsArray.getString(i))
                }
            }
            // The when is an expression, so it must cover every Brand value, and any new brand
            // needs a branch here; STRIM ignores productList.
            return when (brand) {
                Brand.MIDEDEX -> UserInfo.MideDexUserInfo.fromToken(cid, customerId, productList, channels)
                Brand.STRIM -> UserInfo.StrimUserInfo.fromToken(cid, customerId, channels)
            }
        } else {
            Logger3.errorMessage(
                "Failed to decode json into UserInfo. '$CUSTOMER_ID' " +
                        " or '$CID' is missing."
            )
            // Missing either required claim yields null, with only an error log.
            return null
        }
    }


    fun isInternalTest(token: String, base64Decoder: Base64Decode = RealBase64Decoder): Boolean {
        val decodedToken = decodeToken(token, base64Decoder) ?: return false
        // The tag claim has to be an array; a single string value gives false.
        val jsonArray = decodedToken.optJSONArray(TAG) ?: return false
        // The match against INTERNAL is exact and case-sensitive on each element's optString text.
        return jsonArray.map()
            .contains(INTERNAL)
    }

    fun oldTokenVersion(token: String, base64Decoder: Base64Decode = RealBase64Decoder): Boolean {
        val decodedToken = decodeToken(token, base64Decoder) ?: return false
        // A missing version claim falls back to "", which never equals OLD_VERSION, so the result
        // is false.
        return decodedToken.optString(VERSION, "") == OLD_VERSION
    }

    /**
     * A claim value as JSON text: strings quoted, numbers and booleans as written.
     */
    private fun valueToString(value: Any?): String = JSONArray().put(value).toString().removeSurrounding("[", "]")

    /**
     * This is a local JSONArray helper that takes no transform; it converts each element by
     * position with optString.
     */
    private fun JSONArray.map() : List<String> {
        val size = this.length()
        val list = ArrayList<String>(size)
        for (i in 0 until size) {
            list.add(this.optString(i))
        }
        return list
    }
}
