/*
 * Runtime exception whose message names the asset lacking a play dash link.
 */
package no.midedex.player.exceptions

internal class MissingPlayLink(assetId: String) :
    RuntimeException("Asset '$assetId' didn't have play dash link!")
