package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.strimmobile.R
import listeners.RelatedContentClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import relatedcontent.RelatedContentViewModel
import tabs.ContentTab

class RelatedContentButton: Fragment(R.layout.related_content_button) {

    /**
     * Activity-scoped, so selection state here matches what PlayerRelatedContent shows or hides.
     */
    private val viewModel: RelatedContentViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.selectedTab.observe(viewLifecycleOwner) {
            // Selected only while the RELATED tab is active.
            view.isSelected = it == ContentTab.RELATED
        }
        view.setOnClickListener(RelatedContentClickListener(this, 4))
    }
}
