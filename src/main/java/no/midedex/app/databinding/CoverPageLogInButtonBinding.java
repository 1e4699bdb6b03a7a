/*
 * Binds a layout whose root is itself the log-in button and exposes it both through getRoot and as
 * logInButton. inflate inflates it, and bind checks for null and casts.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageLogInButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * The same object as the root view, not a child found by ID.
   */
  @NonNull
  public final Button logInButton;

  private CoverPageLogInButtonBinding(@NonNull Button rootView, @NonNull Button logInButton) {
    this.rootView = rootView;
    this.logInButton = logInButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageLogInButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageLogInButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_page_log_in_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageLogInButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no ID lookup, because the root is the button. Any root that is not a Button throws
    // ClassCastException here.
    Button button = (Button) rootView;
    return new CoverPageLogInButtonBinding((Button) rootView, button);
  }
}
