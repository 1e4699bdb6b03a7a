/*
 * Wraps a row layout with no child views of its own as a ViewBinding.
 */
package no.midedex.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout logos (no.midedex.ui.view.Logos): only its root row. */
public final class LogosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public LogosBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogosBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout; any other view makes the cast throw ClassCastException.
    return new LogosBinding((LinearLayout) rootView);
  }
}
