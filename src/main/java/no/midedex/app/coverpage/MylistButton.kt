/*
 * Shows a heart button that adds the current cover page title to the user's list or removes it
 * from the list. It reads the title from a cover page view model and sends changes through a list
 * view model; both are shared with the host activity. A tap checks login, tracks an analytics
 * event and asks for the update. The update status observer then switches between icon and
 * spinner, shows dialogs, or refreshes the page and the list once the update succeeds.
 */
package no.midedex.app.coverpage

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import no.midedex.analytics.Analytics
import no.midedex.analytics.events.AddToMyList
import no.midedex.analytics.events.RemoveFromMyList
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.app.R
import no.midedex.app.databinding.CoverPageMylistButtonBinding
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.fragment.DialogCallback
import no.midedex.ui.fragment.showErrorDialog
import no.midedex.ui.fragment.showNoInternetDialog
import no.midedex.ui.mylist.MyListViewModel
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.getCompatDrawable

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MylistButton : Fragment(R.layout.cover_page_mylist_button) {
    /**
     * Both view models are scoped to the activity, so other fragments in the same activity see the
     * same cover page item and the same update status.
     */
    private val coverPageViewModel by sharedViewModel<CoverPageViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private val myListViewModel by sharedViewModel<MyListViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private val authenticator by inject<IAuthenticator>()
    private val analytics by inject<Analytics>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CoverPageMylistButtonBinding.bind(view)
        // The whole fragment view takes the tap, not just the icon.
        view.setOnClickListener { onClickMyListButton() }

        // A null item is ignored, so the spinner and icon keep their last state until a title
        // arrives.
        coverPageViewModel.coverPageItem.observe(viewLifecycleOwner) { coverPageItem ->
            coverPageItem ?: return@observe

            binding.loadingIndicator.hide()
            binding.mylistIcon.show()

            // The icon's state follows the title, not the last tap. For example, isInMyList true
            // gives the full heart and the remove description.
            if (coverPageItem.title.isInMyList) {
                binding.mylistIcon.contentDescription =
                    requireContext().getString(R.string.content_description_remove_from_my_list)
                binding.mylistIcon.setImageDrawable(
                    binding.mylistIcon.context?.getCompatDrawable(R.drawable.icon_heart_full)
                )
            } else {
                binding.mylistIcon.contentDescription =
                    requireContext().getString(R.string.content_description_add_to_my_list)
                binding.mylistIcon.setImageDrawable(
                    binding.mylistIcon.context?.getCompatDrawable(R.drawable.icon_heart)
                )
            }
        }

        // updateMyList adds or removes by the fetched list.
        myListViewModel.fetchMyList()

        myListViewModel.myListUpdateStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // Nothing happens in the idle state, including after clearMyListUpdateStatus
                // resets it.
                RequestStatus.Initial -> Unit
                // The list is fetched again, so the next tap decides from the list as it is now;
                // the result is cleared so the next more menu does not take it for its own.
                is RequestStatus.Success -> {
                    coverPageViewModel.refreshCoverPage()
                    myListViewModel.fetchMyList()
                    myListViewModel.clearMyListUpdateStatus()
                }
                RequestStatus.Loading -> {
                    // The icon is hidden while the request runs.
                    binding.mylistIcon.hide()

                    binding.loadingIndicator.show()
                }
                RequestStatus.NoInternet -> {
                    // The icon comes back in place of the spinner, and the title's list state is
                    // unchanged.
                    binding.mylistIcon.show()

                    binding.loadingIndicator.hide()

                    showNoInternetDialog()
                }
                is RequestStatus.Error -> {
                    binding.mylistIcon.show()

                    binding.loadingIndicator.hide()

                    // The positive button retries the update
                    showErrorDialog(
                        error = status.throwable,
                        callback = object : DialogCallback {
                            override fun onPositiveButtonClick() {
                                // A retry runs the whole tap path again, so it checks login again
                                // and sends another analytics event.
                                onClickMyListButton()
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is detached or no cover page item with a title has loaded
     * yet.
     */
    private fun onClickMyListButton() {
        context?.run {
            coverPageViewModel.coverPageItem.value?.title?.let { title ->
                if (!authenticator.isAuthenticated()) {
                    Toast.makeText(
                        this,
                        getString(
                            R.string.cover_page_must_be_authenticated_to_add_to_my_list,
                            title.displayName
                        ),
                        Toast.LENGTH_SHORT
                    ).show()

                    // Because run and let are inline, this return leaves onClickMyListButton
                    // itself.
                    return
                }
                // The event depends on the state shown now; for example, isInMyList false tracks
                // AddToMyList.
                if (title.isInMyList) {
                    analytics.track(RemoveFromMyList(title.displayName))
                } else {
                    analytics.track(AddToMyList(title.displayName))
                }

                // The outcome comes back only through the myListUpdateStatus observer above.
                myListViewModel.updateMyList(title)
            }
        }
    }
}
