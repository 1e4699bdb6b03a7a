/*
 * Empty marker interface for items a swimlane can list, such as Menu.
 */
package no.midedex.api.models.swimlane

interface SwimlaneAsset
