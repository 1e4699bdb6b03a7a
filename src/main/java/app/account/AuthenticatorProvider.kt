package app.account

import no.midedex.api.IAuthenticator
import no.midedex.app.account.ActivateExternalServices
import app.tv.ui.H_2

internal class AuthenticatorProvider(val services: ActivateExternalServices, val index: Int) : () -> Any? {
    /**
     * Index 0 returns services.Q(); every other index resolves an IAuthenticator.
     */
    override fun invoke(): Any? = when (index) {
        0 -> services.Q()
        else -> H_2.N(services).a(null, null, IAuthenticator::class)
    }
}
