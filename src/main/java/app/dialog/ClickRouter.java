/*
 * A single View.OnClickListener that dispatches on kind to nine click actions, each casting target
 * to the type its branch expects. If target does not match its kind, the click throws
 * ClassCastException. Kinds 0 to 7 have their own case, and any other value runs the start-dialog
 * branch.
 */
package app.dialog;

import app.home.HomeHelpers;

import Q5.l;
import Q5.w_2;

import kotlin.Lazy;

import player.BasePlayerController;
import player.Idle;
import player.MediaItem;
import player.PlaybackSource;
import player.PlayerViewModel;
import player.Stop;

import ya.PermissionCheckerImpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.m_2;

import no.midedex.app.localplayer.controls.PlayerError;
import no.midedex.app.localplayer.controls.StreamKick;
import no.midedex.app.startdialog.StartDialog;
import no.midedex.app.utilities.DisconnectedSnackbar;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Forwards the click only while the snackbar still has a host context; otherwise
                // the click does nothing.
                Context context = ((DisconnectedSnackbar) this.target).getHostContext();
                if (context != null) {
                    HomeHelpers.onDisconnectedClick(context);
                }
                return;
            }
            case 1: {
                Q5.d_2 delegate = (Q5.d_2) this.target;
                // Clears the text in place and then calls q on the delegate. Nothing happens when
                // the delegate has no EditText.
                EditText editText = delegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
            }
            case 2:
                ((l) this.target).u();
                return;
            case 3: {
                w_2 delegate = (w_2) this.target;
                TextView field = delegate.f;
                if (field != null) {
                    // The caret position is read before the switch because changing the
                    // transformation method can reset the selection. It is restored only when
                    // non-negative, since getSelectionEnd returns -1 when there is no selection.
                    int selectionEnd = field.getSelectionEnd();
                    TextView current = delegate.f;
                    // Toggles masking: an existing password transformation is removed, and
                    // anything else, including none, is replaced by the password transformation.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                }
                return;
            }
            case 4:
                ((androidx.mediarouter.app.d_2) this.target).dismiss();
                return;
            case 5:
                ((m_2) this.target).a0();
                throw null;
            case 6: {
                PlayerError playerError = (PlayerError) this.target;
                // Both error values are cleared first. The current item is replayed only if one is
                // set, so with no current item the error is dismissed but nothing plays.
                PlaybackSource source = ((BasePlayerController) playerError.getViewModel()).source;
                source.error.k(null);
                source.errorDetails.k(null);
                BasePlayerController controller = (BasePlayerController) playerError.getViewModel();
                MediaItem item = (MediaItem) controller.source.currentItem.d();
                if (item != null) {
                    controller.play(item);
                }
                return;
            }
            case 7: {
                StreamKick streamKick = (StreamKick) this.target;
                // Reads the view model twice. The stop goes to the source's dispatch and then the
                // idle action goes to the controller's own dispatch, in that order.
                PlayerViewModel viewModel = (PlayerViewModel) streamKick.viewModel.getValue();
                ((BasePlayerController) viewModel).source.dispatch(Stop.INSTANCE);
                PlayerViewModel nextViewModel = (PlayerViewModel) streamKick.viewModel.getValue();
                ((BasePlayerController) nextViewModel).dispatch(Idle.INSTANCE);
                return;
            }
            default: {
                StartDialog dialog = (StartDialog) this.target;
                // Writes BETA_DIALOG as false to the start_dialog preferences in private mode,
                // using apply so the write happens asynchronously. Then it calls o on the result
                // of b5.g_2.r for the dialog.
                PermissionCheckerImpl checker = (PermissionCheckerImpl) ((Lazy) dialog.permissionChecker).getValue();
                SharedPreferences.Editor editor = checker.context.getSharedPreferences("start_dialog", 0).edit();
                editor.putBoolean("BETA_DIALOG", false);
                editor.apply();
                b5.g_2.r(dialog).o();
                return;
            }
        }
    }
}
