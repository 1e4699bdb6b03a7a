package no.midedex.app.epgpage

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.strimmobile.R
import contentservice.ContentServer
import java.net.URL
import java.time.Instant
import no.midedex.app.MainApplication
import no.midedex.testing.idleUntil
import no.midedex.testing.serveTheApp
import no.midedex.testing.startedMainActivity
import no.midedex.testing.tapMenu
import no.midedex.utils.IClock
import org.json.JSONArray
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import no.midedex.testing.stopsAfterTest

/**
 * Job 8: the programme guide (bottom menu) lists each channel with its next three programmes not yet
 * over, by time, the one on now in the live colour; a channel with none left shows its name instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ProgrammeGuideTest {
    private val content = ContentServer().start()

    @get:Rule
    val stopped = stopsAfterTest(content)

    /** What a row should show at [now] for the channels the service serves today: names, "*" marking the one on now. */
    private fun expected(served: JSONArray, now: Long) = (0 until served.length()).map { served.getJSONObject(it) }.map { channel ->
        val programs = channel.getJSONArray("programs").let { p -> (0 until p.length()).map { p.getJSONObject(it) } }
            .map { Triple(it.optString("seriesName").ifEmpty { it.getString("name") }, Instant.parse(it.getString("broadcastedTime")).toEpochMilli(),
                Instant.parse(it.getString("broadcastedTimeEnd")).toEpochMilli()) }
            .filter { it.third >= now }.sortedBy { it.second }.take(3)
        if (programs.isEmpty()) listOf(channel.getString("serviceName")) else programs.map { (name, start, end) -> if (now in start until end) "$name*" else name }
    }

    @Test
    fun guideShowsEachChannelsNextProgrammesInTimeOrder() {
        content.serveTheApp()
        val activity = startedMainActivity()
        val clock = GlobalContext.get().get<IClock>()
        val served = { JSONArray(URL("${content.base}/channel?includePrograms=true").readText()) }
        val servedBefore = served()
        val before = clock.nowInMilliseconds().value
        activity.tapMenu(R.id.epg)
        val list = { activity.findViewById<RecyclerView>(R.id.channel_list) }
        idleUntil { list()?.adapter?.itemCount == 3 && list().findViewHolderForAdapterPosition(2) != null }

        val live = ContextCompat.getColor(activity, R.color.foreground_primary)
        val shown = (0 until 3).map { list().findViewHolderForAdapterPosition(it)!!.itemView }.map { row ->
            val serviceName = row.findViewById<TextView>(R.id.service_name)
            if (serviceName.visibility == View.VISIBLE) listOf(serviceName.text.toString())
            else listOf(R.id.program_1_name, R.id.program_2_name, R.id.program_3_name).map { row.findViewById<TextView>(it) }
                .filter { it.text.isNotEmpty() }.map { if (it.currentTextColor == live) "${it.text}*" else it.text.toString() }
        }
        val after = clock.nowInMilliseconds().value
        // The rows were bound between before and after, from the guide of the day then: a programme
        // may have begun or ended, or the day changed (Oslo midnight), in between.
        val candidates = listOf(servedBefore, served()).flatMap { day -> listOf(before, after).map { expected(day, it) } }
        assertTrue("$shown", shown in candidates)
    }
}
