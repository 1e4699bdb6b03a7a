/*
 * Binds the swimlane_live_holder layout, keeping its swimlane name label and its titles
 * RecyclerView in final fields. inflate creates the tree and passes it to bind, which looks up
 * swimlane_name and then swimlane_titles. If either is absent, a NullPointerException names the
 * missing id. bind can also wrap an already inflated root, which has to be a LinearLayout for the
 * cast to succeed.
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

public final class SwimlaneLiveHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView swimlaneName;

  @NonNull
  public final RecyclerView swimlaneTitles;

  private SwimlaneLiveHolderBinding(@NonNull LinearLayout rootView,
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
  public static SwimlaneLiveHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneLiveHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent; the
    // optional attach follows below.
    View root = inflater.inflate(R.layout.swimlane_live_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneLiveHolderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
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

      // The children may sit anywhere under rootView, since findViewById searches the whole
      // subtree, but the root itself must be a LinearLayout.
      return new SwimlaneLiveHolderBinding((LinearLayout) rootView, swimlaneName, swimlaneTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
