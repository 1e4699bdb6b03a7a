/*
 * Renders the main settings screen in Compose, passing a fragment-scoped UserSettingsViewModel,
 * the authenticator and two preference storage references to SettingsContent by parameter name.
 */
package no.midedex.app.account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import no.midedex.api.IAuthenticator
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsPage : Fragment() {
    private val settings: UserSettingsViewModel by viewModel()
    private val account: IAuthenticator by inject()
    /**
     * parent and video are both resolved from Koin as PreferenceStorageDatabase; whether they are
     * one instance depends on how that type is declared in the Koin module.
     */
    private val parent: PreferenceStorageDatabase by inject()
    private val video: PreferenceStorageDatabase by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setComposeContent {
        SettingsContent(
            settings = settings,
            account = account,
            parent = parent,
            video = video,
        )
    }
}
