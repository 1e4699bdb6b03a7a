package no.midedex.app.push

import androidx.lifecycle.MutableLiveData
import content.Section

/**
 * What MainActivity's intent routing sets: a search term (voice search, "term" extra), the section
 * a "featureParam" names, and the newsletter url of a "news" extra (the push repository's holder).
 */
class ContentManager(val news: MutableLiveData<String>) {
    val searchQuery = MutableLiveData<String>()
    val selectedSection = MutableLiveData<Section>()
}
