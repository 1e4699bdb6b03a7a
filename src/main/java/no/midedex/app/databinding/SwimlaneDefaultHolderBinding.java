/*
 * Wraps the swimlane_default_holder layout, whose root is a LinearLayout, and exposes its name
 * text and nested title list. inflate creates the tree and passes it to bind. bind finds both
 * children by id and returns the binding or throws, so every returned binding has both references
 * set.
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

public final class SwimlaneDefaultHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView swimlaneName;

  @NonNull
  public final RecyclerView swimlaneTitles;

  private SwimlaneDefaultHolderBinding(@NonNull LinearLayout rootView,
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
  public static SwimlaneDefaultHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneDefaultHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. With attachToParent true, the root is
    // added by addView below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.swimlane_default_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneDefaultHolderBinding bind(@NonNull View rootView) {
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

      // The cast is unchecked; a root of another type throws ClassCastException.
      return new SwimlaneDefaultHolderBinding((LinearLayout) rootView, swimlaneName,
          swimlaneTitles);
    }
    // swimlane_name is looked up before swimlane_titles, so it is the id reported when both are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
