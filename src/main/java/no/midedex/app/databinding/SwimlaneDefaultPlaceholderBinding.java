/*
 * Wraps the swimlane_default_placeholder layout and exposes its loading indicator, its name text
 * and the root LinearLayout itself. inflate creates the tree and passes it to bind. bind looks up
 * the two children by id and reuses the root for the third field. The root therefore appears both
 * through getRoot and through swimlaneDefaultPlaceholder, as one and the same object.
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

public final class SwimlaneDefaultPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout swimlaneDefaultPlaceholder;

  @NonNull
  public final TextView swimlaneName;

  private SwimlaneDefaultPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull LinearLayout swimlaneDefaultPlaceholder, @NonNull TextView swimlaneName) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.swimlaneDefaultPlaceholder = swimlaneDefaultPlaceholder;
    this.swimlaneName = swimlaneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneDefaultPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneDefaultPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to resolve the root's layout parameters. Attaching happens in addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.swimlane_default_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneDefaultPlaceholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // This field is the root view itself, cast rather than looked up, so it can never trigger
      // the missing-view error. A root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout swimlaneDefaultPlaceholder = (LinearLayout) rootView;

      id = R.id.swimlane_name;
      TextView swimlaneName = rootView.findViewById(id);
      if (swimlaneName == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and swimlaneDefaultPlaceholder hold the
      // same reference.
      return new SwimlaneDefaultPlaceholderBinding((LinearLayout) rootView, loadingIndicator,
          swimlaneDefaultPlaceholder, swimlaneName);
    }
    // Only loading_indicator and swimlane_name can reach this message; if both are missing,
    // loading_indicator is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
