/*
 * Binds the channel show button layout. The root ConstraintLayout is exposed twice, as getRoot and
 * as container, and one TextView is looked up by ID. inflate creates the tree and delegates to
 * bind, which throws if show_text cannot be found.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerChannelShowButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView showText;

  private PlayerChannelShowButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView showText) {
    this.rootView = rootView;
    this.container = container;
    this.showText = showText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerChannelShowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerChannelShowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.player_channel_show_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerChannelShowButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // container is the root itself. This cast runs first, so a root of another type fails with
      // ClassCastException before show_text is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This is the only lookup. If it fails, id holds show_text and the throw below names it.
      id = R.id.show_text;
      TextView showText = rootView.findViewById(id);
      if (showText == null) {
        break missingId;
      }

      // Both the root argument and container refer to the same ConstraintLayout instance.
      return new PlayerChannelShowButtonBinding((ConstraintLayout) rootView, container, showText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
