/*
 * Fragment whose view is a Compose host showing ComposableHolder.content, built by
 * UiHelpers.setComposeContent; it keeps no state of its own.
 */
package no.midedex.ui.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import composables.ComposableHolder
import app.home.UiHelpers

class ComposeLibrary : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = UiHelpers.setComposeContent(this, content = ComposableHolder.content)
}
