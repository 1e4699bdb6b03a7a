/*
 * Binds the player_program_item layout, a ConstraintLayout root containing three TextViews, an
 * ImageView and a LinearLayout, all found by id. The inflate overloads delegate to bind, which
 * looks up direct, program_image, program_title, time and time_info in that order. It builds the
 * binding only if every lookup succeeds, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerProgramItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView direct;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeInfo;

  /**
   * direct, programTitle and time share the TextView type, so only their position tells them
   * apart; bind passes them in field order.
   */
  private PlayerProgramItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView direct,
      @NonNull ImageView programImage, @NonNull TextView programTitle, @NonNull TextView time,
      @NonNull LinearLayout timeInfo) {
    this.rootView = rootView;
    this.direct = direct;
    this.programImage = programImage;
    this.programTitle = programTitle;
    this.time = time;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated view is attached to parent only after the fact and only on request; parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static PlayerProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProgramItemBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break it names the missing view; for example,
    // if direct and program_image exist but program_title does not, the message names
    // R.id.program_title.
    int id;
    missingId: {
      id = R.id.direct;
      // With no explicit null check, a null rootView throws NullPointerException here instead of
      // producing the missing-id message.
      TextView direct = rootView.findViewById(id);
      if (direct == null) {
        break missingId;
      }

      id = R.id.program_image;
      ImageView programImage = rootView.findViewById(id);
      if (programImage == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = rootView.findViewById(id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.time;
      // A view with this id of a type other than TextView throws ClassCastException on assignment
      // rather than being treated as missing.
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_info;
      LinearLayout timeInfo = rootView.findViewById(id);
      if (timeInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found; any other
      // root type throws ClassCastException.
      return new PlayerProgramItemBinding((ConstraintLayout) rootView, direct, programImage,
          programTitle, time, timeInfo);
    }
    // getResourceName converts the numeric id into a readable name for the exception; this line is
    // reached only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
