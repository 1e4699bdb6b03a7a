/*
 * Wraps the swimlane_continue_watching_card layout, whose root is a ConstraintLayout, and exposes
 * its seven child views as final, non-null fields. inflate creates the view tree and passes it to
 * bind. bind can also be called directly on a tree built elsewhere. bind finds each child by id in
 * a fixed order and either builds the binding through the private constructor or throws naming the
 * first id it could not find. Nothing here changes after construction, so callers read the fields
 * and set view content themselves.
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
import no.midedex.ui.view.Badge;
import no.midedex.ui.view.MetadataView;

public final class SwimlaneContinueWatchingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Badge episodeBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MetadataView metadata;

  @NonNull
  public final AppCompatImageButton moreMenu;

  @NonNull
  public final ProgressBar programProgress;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView title;

  private SwimlaneContinueWatchingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Badge episodeBadge, @NonNull ImageView image, @NonNull MetadataView metadata,
      @NonNull AppCompatImageButton moreMenu, @NonNull ProgressBar programProgress,
      @NonNull ImageView providerLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.episodeBadge = episodeBadge;
    this.image = image;
    this.metadata = metadata;
    this.moreMenu = moreMenu;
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
  public static SwimlaneContinueWatchingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneContinueWatchingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for resolving the root's layout parameters. Attaching is done by
    // the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.swimlane_continue_watching_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneContinueWatchingCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.episode_badge;
      Badge episodeBadge = rootView.findViewById(id);
      if (episodeBadge == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.metadata;
      MetadataView metadata = rootView.findViewById(id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.more_menu;
      AppCompatImageButton moreMenu = rootView.findViewById(id);
      if (moreMenu == null) {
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

      // The root is cast directly, so a tree whose root is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new SwimlaneContinueWatchingCardBinding((ConstraintLayout) rootView, episodeBadge,
          image, metadata, moreMenu, programProgress, providerLogo, title);
    }
    // Only the id of the first failed lookup reaches the message. For example, if both metadata
    // and title are absent, the search stops at metadata, so title is never checked or reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
