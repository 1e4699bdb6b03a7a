/*
 * Exposes an application id string, which UserAgentProvider reads to build its user agent.
 */
package no.midedex.api.interceptors

interface IApplicationIdProvider {
    val applicationId: String
}
