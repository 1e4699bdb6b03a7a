/*
 * Describes a channel by id, service name and links, and adds a default logo lookup.
 */
package no.midedex.api.models.epg

import android.net.Uri

import no.midedex.api.Logo
import no.midedex.api.getChannelLogo

interface ITVChannel {

  val channelId: Int

  val serviceName: String

  val _links: TVChannelLinks

  /**
   * The logopack link may be null; its href is passed on as is.
   */
  fun getAssetLogo(logo: Logo): Uri = getChannelLogo(_links.logopack?.href, logo)

}
