/*
 * Exercises the user's list and the more menu in a signed-in app against the ContentServer. One
 * test fetches the list, toggles two titles through the view model, and checks both the server's
 * list and a fresh fetch. Another stops the server before a removal, so that request fails. A
 * third recreates the activity while a menu is open. Titles come from the app's absolute API
 * wrapper in Koin, and every wait polls the server or a view until it has changed.
 */
package no.midedex.ui.mylist

import android.os.Looper
import android.view.View
import com.strimmobile.R
import contentservice.ContentServer
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.Qualifiers
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.app.MainApplication
import no.midedex.app.moremenu.MoreMenuBottomSheetDialog
import no.midedex.ui.startpage.MoreMenuViewModel
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startMainActivity
import no.midedex.testing.startedMainActivity
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/** Job 14: a signed-in user's list is fetched, and the heart adds a title not in the list and removes one that is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MyListTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    /**
     * The cast of RequestStatus to Success<List<Title>> cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun MyListViewModel.fetched(): List<Title> {
        // After the fetch job completes, the looper runs once more so that anything it queued on
        // the main thread reaches myList before it is read.
        val fetch = fetchMyList()
        idleUntil { fetch.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        // Any status other than Success makes this cast throw, failing the test here.
        return (myList.value as RequestStatus.Success<List<Title>>).data
    }

    @Test
    fun heartAddsATitleNotInTheListAndRemovesOneThatIs() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val koin = GlobalContext.get()
        val viewModel = activity.getViewModel<MyListViewModel>()
        // single() fails unless the server's list starts with exactly one title.
        val kept = viewModel.fetched().single()
        val absolute = koin.get<ApiWrapper<AbsoluteApi>>(Qualifiers.ABSOLUTE_API)
        // last() waits for the flow's final status, past any Loading ones.
        val havet = runBlocking { (absolute.get("title") { getDetails("${content.base}/title/1002") }.last() as RequestStatus.Success).data }
        assertEquals("1001", kept.id)
        assertTrue(viewModel.isInMyList(kept))
        assertFalse(viewModel.isInMyList(havet))

        // updateMyList toggles: it adds 1002, which the check above found missing, and the next
        // call removes 1001.
        viewModel.updateMyList(havet)
        idleUntil { "1002" in content.myList }
        viewModel.updateMyList(kept)
        idleUntil { "1001" !in content.myList }
        assertEquals(setOf("1002"), content.myList.toSet())
        // A fresh fetch must agree with the server's list, not with a copy held in the view model.
        assertEquals(listOf("1002"), viewModel.fetched().map { it.id })
    }

    @Test
    fun moreMenuShowsItsButtonsAgainWhenRemovalFromContinueWatchingFails() {
        content.serveTheApp(signedIn = true)
        val activity = startedMainActivity()
        val absolute = GlobalContext.get().get<ApiWrapper<AbsoluteApi>>(Qualifiers.ABSOLUTE_API)
        val title = runBlocking { (absolute.get("title") { getDetails("${content.base}/title/1001") }.last() as RequestStatus.Success).data }
        val menu = MoreMenuBottomSheetDialog(title)
        menu.show(activity.supportFragmentManager, "more")
        idleUntil { menu.view != null }
        // Stopping the server now makes the removal request fail, which is the case the menu must
        // recover from.
        content.stop()

        menu.requireView().findViewById<View>(R.id.remove_from_continue_watching).performClick()
        val status = activity.getViewModel<MoreMenuViewModel>().excludeFromContinueWatchingStatus
        // Null, Initial and Loading all mean the request has not ended, so the wait is for its
        // final status.
        idleUntil { status.value.let { it != null && it !is RequestStatus.Initial && it !is RequestStatus.Loading } }
        shadowOf(Looper.getMainLooper()).idle()
        // The my-list button is visible again after the failure.
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.my_list_button).visibility)
    }

    @Test
    fun moreMenuOpenFromAContinueWatchingCardClosesWhenTheActivityIsRecreated() {
        content.serveTheApp(signedIn = true)
        val controller = startMainActivity()
        val list = controller.get().findViewById<RecyclerView>(R.id.swimlane_list)
        // Every step may be null until row 5 and its first card are bound, so the chain is rebuilt
        // on each check.
        val more = { list.findViewHolderForAdapterPosition(5)?.itemView?.findViewById<RecyclerView>(R.id.swimlane_titles)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.more_menu) }
        // While the button is not shown, the list scrolls to row 5 and false is returned, so the
        // next round runs the looper and checks again.
        idleUntil { more()?.isShown == true || run { list.scrollToPosition(5); false } }
        more()!!.performClick()
        // The menu is found by its tag under the single fragment in the nav host. The lambda
        // searches afresh each time, so after recreation it looks in the new fragments.
        val menu = { controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("MoreMenuBottomSheetDialog") }
        idleUntil { menu()?.view != null }

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Null means the recreated activity brought no dialog back.
        assertNull(menu())
    }
}
