/*
 * Fragment that only inflates the player_meta_vod layout, adding no behaviour.
 */
package no.midedex.app.localplayer.meta

import androidx.fragment.app.Fragment

import no.midedex.app.R

class VODMeta : Fragment(R.layout.player_meta_vod)
