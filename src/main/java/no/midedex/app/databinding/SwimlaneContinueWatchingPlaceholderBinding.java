/*
 * Wraps the swimlane_continue_watching_placeholder layout, whose root is a LinearLayout, and
 * exposes its loading indicator and name text. inflate inflates the layout and passes the root to
 * bind. bind either returns a binding with both references set or throws NullPointerException
 * naming the first id it did not find.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class SwimlaneContinueWatchingPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TextView swimlaneName;

  private SwimlaneContinueWatchingPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull TextView swimlaneName) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.swimlaneName = swimlaneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneContinueWatchingPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneContinueWatchingPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout parameters. attachToParent set to
    // true adds the root through addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.swimlane_continue_watching_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in order: loading_indicator first, then swimlane_name.
   */
  @NonNull
  public static SwimlaneContinueWatchingPlaceholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.swimlane_name;
      TextView swimlaneName = rootView.findViewById(id);
      if (swimlaneName == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new SwimlaneContinueWatchingPlaceholderBinding((LinearLayout) rootView,
          loadingIndicator, swimlaneName);
    }
    // The message carries the resource name of the id held when the lookup broke out. If both
    // views are absent, that is loading_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
