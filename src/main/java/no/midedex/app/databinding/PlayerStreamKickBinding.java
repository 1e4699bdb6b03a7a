/*
 * Holds typed references to the player_stream_kick layout: a ConstraintLayout root with header and
 * body TextViews and a play Button. The inflate overloads build the view tree and pass its root to
 * bind, which finds the three children by id in a fixed order. If every child is found it returns
 * the holder; otherwise it throws, naming the first absent id. The fields are final and set only
 * in the private constructor.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerStreamKickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button playButton;

  private PlayerStreamKickBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView header, @NonNull Button playButton) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStreamKickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStreamKickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root, not the parent, so bind always searches the
    // layout itself; attaching is done afterwards if requested.
    View root = inflater.inflate(R.layout.player_stream_kick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStreamKickBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on break.
    int id;
    // Each findViewById searches the root and all of its descendants, so nesting inside the layout
    // does not matter, only that the id exists somewhere below the root.
    missingId: {
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // three children have already been found.
      return new PlayerStreamKickBinding((ConstraintLayout) rootView, body, header, playButton);
    }
    // Only breaks reach this line; if, say, body and header are present but play_button is not, id
    // still holds R.id.play_button and the message ends with id/play_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
