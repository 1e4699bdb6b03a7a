package app.pin.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Texts of a PIN dialog; changes to them show at once in its content. */
class RequestStatusState(title: String, message: String?, header: String? = null) {
    var title by mutableStateOf(title)
    var message by mutableStateOf(message)
    var header by mutableStateOf(header)
}
