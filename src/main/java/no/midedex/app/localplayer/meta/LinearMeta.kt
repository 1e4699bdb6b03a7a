/*
 * Fragment that only inflates the player_meta_linear layout, adding no behaviour.
 */
package no.midedex.app.localplayer.meta

import androidx.fragment.app.Fragment

import no.midedex.app.R

class LinearMeta : Fragment(R.layout.player_meta_linear)
