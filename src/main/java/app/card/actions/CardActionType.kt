package app.card.actions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import no.midedex.app.R

/**
 * The actions a TV card's action menu offers (StyleProvider.actions keys): the menu shows
 * [titleResId] with [iconResId] for each.
 */
enum class CardActionType(@StringRes val titleResId: Int, @DrawableRes val iconResId: Int) {
    ADD_TO_MY_LIST(R.string.more_menu_add_to_my_list, R.drawable.icon_heart),
    REMOVE_FROM_MY_LIST(R.string.more_menu_remove_from_my_list, R.drawable.icon_heart_full),
    ADD_TO_FAVORITE_CHANNELS(R.string.card_action_add_to_favorite_channels, R.drawable.icon_heart),
    REMOVE_FROM_FAVORITE_CHANNELS(R.string.card_action_remove_from_favorite_channels, R.drawable.icon_heart_full),
    REMOVE_FROM_CONTINUE_WATCHING(R.string.card_action_remove_from_continue_watching, R.drawable.icon_remove),
}
