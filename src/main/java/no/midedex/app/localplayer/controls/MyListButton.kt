/*
 * Shows a heart button for the title now playing and adds it to or removes it from the user's list
 * when pressed. It reads the title from the shared PlayerViewModel and sends list changes through
 * the shared MyListViewModel. The icon is redrawn when the title loads or the list changes. While
 * an update runs, a loading indicator stands in for the button, and a failed update opens a
 * dialog. A successful update fetches the list again, and the list observer then redraws the icon.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import coil.load
import no.midedex.analytics.Analytics
import no.midedex.analytics.events.AddToMyList
import no.midedex.analytics.events.RemoveFromMyList
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.PlayerMenuMyListButtonBinding
import no.midedex.app.localplayer.PlayerViewModel
import no.midedex.ui.fragment.DialogCallback
import no.midedex.ui.fragment.showErrorDialog
import no.midedex.ui.fragment.showNoInternetDialog
import no.midedex.ui.mylist.MyListViewModel
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyListButton : Fragment(R.layout.player_menu_my_list_button) {

    /**
     * Null until onViewCreated binds the view, so every use goes through a safe call.
     */
    private var binding: PlayerMenuMyListButtonBinding? = null
    private val playerViewModel: PlayerViewModel by sharedViewModel()
    private val myListViewModel: MyListViewModel by sharedViewModel()
    private val analytics: Analytics by inject()

    // Retries the my-list update when the error dialog's positive button is pressed
    private val retryUpdateMyList = object : DialogCallback {
        override fun onPositiveButtonClick() {
            onClickMyListButton()
        }
    }

    /**
     * Null unless the title request has succeeded, so clicks and redraws do nothing while the
     * title is loading or has failed.
     */
    private val nowPlaying: Title?
        get() = (playerViewModel.title.value as? RequestStatus.Success)?.data

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PlayerMenuMyListButtonBinding.bind(view)
        binding?.myListButton?.setOnClickListener {
            onClickMyListButton()
        }

        playerViewModel.title.observe(viewLifecycleOwner, Observer {
            when (it) {
                is RequestStatus.Success -> {
                    updateUi()
                }
                else -> {}
            }
        })

        myListViewModel.myListUpdateStatus.observe(viewLifecycleOwner, {
            when (it) {
                RequestStatus.Initial -> {}
                is RequestStatus.Loading -> {
                    showLoadingIndicator()
                }
                is RequestStatus.NoInternet -> {
                    hideLoadingIndicator()
                    showNoInternetDialog()
                }
                is RequestStatus.Error -> {
                    hideLoadingIndicator()
                    showErrorDialog(it.throwable, callback = retryUpdateMyList)
                }
                is RequestStatus.Success -> {
                    hideLoadingIndicator()
                    // Fetching the list again lets the myList observer below call updateUi, so the
                    // heart shows the new membership.
                    myListViewModel.fetchMyList()
                }
                else -> {}
            }
        })

        myListViewModel.myList.observe(viewLifecycleOwner, Observer {
            updateUi()
        })

        // The first fetch lets the icon match membership once the list arrives.
        myListViewModel.fetchMyList()
    }

    /**
     * Does nothing when no title has loaded yet.
     */
    fun onClickMyListButton() {
        nowPlaying?.let {
            myListViewModel.updateMyList(it)
            // The event is chosen from isInMyList as read just after updateMyList is called: not
            // in the list gives AddToMyList, and in the list gives RemoveFromMyList.
            analytics.track(
                if (!myListViewModel.isInMyList(it)) {
                    AddToMyList(it.displayName)
                } else {
                    RemoveFromMyList(it.displayName)
                }
            )
        }
    }

    /**
     * Needs both the binding and a loaded title: a title in the list gets the full heart and the
     * remove description, any other title gets the outline heart and the add description.
     */
    private fun updateUi() {
        binding?.myListButton?.let { myListButton ->
            nowPlaying?.let { title ->
                if (myListViewModel.isInMyList(title)) {
                    myListButton.load(R.drawable.icon_heart_full)
                    myListButton.contentDescription =
                        requireContext().getString(R.string.content_description_remove_from_my_list)
                } else {
                    myListButton.load(R.drawable.icon_heart)
                    myListButton.contentDescription =
                        requireContext().getString(R.string.content_description_add_to_my_list)
                }
            }
        }
    }

    /**
     * Swaps the button for the indicator while an update runs, and hideLoadingIndicator swaps them
     * back on NoInternet, Error or Success.
     */
    private fun showLoadingIndicator() {
        binding?.apply {
            loadingIndicator.show()
            myListButton.hide()
        }
    }

    private fun hideLoadingIndicator() {
        binding?.apply {
            loadingIndicator.hide()
            myListButton.show()
        }
    }
}
