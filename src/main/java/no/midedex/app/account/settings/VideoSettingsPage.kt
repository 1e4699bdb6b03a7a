package no.midedex.app.account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import org.koin.android.ext.android.inject

class VideoSettingsPage : Fragment() {
    private val preferenceStorage: PreferenceStorageDatabase by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = setComposeContent {
        // The composable receives only the setter as a function, so it depends on no storage type,
        // just on writing key-value pairs.
        VideoSettingsContent(changeStorage = preferenceStorage::edit)
    }
}
