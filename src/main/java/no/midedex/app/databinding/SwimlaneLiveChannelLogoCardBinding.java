/*
 * Binds the swimlane_live_channel_logo_card layout, exposing its image, more-menu button,
 * not-in-subscription badge, program progress bar, provider logo, timeslot label and title.
 * inflate builds the tree, optionally adds it to the parent, and passes the root to bind. bind
 * resolves the seven ids in a fixed order, image first and title last, and throws a
 * NullPointerException naming the first id it cannot find. Each public field of a returned binding
 * is therefore non-null, and the root is the ConstraintLayout that bind was given.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.IconBadge;

public final class SwimlaneLiveChannelLogoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageButton moreMenu;

  @NonNull
  public final IconBadge notInSubscriptionBadge;

  @NonNull
  public final ProgressBar programProgress;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView timeslot;

  @NonNull
  public final TextView title;

  private SwimlaneLiveChannelLogoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull AppCompatImageButton moreMenu,
      @NonNull IconBadge notInSubscriptionBadge, @NonNull ProgressBar programProgress,
      @NonNull ImageView providerLogo, @NonNull TextView timeslot, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.moreMenu = moreMenu;
    this.notInSubscriptionBadge = notInSubscriptionBadge;
    this.programProgress = programProgress;
    this.providerLogo = providerLogo;
    this.timeslot = timeslot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneLiveChannelLogoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built for a container, and nothing is attached; the
    // caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneLiveChannelLogoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attachToRoot is false so the return value
    // is the card's own root, which bind casts.
    View root = inflater.inflate(R.layout.swimlane_live_channel_logo_card, parent, false);
    // Attaching is done here instead of by the inflater, and it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneLiveChannelLogoCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    // Example: if timeslot were missing, image, more_menu, not_in_subscription_badge,
    // program_progress and provider_logo would resolve first, title would never be looked up, and
    // id would hold R.id.timeslot.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more_menu;
      AppCompatImageButton moreMenu = rootView.findViewById(id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.not_in_subscription_badge;
      IconBadge notInSubscriptionBadge = rootView.findViewById(id);
      if (notInSubscriptionBadge == null) {
        break missingId;
      }

      id = R.id.program_progress;
      ProgressBar programProgress = rootView.findViewById(id);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = rootView.findViewById(id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.timeslot;
      TextView timeslot = rootView.findViewById(id);
      if (timeslot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has already succeeded.
      return new SwimlaneLiveChannelLogoCardBinding((ConstraintLayout) rootView, image, moreMenu,
          notInSubscriptionBadge, programProgress, providerLogo, timeslot, title);
    }
    // Full resource name in the message, e.g. "no.midedex.app:id/timeslot", so a crash log shows
    // the id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
