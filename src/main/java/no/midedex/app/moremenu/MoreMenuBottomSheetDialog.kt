/*
 * Shows a bottom-sheet action menu for one title, letting the user drop it from continue-watching
 * or toggle it in my list. Button clicks call the shared view models, whose LiveData statuses come
 * back through removeStatus, myListStatus and myList. Those handlers either redraw the buttons
 * through updateUI or show a toast and dismiss. Views are reached only through the nullable
 * binding, which exists between onViewCreated and onDestroyView.
 */
package no.midedex.app.moremenu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.lifecycle.observe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import no.midedex.analytics.Analytics
import no.midedex.analytics.events.AddToMyList
import no.midedex.analytics.events.RemoveFromMyList
import no.midedex.api.EmptyResponse
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.MoreMenuBinding
import no.midedex.ui.fragment.showToast
import no.midedex.ui.mylist.MyListViewModel
import no.midedex.ui.startpage.MoreMenuViewModel
import no.midedex.ui.startpage.StartPageViewModel
import no.midedex.ui.view.hide
import no.midedex.ui.view.invisible
import no.midedex.ui.view.show
import no.midedex.utils.getCompatDrawable

/**
 * menuTitle defaults to null so the system can rebuild the fragment through a no-argument
 * constructor; onCreate dismisses such an instance.
 */
class MoreMenuBottomSheetDialog(private val menuTitle: Title? = null) : BottomSheetDialogFragment() {

    /**
     * Every handler reads the title through this getter, which throws when menuTitle is null.
     */
    private val title: Title get() = menuTitle!!

    /**
     * sharedViewModel ties these to the hosting activity, so statuses and the cached list are
     * shared with other screens of that activity.
     */
    private val moreMenuViewModel: MoreMenuViewModel by sharedViewModel()
    private val myListViewModel: MyListViewModel by sharedViewModel()
    private val startPageViewModel: StartPageViewModel by sharedViewModel()

    private val analytics: Analytics by inject()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so callbacks arriving without a view find
     * null and skip their UI work.
     */
    private var binding: MoreMenuBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without its title: nothing to show.
        if (menuTitle == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.more_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = MoreMenuBinding.bind(view).apply {
            removeFromContinueWatching.setOnClickListener {
                moreMenuViewModel.removeFromContinueWatching(title)
            }

            myListButton.setOnClickListener {
                // Create a local final version that you know is not null
                val myListTitle = myListViewModel.cachedMyListTitle(title) ?: title

                myListViewModel.updateMyList(myListTitle)

                // Membership is read right after updateMyList is called, so a title still reported
                // as in the list is tracked as a removal.
                if (myListViewModel.isInMyList(myListTitle)) {
                    analytics.track(RemoveFromMyList(myListTitle.displayName))
                } else {
                    analytics.track(AddToMyList(myListTitle.displayName))
                }
            }
        }

        moreMenuViewModel.excludeFromContinueWatchingStatus.observe(viewLifecycleOwner) {
            removeStatus(it)
        }

        myListViewModel.myListUpdateStatus.observe(viewLifecycleOwner) {
            myListStatus(it)
        }

        myListViewModel.myList.observe(viewLifecycleOwner) {
            myList(it)
        }

        // Called after the observers are registered, so its result reaches myList and draws the
        // buttons.
        myListViewModel.fetchMyList()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun removeStatus(response: RequestStatus<EmptyResponse?>) {
        when (response) {
            is RequestStatus.Loading -> {
                // While the removal runs, both buttons are hidden behind the loading indicator.
                binding?.loadingIndicator?.show()
                binding?.myListButton?.invisible()
                binding?.removeFromContinueWatching?.invisible()
            }

            is RequestStatus.Success -> {
                // Also removes the title from the start page's continue-watching data, then toasts
                // and closes the sheet.
                startPageViewModel.deleteTitleFromContinueWatching(title)
                val message = getString(
                    R.string.more_menu_remove_from_continue_watching_success,
                    title.displayName
                )
                showToast(message)
                dismiss()
            }

            is RequestStatus.Initial -> {}

            else -> {
                // Any other status restores the my-list button, and updateUI decides whether the
                // remove button comes back.
                binding?.loadingIndicator?.hide()
                binding?.myListButton?.show()
                updateUI()
            }
        }
    }

    private fun myListStatus(response: RequestStatus<EmptyResponse?>) {
        when (response) {
            is RequestStatus.Success -> {
                // Uses the same rule as the analytics call: a title still reported as in the list
                // gets the removed message.
                val message = if (myListViewModel.isInMyList(title)) {
                    getString(R.string.more_menu_removed_from_my_list, title.displayName)
                } else {
                    getString(R.string.more_menu_added_to_my_list, title.displayName)
                }
                showToast(message)
                dismiss()
            }

            else -> {}
        }
    }

    private fun myList(response: RequestStatus<List<Title>>) {
        when (response) {
            is RequestStatus.Initial, is RequestStatus.Loading -> {}
            is RequestStatus.Success -> updateUI()
            else -> updateUI()
        }
    }

    private fun updateUI() {
        // Returns without drawing when the fragment has no context, for example after it is
        // detached.
        val context = context ?: return
        binding?.apply {
            // Example: a title whose excludeFromContinueWatching link has an href gets an enabled
            // remove button with an icon, and a title without one has it disabled and hidden.
            if (canBeRemovedFromContinueWatching(title)) {
                removeFromContinueWatching.isEnabled = true
                val drawable = getCompatDrawable(context, R.drawable.icon_remove)
                removeFromContinueWatching.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null
                )
                removeFromContinueWatching.show()
            } else {
                removeFromContinueWatching.isEnabled = false
                removeFromContinueWatching.hide()
            }
            moreMenuTitle.text = title.displayName
            // A listed title gets the full heart and the remove label, and any other title gets
            // the empty heart and the add label.
            if (myListViewModel.isInMyList(title)) {
                setMyListButtonIcon(R.drawable.icon_heart_full)
                myListButton.text = context.getString(R.string.more_menu_remove_from_my_list)
            } else {
                setMyListButtonIcon(R.drawable.icon_heart)
                myListButton.text = context.getString(R.string.more_menu_add_to_my_list)
            }
        }
    }

    private fun setMyListButtonIcon(@DrawableRes drawableId: Int) {
        val context = context ?: return

        val drawable = getCompatDrawable(context, drawableId)

        binding?.myListButton?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Both statuses are cleared before the sheet goes away, so these stored statuses are reset
        // for the next menu.
        myListViewModel.clearMyListUpdateStatus()
        moreMenuViewModel.clearExcludeFromContinueWatchingStatus()
        super.onDismiss(dialog)
    }

    private fun canBeRemovedFromContinueWatching(title: Title): Boolean {
        // Returns true only when the link exists and its href is non-null.
        return title._links.excludeFromContinueWatching?.href != null
    }
}
