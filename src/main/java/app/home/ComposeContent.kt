package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.theme.ProviderThemeContent

/**
 * The view of a fragment drawn with Compose: [content] under the app's theme (colours, dimensions
 * and fonts for the brand and device). The composition is disposed with the fragment's view.
 */
fun Fragment.setComposeContent(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ProviderThemeContent(content = content)
        }
    }
