/*
 * Builds a single callable object that serves as a callback for many screens. The integer kind
 * picks a branch, and first, second and third are cast to whatever that branch needs. Two
 * secondary constructors fix the kind and put their arguments in the order the matching branch
 * reads them. The one argument passed to invoke also changes meaning with kind: a list scope, a
 * continuation, a typed PIN, a toggle value, a menu action or a player state. Every cast is
 * unchecked, so the captured values must match the chosen kind.
 */
package app.sylelia

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.alerts.Alert
import app.bindings.ErrorViewBinding
import app.common.SharedBase
import app.dialogs.CallbackClickListener
import app.dialogs.PresetClickListener
import app.effects.ListenerDisposer
import app.effects.StateListener
import app.fragments.FragmentNavigation
import app.lists.ItemContentType
import app.menu.MenuAction
import app.menu.MenuViewModel
import app.navigation.ActionDestinations
import app.notifications.AlertToggleTask
import app.observers.ObserverAdapter
import app.onboarding.OnboardingConfirm
import app.pin.ChangePinDialog
import app.pin.PinStep
import app.pin.SavePinTask
import app.playback.PlayContext
import app.playererrors.BehindLiveWindowError
import app.playererrors.MessageError
import app.playererrors.RefetchableError
import app.repository.Repository
import app.seek.MomentUpdater
import app.time.Moment
import app.time.PlaybackPosition
import app.title.TitleFragment
import app.toggles.ToggleStateTask
import app.views.TimeLabels
import app.views.ViewVisibility
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.supercoverpage.ProviderVariants
import no.midedex.api.models.supercoverpage.Season
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.title.Title
import no.midedex.api.models.tvod.PinSettings
import no.midedex.app.R
import no.midedex.app.localplayer.controls.PlayerError
import no.midedex.app.localplayer.controls.SeekBar
import no.midedex.player.DefaultPlayer
import no.midedex.player.ErrorState
import no.midedex.player.PlayableContent
import player.PlaybackState
import no.midedex.player.PlayerMoment
import no.midedex.player.PlayerState
import no.midedex.player.RetryCommand
import no.midedex.player.SeekCommand

