package no.midedex.app.channelcoverpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.p0_2
import androidx.fragment.app.Fragment
import composable.Alignment
import app.home.UiHelpers
import pagecontent.PageContentProvider
import app.swimlane.ScreenContent

class ChannelCoverPage : Fragment() {

    private val pageViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, p0_2(this, 9))

    /**
     * Each call builds a new compose-backed view around ScreenContent; savedInstanceState is not
     * read here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = ScreenContent(this, 6, PageContentProvider(this, 0))
        return UiHelpers.setComposeContent(this, Alignment(layout, true, -466209616))
    }
}
