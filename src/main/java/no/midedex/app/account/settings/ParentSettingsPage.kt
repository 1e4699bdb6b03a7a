/*
 * Renders the parent settings screen in Compose, handing ParentSettingsContent the injected
 * preference storage; the fragment keeps no state beyond that storage reference.
 */
package no.midedex.app.account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import org.koin.android.ext.android.inject

class ParentSettingsPage : Fragment() {
    private val _preferences: PreferenceStorageDatabase by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setComposeContent {
        ParentSettingsContent(_preferences)
    }
}
