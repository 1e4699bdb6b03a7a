package app.channels.db

import androidx.compose.foundation.shape.RoundedCornerShape

/** The corner shape of a button: rounded or pill. */
abstract class ComposeHelpers {
    abstract fun corners(): RoundedCornerShape
}
