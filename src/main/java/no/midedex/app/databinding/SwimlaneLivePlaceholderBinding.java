/*
 * Binds the swimlane_live_placeholder layout, holding its loading indicator and its swimlane name
 * label. inflate creates the tree without attaching it, adds it to the parent only when requested,
 * then calls bind. bind looks up loading_indicator first and swimlane_name second. The first
 * missing id stops the lookup and is reported by resource name in a NullPointerException, so no
 * partly filled binding is returned.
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

public final class SwimlaneLivePlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TextView swimlaneName;

  private SwimlaneLivePlaceholderBinding(@NonNull LinearLayout rootView,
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
  public static SwimlaneLivePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneLivePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swimlane_live_placeholder, parent, false);
    // Attaching after inflate keeps the return value as the placeholder's own root; this branch
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneLivePlaceholderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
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

      // Both children were found under rootView; this cast still fails with ClassCastException if
      // the root is not a LinearLayout.
      return new SwimlaneLivePlaceholderBinding((LinearLayout) rootView, loadingIndicator,
          swimlaneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
