/*
 * Shows the EPG channel list inside a swipe-to-refresh layout, backed by a view model scoped to
 * the activity. On view creation it wires the refresh gesture and the adapter, observes the
 * channel request status, and asks for channels only if none are held yet. Each status drives the
 * refresh spinner and then either fills the adapter, shows an error dialog offering a retry, or
 * shows the no-internet dialog. Tapping a channel first requires login, then casts it when a
 * Chromecast route is selected, or otherwise opens the local player.
 */
package no.midedex.app.epgpage.channel

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.app.R
import no.midedex.app.alert.AlertType
import no.midedex.app.alert.AlertView
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.databinding.EpgChannelListBinding
import no.midedex.app.epgpage.EpgPageViewModel
import no.midedex.app.localplayer.LocalPlayer
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.models.CastRequestStatus
import no.midedex.chromecast.routeSelected
import no.midedex.ui.fragment.showNoInternetDialog
import no.midedex.ui.utils.navigateSafe
import no.midedex.utils.IClock
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChannelList : Fragment(R.layout.epg_channel_list) {
    private val chromecast: Chromecast by inject()
    private val clock: IClock by inject()
    private val authenticator: MobileAuthenticator by inject()
    private lateinit var adapter: ChannelAdapter
    /**
     * Owned by the activity rather than this fragment, so the channel state outlives this
     * fragment's view and is not lost when the view is recreated.
     */
    internal val epgPageViewModel: EpgPageViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout root must be a SwipeRefreshLayout; this cast throws otherwise, and
        // showRefreshing and hideRefreshing rely on the same cast.
        view as SwipeRefreshLayout
        view.setOnRefreshListener {
            epgPageViewModel.fetchChannels()
        }

        val channelList = EpgChannelListBinding.bind(view).channelList
        adapter = ChannelAdapter(view.context, clock) { channel -> onChannelClicked(channel) }
        channelList.adapter = adapter
        channelList.layoutManager = LinearLayoutManager(channelList.context, RecyclerView.VERTICAL, false)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // adapter is not fed after that.
        epgPageViewModel.channels.observe(viewLifecycleOwner) { status -> onNewBatchOfChannelsFetched(status) }
        // Fetches only when no channels are held, so coming back to this screen reuses the earlier
        // result; pull-to-refresh always fetches.
        epgPageViewModel.fetchChannelsIfEmpty()
    }

    /**
     * The nullable cast makes this a no-op when the fragment has no view, for example after
     * onDestroyView.
     */
    internal fun showRefreshing() {
        (view as SwipeRefreshLayout?)?.isRefreshing = true
    }

    private fun hideRefreshing() {
        (view as SwipeRefreshLayout?)?.isRefreshing = false
    }

    private fun onNewBatchOfChannelsFetched(requestStatus: RequestStatus<List<TVChannel>>) {
        when (requestStatus) {
            // Initial leaves both the spinner and the list untouched.
            RequestStatus.Initial -> {
            }
            RequestStatus.Loading -> {
                showRefreshing()
            }
            is RequestStatus.Error -> {
                hideRefreshing()
                showError(requireView().context)
            }
            is RequestStatus.NoInternet -> {
                hideRefreshing()
                showNoInternetDialog()
            }
            is RequestStatus.Success -> {
                hideRefreshing()
                adapter.setChannels(requestStatus.data)
            }
        }
    }

    private fun showError(context: Context) {
        AlertDialog.Builder(context).create().also { dialog ->
            dialog.setView(
                AlertView.builder(context, AlertType.ERROR, R.string.error_title, context.getString(R.string.epg_error))
                    .addNegativeButton(R.string.close) { dialog.dismiss() }
                    .addPositiveButton(R.string.epg_refresh) {
                        // The spinner is shown at once on retry, before any Loading status
                        // arrives.
                        showRefreshing()
                        epgPageViewModel.fetchChannels()
                        dialog.dismiss()
                    }
                    .build(),
            )
            dialog.show()
        }
    }

    private fun onChannelClicked(channel: TVChannel) {
        if (!authenticator.isAuthenticated()) {
            val activity = requireActivity()
            // An unauthenticated tap only starts login; this code does not play the tapped channel
            // once login finishes.
            authenticator.authenticate { intent, requestCode -> activity.startActivityForResult(intent, requestCode) }
        } else {
            if (chromecast.routeSelected()) {
                chromecast.castChannel(channel, ::onCastRequestStatus)
            } else {
                navigateSafe(R.id.action_epgPage_to_localPlayer, LocalPlayer.prepareBundle(channel))
            }
        }
    }

    private fun onCastRequestStatus(status: CastRequestStatus) {
        // The cast callback can arrive after the fragment is detached; with no context the status
        // is dropped, and only ERROR produces a toast.
        context?.let { ctx ->
            if (status == CastRequestStatus.ERROR) {
                Toast.makeText(ctx, R.string.chromecast_connection_failure_message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
