package no.midedex.ui.coverpage

import androidx.lifecycle.LiveData
import no.midedex.api.RequestStatus
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title

interface CoverPageRepository {
    /**
     * A var: reassigning it leaves existing observers attached to the previous LiveData instance.
     */
    var titleStatus: LiveData<RequestStatus<Title>>
    suspend fun changeCoverPageItem(detailsUrl: String): CoverPageItem
    suspend fun getSeriesItem(seriesUrl: String): Series
    suspend fun refreshCoverPageItem (coverPageItem: CoverPageItem): CoverPageItem
}
