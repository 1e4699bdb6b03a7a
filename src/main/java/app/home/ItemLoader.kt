package app.home

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that passes the key of the option at [i] to [selected]. */
fun ItemLoader(
    selected: suspend (String?) -> Unit,
    options: List<Option>,
    i: Int,
): suspend CoroutineScope.() -> Unit = {
    selected(options[i].key)
}
