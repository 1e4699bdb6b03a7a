/*
 * Fetches title details by content id, feeding each status to TitleStatusCollector.
 */
package detail

internal suspend fun TitleFragment.loadVodMeta(contentId: String) {
    val flow = apiWrapper.get("VODMeta") { api -> api.getDetails(contentId) }
    flow.collect(TitleStatusCollector(this, contentId))
}
