/*
 * Binds the swimlane_live_card layout, giving typed access to seven children: description and
 * title text, an image, a more-menu button, a not-in-subscription badge, a program progress bar
 * and a provider logo. inflate produces the tree and calls bind. bind looks the children up in a
 * fixed order, description first and title last, and stops at the first miss with a
 * NullPointerException naming that id. Only when all seven are found does it build the binding, so
 * every public field is non-null, and getRoot returns the ConstraintLayout that bind received.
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

public final class SwimlaneLiveCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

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
  public final TextView title;

  private SwimlaneLiveCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull AppCompatImageButton moreMenu, @NonNull IconBadge notInSubscriptionBadge,
      @NonNull ProgressBar programProgress, @NonNull ImageView providerLogo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.moreMenu = moreMenu;
    this.notInSubscriptionBadge = notInSubscriptionBadge;
    this.programProgress = programProgress;
    this.providerLogo = providerLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneLiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneLiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root even when a parent is given, and
    // that root is what bind expects to receive.
    View root = inflater.inflate(R.layout.swimlane_live_card, parent, false);
    // A true flag together with a null parent fails with a NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneLiveCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    // Example: if only program_progress were absent, description, image, more_menu and
    // not_in_subscription_badge would resolve, then the break would leave id at
    // R.id.program_progress for the message below.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast happens last, so a wrong root type shows up as ClassCastException only after all
      // seven lookups pass.
      return new SwimlaneLiveCardBinding((ConstraintLayout) rootView, description, image, moreMenu,
          notInSubscriptionBadge, programProgress, providerLogo, title);
    }
    // The message holds the full resource name, e.g. "Missing required view with ID:
    // no.midedex.app:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
