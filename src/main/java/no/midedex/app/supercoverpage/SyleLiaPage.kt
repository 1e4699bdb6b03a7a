package no.midedex.app.supercoverpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import compose.ComposableBlock
import app.core.LazyMode
import app.evtetix.ExternalServiceViewModel
import inject.InjectorUtil
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.app.authentication.MobileAuthenticator
import app.injection.DeferredProvider
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.SyleLiaContent
import app.callbacks2.SyleLiaDependencyProvider
import app.callbacks2.SyleLiaPageHandler
import app.home.UiHelpers
import app.sylelia.SyleLiaViewModel

class SyleLiaPage : Fragment() {
    val authenticatorLazy = InjectorUtil.lazyInject(
        LazyMode.SYNCHRONIZED,
        SyleLiaDependencyProvider(this, 2)
    )
    val injectedDependencyLazy =
        InjectorUtil.lazyInject(LazyMode.SYNCHRONIZED, SyleLiaDependencyProvider(this, 3))
    val coverPageLazy = InjectorUtil.lazyInject(
        LazyMode.NONE, DeferredProvider(this, 4, SyleLiaDependencyProvider(this, 0))
    )
    val providerLazy = InjectorUtil.lazyInject(
        LazyMode.NONE, DeferredProvider(this, 6, SyleLiaDependencyProvider(this, 6))
    )
    val secondaryViewModelLazy = InjectorUtil.lazyInject(
        LazyMode.NONE, DeferredProvider(this, 5, SyleLiaDependencyProvider(this, 1))
    )
    val injectedServiceLazy = InjectorUtil.lazyInject(LazyMode.SYNCHRONIZED, SyleLiaDependencyProvider(this, 4))
    val injectedHelperLazy =
        InjectorUtil.lazyInject(LazyMode.SYNCHRONIZED, SyleLiaDependencyProvider(this, 5))

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val isTablet = UiHelpers.isTablet(resources.configuration)
        return UiHelpers.setComposeContent(this, ComposableBlock(SyleLiaContent(this, isTablet), true, 367732776))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mobileAuthenticator = getAuthenticator()
        mobileAuthenticator.authState.observe(
            getViewLifecycleOwner(),
            FunctionObserverAdapter(0, SyleLiaPageHandler(this, 0))
        )
    }

    fun getAuthenticator(): MobileAuthenticator {
        return this.authenticatorLazy.getValue() as MobileAuthenticator
    }

    fun getCoverPageViewModel(): ExternalServiceViewModel {
        return this.coverPageLazy.getValue() as ExternalServiceViewModel
    }

    fun getProviderRepository(): SyleLiaViewModel {
        return this.providerLazy.getValue() as SyleLiaViewModel
    }

    fun selectProviderVariant(providerVariant: ProviderVariant) {
        val coverPageViewModel = getCoverPageViewModel()
        val events = SyleLiaPageHandler(this, 1)
        val service = coverPageViewModel.createServiceFromVariant(providerVariant)
        // Without a matching service the handler is told so with null
        if (service != null) {
            coverPageViewModel.openService(service, events)
        } else {
            events.invoke(null)
        }
    }
}
