/*
 * Binds the layout for the item currently playing. Under a ConstraintLayout root, bind looks up
 * five views by ID: a LinearLayout badge container, two views of the project's Badge type, and two
 * TextViews. inflate builds the tree and passes it to bind. The fields are final and set once in
 * the constructor. If any of the five IDs is missing, bind throws rather than return a partial
 * binding.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.Badge;

public final class PlayerCurrentlyPlayingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * badge is a LinearLayout. episodeBadge and liveBadge are separate fields, each found by its own
   * ID anywhere under the root.
   */
  @NonNull
  public final LinearLayout badge;

  @NonNull
  public final Badge episodeBadge;

  @NonNull
  public final Badge liveBadge;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private PlayerCurrentlyPlayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout badge, @NonNull Badge episodeBadge, @NonNull Badge liveBadge,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.badge = badge;
    this.episodeBadge = episodeBadge;
    this.liveBadge = liveBadge;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCurrentlyPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCurrentlyPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and addView below attaches it. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.player_currently_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCurrentlyPlayingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order badge, episode_badge, live_badge, text1, text2. id always holds the
    // ID being tried, so the error names the first one missing in that order.
    missingId: {
      id = R.id.badge;
      LinearLayout badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.episode_badge;
      // findViewById's generic result is cast to the declared type on assignment. A view with this
      // ID that is not a Badge throws ClassCastException instead of taking the missing-ID path.
      Badge episodeBadge = rootView.findViewById(id);
      if (episodeBadge == null) {
        break missingId;
      }

      id = R.id.live_badge;
      Badge liveBadge = rootView.findViewById(id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after all
      // five lookups pass.
      return new PlayerCurrentlyPlayingBinding((ConstraintLayout) rootView, badge, episodeBadge,
          liveBadge, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
