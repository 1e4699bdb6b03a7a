/*
 * Inflates the Chromecast mini controller layout and binds seven child views into public final
 * fields. inflate always delegates to bind, and bind looks up each id under the root in a fixed
 * order. The private constructor is reached only when all seven lookups succeed; otherwise a
 * NullPointerException names the first missing id. The root is expected to be a ConstraintLayout
 * and is exposed through getRoot.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ChromecastMiniControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout container field that the binding exposes directly; the binding does not look up
   * its children separately.
   */
  @NonNull
  public final LinearLayout assetMetaContainer;

  @NonNull
  public final FrameLayout chromecastPlayPause;

  @NonNull
  public final ImageView expandController;

  @NonNull
  public final TextView miniControllerHeader;

  @NonNull
  public final TextView miniControllerTitle;

  /**
   * The id name play_pause_button also appears in the expanded controller binding with another
   * view type. Each bind searches only under its own root, so the two layouts resolve their own
   * views.
   */
  @NonNull
  public final AppCompatImageButton playPauseButton;

  @NonNull
  public final AppCompatImageView playPauseButtonBackground;

  private ChromecastMiniControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout assetMetaContainer, @NonNull FrameLayout chromecastPlayPause,
      @NonNull ImageView expandController, @NonNull TextView miniControllerHeader,
      @NonNull TextView miniControllerTitle, @NonNull AppCompatImageButton playPauseButton,
      @NonNull AppCompatImageView playPauseButtonBackground) {
    this.rootView = rootView;
    this.assetMetaContainer = assetMetaContainer;
    this.chromecastPlayPause = chromecastPlayPause;
    this.expandController = expandController;
    this.miniControllerHeader = miniControllerHeader;
    this.miniControllerTitle = miniControllerTitle;
    this.playPauseButton = playPauseButton;
    this.playPauseButtonBackground = playPauseButtonBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastMiniControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastMiniControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the explicit branch, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chromecast_mini_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastMiniControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first null lookup breaks out with id still set to the view just searched. For example,
    // if expand_controller is missing, the two earlier views were found, and the message names
    // expand_controller.
    missingId: {
      id = R.id.asset_meta_container;
      LinearLayout assetMetaContainer = rootView.findViewById(id);
      if (assetMetaContainer == null) {
        break missingId;
      }

      id = R.id.chromecast_play_pause;
      FrameLayout chromecastPlayPause = rootView.findViewById(id);
      if (chromecastPlayPause == null) {
        break missingId;
      }

      id = R.id.expand_controller;
      ImageView expandController = rootView.findViewById(id);
      if (expandController == null) {
        break missingId;
      }

      id = R.id.mini_controller_header;
      TextView miniControllerHeader = rootView.findViewById(id);
      if (miniControllerHeader == null) {
        break missingId;
      }

      id = R.id.mini_controller_title;
      TextView miniControllerTitle = rootView.findViewById(id);
      if (miniControllerTitle == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      AppCompatImageButton playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      // Looked up last, so its absence is reported only after the six earlier views have all been
      // found.
      id = R.id.play_pause_button_background;
      AppCompatImageView playPauseButtonBackground = rootView.findViewById(id);
      if (playPauseButtonBackground == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup, so a wrong root type surfaces as
      // ClassCastException only when all ids exist.
      return new ChromecastMiniControllerBinding((ConstraintLayout) rootView, assetMetaContainer,
          chromecastPlayPause, expandController, miniControllerHeader, miniControllerTitle,
          playPauseButton, playPauseButtonBackground);
    }
    // Turns the failing numeric id into its readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