/** Callbacks of several screens, selected by [kind] and working on the three captured values. */
class ScreenActions(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int,
) : (Any?) -> Any? {

  /**
   * Stores onSelect as second and season as third; kind 15 has no branch of its own, so it falls
   * to the else branch, which reads them in exactly that order.
   */
  constructor(list: List<*>, season: Season, onSelect: (Any?) -> Any?) : this(list, onSelect, season, 15)

  /**
   * Places keyboard first, onSearch second and query third for kind 14; keyboard may be null, and
   * then the search runs without hiding the keyboard.
   */
  constructor(onSearch: (Any?) -> Any?, keyboard: app.accessibility.C0_2?, query: MutableState<String>) :
    this(keyboard, onSearch, query, 14)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    // Most kinds return Unit, but kind 1 returns the disposer, kind 2 returns whatever
    // Repository.load gives, and kind 5 and the early exits of kind 7 return null; any kind above
    // 14 reaches the else branch.
    return when (kind) {
      0 -> {
        val scope = arg as x.g_2
        // The scope gets one entry per provider variant, and the callbacks in second and third are
        // packed into the item content.
        val variants = (first as ProviderVariants).variants
        val content = ItemContent(variants, second as (Any?) -> Any?, third as (Any?) -> Any?, 0)
        scope.f0(variants.size, null, ItemContentType(1, variants), O.a_2(content, true, -632812321))
        Unit
      }
      1 -> {
        val state = second as MutableState<*>
        // The listener built on the state in second is registered on the shared object in first,
        // and the disposer that is returned holds the function in third, the target and the same
        // listener.
        val listener = StateListener(state, 0)
        val target = first as SharedBase
        target.addListener(listener)
        ListenerDisposer(third as Function0<*>, target, listener, 0)
      }
      2 -> {
        val continuation = arg as Continuation<Any?>
        val repository = first as Repository
        val list = third as ArrayList<*>
        // The result of Repository.load goes back to the caller of invoke unchanged, with arg
        // passed through as its continuation.
        Repository.load(repository, second as String, list, continuation)
      }
      3 -> {
        val pin = arg as String
        val dialogState = second as MutableState<PinStep>
        val dialog = first as ChangePinDialog
        // Runs a three-step PIN change. Example: the current PIN 1234 matches purchasePin, the new
        // PIN 5678 is stored in third, and entering 5679 at confirmation shows an error and
        // returns to NewPin.
        when (dialogState.value) {
          PinStep.AskForCurrentPin -> {
            val viewModel = dialog.viewModel()
            // If the settings are null, purchasePin reads as null, so the typed pin never matches
            // and the dialog closes with the incorrect-PIN message.
            val settings = viewModel.pinSettings.value as PinSettings?
            if (pin == settings?.purchasePin) {
              dialog.pinInput.clear()
              dialogState.value = PinStep.NewPin
            } else {
              // A wrong current PIN ends the dialog instead of allowing another attempt.
              dialog.dismiss()
              dialog.showMessage(R.string.incorrect_pin)
            }
          }
          PinStep.NewPin -> {
            val newPin = third as MutableState<String?>
            newPin.value = pin
            dialog.pinInput.clear()
            dialogState.value = PinStep.ConfirmNewPin
          }
          PinStep.ConfirmNewPin -> {
            val newPin = third as MutableState<String?>
            if (pin == newPin.value) {
              val viewModel = dialog.viewModel()
              // Saving is launched in the view model's scope, so the success message is shown and
              // the dialog dismissed before the save task has necessarily finished.
              viewModel.viewModelScope.launch(G9.K_2.a, block = SavePinTask(viewModel, pin, null))
              dialog.showMessage(R.string.pin_updated_successfully)
              dialog.dismiss()
            } else {
              // On a mismatch the flow goes back to NewPin, so the user must choose the new PIN
              // again, not just repeat the confirmation.
              dialog.showMessage(R.string.pin_entered_incorrectly)
              dialog.pinInput.clear()
              dialogState.value = PinStep.NewPin
            }
          }
        }
        Unit
      }
      4 -> {
        val checked = arg as Boolean
        val onToggle = third as Function2<*, *, *>
        val alert = second as Alert
        // The new checked value, the alert and the callback from third go into a task launched in
        // the scope held in first, so invoke returns before that task runs.
        val task = AlertToggleTask(alert, onToggle, checked, null)
        (first as CoroutineScope).launch(block = task)
        Unit
      }
      5 -> {
        // Counts completions on a shared counter, and only the call that makes the count equal the
        // list size runs the completion steps. Example: with 3 entries, the third call runs them,
        // and a fourth call gives 4 and does nothing.
        if ((first as AtomicInteger).incrementAndGet() == (second as ArrayList<*>).size) {
          val core = d4.h.o
          core.e().submit(d4.f_2(core, 2, null))
          val callback = third as T2.d0_2
          try {
            callback.a(null)
          } catch (e: Exception) {
            // failures of the completion callback are ignored
          }
        }
        // Null is returned whether or not this call completed the count.
        null
      }
      6 -> {
        val savedState = second as MutableState<Boolean>
        // The flag flips at once, before the launched task runs, and the task receives the same
        // state object.
        savedState.value = !savedState.value
        val task = ToggleStateTask(third as Function0<*>, savedState, null)
        (first as CoroutineScope).launch(block = task)
        Unit
      }
      7 -> {
        val action = arg as MenuAction
        val fragment = first as Fragment
        // The onboarding action builds a dialog whose confirm button runs OnboardingConfirm with
        // the view model and third; every other action is looked up in ActionDestinations.
        if (action == MenuAction.SHOW_ONBOARDING_DIALOG) {
          // With no context on the fragment, no dialog is built and null is returned.
          val context = fragment.context ?: return null
          val viewModel = second as MenuViewModel
          val appName = viewModel.appName()
          val onConfirm = OnboardingConfirm(viewModel, 0, third)
          val builder = F5.b_2(context).f(context.getString(2131952001))
          // The dialog message is formatted with the app name taken from the view model.
          val message = context.getString(2131952000, appName)
          builder.a.f = message
          builder.e(context.getString(2131952026), CallbackClickListener(onConfirm, 1))
          builder.c(context.getString(2131952002), PresetClickListener(2))
          builder.a()
        } else {
          // An action with no entry in the destination map returns null without navigating.
          val destination = (ActionDestinations.destinations as Map<*, *>)[action] as Int? ?: return null
          b5.g_2.r(fragment).l(destination, null)
        }
        Unit
      }
      8 -> {
        val startOver = arg as Boolean
        var moment = second as Moment?
        if (moment == null || !startOver) {
          moment = null
        }
        val channel: ITVChannel = first as TVChannel
        val bundle = bundleOf("channelId" to channel.channelId, "startOffset" to moment?.value)
        FragmentNavigation.navigate(third as Fragment, 2131361869, bundle)
        Unit
      }
      9 -> {
        val fromStart = arg as Boolean
        val title = second as Title
        var position: PlaybackPosition? = null
        // Starting from the beginning uses position zero. Otherwise the title's stored progress is
        // used, and a title without progress plays with a null position.
        if (fromStart) {
          position = com.google.common.util.concurrent.s_2.o(0)
        } else {
          val progressSeconds = title.progressSeconds
          if (progressSeconds != null) {
            position = PlaybackPosition(progressSeconds)
          }
        }
        (first as TitleFragment).play(title, third as PlayContext, position, true)
        Unit
      }
      10 -> {
        val state = arg as PlayerState
        val playerError = first as PlayerError
        val errorView = second as View
        // Error states are handled by error type. Any other state resets the refetch counter and
        // hides the error view, so a later refetchable error may again be retried once.
        if (state is ErrorState) {
          val log = Vc.b_2.a
          val error = state.error
          log.f(error.cause as Throwable, "Caught PlayerError: $error")
          if (error is RefetchableError) {
            val attempts = playerError.refetchAttempts
            // Only retry refetching the currently playing content once
            if (attempts < 1) {
              // Example: the first refetchable error raises the count from 0 to 1 and retries; a
              // second one with no non-error state in between shows the error view instead.
              playerError.refetchAttempts = attempts + 1
              val player = playerError.player() as DefaultPlayer
              val content = player.session.currentContent.value as PlayableContent?
              if (content != null) {
                player.load(content)
              }
              (playerError.player() as DefaultPlayer).session.dispatch(RetryCommand())
            } else {
              log.g("Already tried to refetch currently playing, but it failed. Just showing error screen to the user.")
              ViewVisibility.show(errorView)
            }
          } else if (error is BehindLiveWindowError) {
            log.g("Fallen behind the live window. Seeking to the start of the live stream.")
            val moment = (playerError.player() as DefaultPlayer).session.moment
            val live = if (moment.value is PlayerMoment.Live) moment.value as PlayerMoment.Live else null
            // Only a live moment leads to a seek to its start; for any other moment the error is
            // just logged.
            if (live != null) {
              (playerError.player() as DefaultPlayer).seek(SeekCommand(live.start))
            }
          } else if (error is MessageError) {
            val binding = third as ErrorViewBinding
            (binding.message as TextView).text = error.displayMessage
            ViewVisibility.show(errorView)
            // Message errors show their own text and hide the retry button, while the final branch
            // shows the view and leaves the button as it is.
            ViewVisibility.hide(binding.retryButton as Button)
          } else {
            ViewVisibility.show(errorView)
          }
        } else {
          playerError.refetchAttempts = 0
          ViewVisibility.hide(errorView)
        }
        Unit
      }
      11 -> {
        // Only the PLAYING state attaches an observer to the player moment, bound to the view
        // lifecycle owner, which updates the progress bar and the elapsed and remaining labels.
        if (arg as PlaybackState? == PlaybackState.PLAYING) {
          val labels = third as TimeLabels
          val elapsed = labels.elapsed as TextView
          val remaining = labels.remaining as TextView
          val seekBar = first as SeekBar
          val moment = (seekBar.player() as DefaultPlayer).session.moment
          val owner = seekBar.viewLifecycleOwner
          val progressBar = second as android.widget.SeekBar
          val updater = MomentUpdater(seekBar, progressBar, elapsed, remaining, 5)
          moment.observe(owner, ObserverAdapter(9, updater))
        }
        Unit
      }
      12 -> {
        val scope = arg as x.g_2
        val list = first as List<*>
        // Uses the same list pattern as kind 0, with the swimlane style and the callback from
        // third packed into each entry's content.
        val content = ItemContent(list, second as SwimlaneStyle, third as Function0<*>, 2)
        scope.f0(list.size, null, ItemContentType(9, list), O.a_2(content, true, -1091073711))
        Unit
      }
      13 -> {
        val scope = arg as x.g_2
        val list = first as List<*>
        // Uses the same list pattern again, with the coroutine scope from second and the value
        // from third packed into the content.
        val content = ItemContent(list, second as CoroutineScope, third as x.y_2, 4)
        scope.f0(list.size, null, ItemContentType(15, list), O.a_2(content, true, -1091073711))
        Unit
      }
      14 -> {
        val log = Vc.b_2.a
        val query = third as State<String>
        // The query is logged and passed to the search callback, and only after that is the
        // keyboard hidden, if one was supplied.
        log.c("Search for2 " + query.value)
        val value = query.value
        (second as (Any?) -> Any?).invoke(value)
        val keyboard = first as app.accessibility.C0_2?
        if (keyboard != null) {
          (keyboard as n0.f0_2).a.a.a(A0.D_2.HideKeyboard)
        }
        Unit
      }
      else -> {
        val scope = arg as x.g_2
        val list = first as List<*>
        // Also reached by kind 15 from the season constructor, which builds one entry per list
        // element with the season and the selection callback.
        val content = ItemContent(list, third as Season, second as (Any?) -> Any?)
        scope.f0(list.size, null, ItemContentType(18, list), O.a_2(content, true, -632812321))
        Unit
      }
    }
  }
}
