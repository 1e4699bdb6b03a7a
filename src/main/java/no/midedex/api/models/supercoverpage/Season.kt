/*
 * Describes a season; seasonNo and defaultSelectedEpisodeIndex may be null.
 */
package no.midedex.api.models.supercoverpage

data class Season(
  val defaultSelected: Boolean,
  val defaultSelectedEpisodeIndex: Int?,
  val episodeCount: Int,
  val label: String,
  val link: String,
  val seasonNo: Int?,
)
