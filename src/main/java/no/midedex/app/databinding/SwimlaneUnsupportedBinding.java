/*
 * Binds the swimlane_unsupported layout, which exposes a single child, the swimlane_titles
 * RecyclerView, beside its LinearLayout root. inflate creates the tree, optionally attaches it,
 * and passes the root to bind, which performs the one lookup. If that lookup fails, a
 * NullPointerException carries the resource name of swimlane_titles.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class SwimlaneUnsupportedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView swimlaneTitles;

  private SwimlaneUnsupportedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView swimlaneTitles) {
    this.rootView = rootView;
    this.swimlaneTitles = swimlaneTitles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneUnsupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swimlane_unsupported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneUnsupportedBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the id that failed is still readable after
    // break missingId.
    int id;
    missingId: {
      id = R.id.swimlane_titles;
      RecyclerView swimlaneTitles = rootView.findViewById(id);
      if (swimlaneTitles == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new SwimlaneUnsupportedBinding((LinearLayout) rootView, swimlaneTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
