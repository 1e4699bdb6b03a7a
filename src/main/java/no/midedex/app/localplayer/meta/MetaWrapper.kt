/*
 * Hosts a metadata panel that follows what the injected player is playing. Each Live or VOD value
 * of nowPlaying picks LinearMeta or VODMeta and swaps it into meta_container through the child
 * fragment manager. Any other value leaves the panel as it is.
 */
package no.midedex.app.localplayer.meta

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.fragment.app.commit
import no.midedex.app.R
import no.midedex.player.Playable
import no.midedex.player.Player
import org.koin.android.ext.android.inject

class MetaWrapper : Fragment(R.layout.player_meta_wrapper) {
    private val profileHolder: Player by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so no panel change is attempted after the view is
        // destroyed.
        profileHolder.nowPlaying.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Playable.Live, is Playable.VOD -> {
                    onMetadataIntent(it)
                }
                else -> {}
            }
        })
    }

    /**
     * Live channels show their programme list, titles their asset info, episodes and related
     * content. The panel is replaced only when the kind of playable changes.
     */
    private fun onMetadataIntent(playable: Playable) {
        val current = childFragmentManager.findFragmentById(R.id.meta_container)
        // Only Live and VOD reach this point, so anything that is not Live gets VODMeta.
        val wanted = if (playable is Playable.Live) LinearMeta::class.java else VODMeta::class.java
        if (current != null && current.javaClass == wanted) return
        childFragmentManager.commit {
            replace(R.id.meta_container, wanted, null)
        }
    }
}
