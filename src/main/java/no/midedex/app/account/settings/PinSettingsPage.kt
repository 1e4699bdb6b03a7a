/*
 * Renders the PIN settings screen in Compose around a PinViewModel scoped to this fragment, so the
 * view model survives configuration changes and is cleared only when the fragment is finally
 * destroyed.
 */
package no.midedex.app.account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import app.pin.PinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PinSettingsPage : Fragment() {
    private val pin: PinViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setComposeContent {
        PinSettingsContent(pin)
    }
}
