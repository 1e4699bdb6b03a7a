/*
 * Wraps the swimlane_continue_watching_holder layout, whose root is a LinearLayout, and exposes
 * its name text and its nested title list. inflate creates the tree and hands it to bind. bind
 * looks up both children by id and returns the binding or throws, so a returned binding always has
 * both references set.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class SwimlaneContinueWatchingHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView swimlaneName;

  @NonNull
  public final RecyclerView swimlaneTitles;

  private SwimlaneContinueWatchingHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView swimlaneName, @NonNull RecyclerView swimlaneTitles) {
    this.rootView = rootView;
    this.swimlaneName = swimlaneName;
    this.swimlaneTitles = swimlaneTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneContinueWatchingHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneContinueWatchingHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root only. When attachToParent is true, the
    // root is added by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.swimlane_continue_watching_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneContinueWatchingHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.swimlane_name;
      TextView swimlaneName = rootView.findViewById(id);
      if (swimlaneName == null) {
        break missingId;
      }

      id = R.id.swimlane_titles;
      RecyclerView swimlaneTitles = rootView.findViewById(id);
      if (swimlaneTitles == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type gives ClassCastException.
      return new SwimlaneContinueWatchingHolderBinding((LinearLayout) rootView, swimlaneName,
          swimlaneTitles);
    }
    // If both children are missing, swimlane_name is checked first, so it is the one named in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
