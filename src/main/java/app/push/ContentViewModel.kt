package app.push

import androidx.lifecycle.Y_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.s0_2
import no.midedex.api.models.title.Title

/**
 * Exposes the manager's own holders, so observers here see every value the manager writes.
 */
class ContentViewModel(val manager: ContentManager) : s0_2() {
    val title: Y_2<Title> = manager.title
    val pageKey = manager.pageKey
    val series = manager.series
    val season = manager.season
    val syleLiaPage = manager.syleLiaPage
    val episode = manager.episode
    val loadedTitle = manager.loadedTitle

    fun handleUrl(url: String) {
        // Only urls that contain a known content path are handled.
        if (manager.seriesPathPattern.a.matcher(url).find()) {
            // A url that does not match is dropped silently: no job starts and nothing is logged.
            G9.C_2.w(m0_2.k(this), null, null, { UrlNavigationJob(this@ContentViewModel, url).run() }, 3)
        }
    }
}
