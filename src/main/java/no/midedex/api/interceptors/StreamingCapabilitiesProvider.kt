/*
 * Builds a comma-separated capabilities string that holds "HEVC" when the codec checker reports
 * secure HEVC decoding, and is empty otherwise.
 */
package no.midedex.api.interceptors

private const val MIMETYPE_HEVC = "video/hevc"

class StreamingCapabilitiesProvider(private val codecChecker: ICodecChecker): ICapabilitiesProvider {
    private var _capabilities : MutableList<String>? = null

    override val capabilities: String
        get(){
            if(_capabilities != null)
                return _capabilities!!.joinToString(",")

            // The list is stored on first read, so the codec check runs only once.
            return mutableListOf<String>().apply { if (codecChecker.supportsSecureDecoding(MIMETYPE_HEVC)) add( "HEVC") }.also { _capabilities = it }.joinToString(",")
        }
}
