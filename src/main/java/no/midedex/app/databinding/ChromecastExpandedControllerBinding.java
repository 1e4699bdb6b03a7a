/*
 * Inflates the expanded Chromecast controller layout and resolves eighteen child views by id into
 * public final fields, so callers reach them without their own lookups. Each inflate overload
 * funnels into bind, and bind is the only caller of the private constructor. Every instance
 * therefore holds non-null references to all eighteen views. Control runs from inflate, through an
 * optional addView on the parent, to bind, which either builds the instance or throws naming the
 * first id it could not find. No state is shared beyond the view references captured at bind time.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ChromecastExpandedControllerBinding implements ViewBinding {
  /**
   * Handed back by getRoot; bind casts the view it receives to this type, so the layout root must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetDescription;

  @NonNull
  public final TextView assetDetails;

  @NonNull
  public final TextView assetHeader;

  @NonNull
  public final AppCompatImageView assetImage;

  @NonNull
  public final View assetImageGradient;

  @NonNull
  public final TextView assetMetaData;

  @NonNull
  public final TextView assetTitle;

  /**
   * The FragmentContainerView fields expose only the container views; whatever fragments they host
   * are not reached through this binding.
   */
  @NonNull
  public final FragmentContainerView audioTracksButton;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final FragmentContainerView chromecastControllerSkipBack;

  @NonNull
  public final FragmentContainerView chromecastControllerSkipForward;

  @NonNull
  public final RecyclerView chromecastProgramList;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final FragmentContainerView playPauseButton;

  @NonNull
  public final AppCompatImageView providerLogo;

  @NonNull
  public final FragmentContainerView seekBar;

  @NonNull
  public final FragmentContainerView subtitlesTracksButton;

  @NonNull
  public final FragmentContainerView topMenu;

  /**
   * Private so every instance has passed the lookups in bind. Those lookups check every view
   * argument.
   */
  private ChromecastExpandedControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetDescription, @NonNull TextView assetDetails,
      @NonNull TextView assetHeader, @NonNull AppCompatImageView assetImage,
      @NonNull View assetImageGradient, @NonNull TextView assetMetaData,
      @NonNull TextView assetTitle, @NonNull FragmentContainerView audioTracksButton,
      @NonNull Guideline centerGuideline,
      @NonNull FragmentContainerView chromecastControllerSkipBack,
      @NonNull FragmentContainerView chromecastControllerSkipForward,
      @NonNull RecyclerView chromecastProgramList,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull FragmentContainerView playPauseButton, @NonNull AppCompatImageView providerLogo,
      @NonNull FragmentContainerView seekBar,
      @NonNull FragmentContainerView subtitlesTracksButton,
      @NonNull FragmentContainerView topMenu) {
    this.rootView = rootView;
    this.assetDescription = assetDescription;
    this.assetDetails = assetDetails;
    this.assetHeader = assetHeader;
    this.assetImage = assetImage;
    this.assetImageGradient = assetImageGradient;
    this.assetMetaData = assetMetaData;
    this.assetTitle = assetTitle;
    this.audioTracksButton = audioTracksButton;
    this.centerGuideline = centerGuideline;
    this.chromecastControllerSkipBack = chromecastControllerSkipBack;
    this.chromecastControllerSkipForward = chromecastControllerSkipForward;
    this.chromecastProgramList = chromecastProgramList;
    this.loadingIndicator = loadingIndicator;
    this.playPauseButton = playPauseButton;
    this.providerLogo = providerLogo;
    this.seekBar = seekBar;
    this.subtitlesTracksButton = subtitlesTracksButton;
    this.topMenu = topMenu;
  }

  /**
   * Returns the exact view passed to bind, so callers attach or inspect the same instance the
   * child fields were looked up in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left detached and gets no layout params derived from a parent.
   */
  @NonNull
  public static ChromecastExpandedControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastExpandedControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so it can build LayoutParams of the parent's type, but
    // attachToRoot is false. With attachToRoot false the inflater returns the layout's own root
    // rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.chromecast_expanded_controller, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before bind runs, so
    // if bind then throws, the root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in a fixed order with findViewById, which searches the root and its
   * descendants. Before each lookup the id is recorded so the failure path knows which one failed.
   * For example, if asset_title is absent, the seven lookups before it succeed, id holds
   * R.id.asset_title when the block is left, and the later ids are never checked.
   */
  @NonNull
  public static ChromecastExpandedControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break jumps past the return straight to the throw below. Reaching the lines after this
    // block therefore always means one lookup returned null.
    missingId: {
      id = R.id.asset_description;
      TextView assetDescription = rootView.findViewById(id);
      if (assetDescription == null) {
        break missingId;
      }

      id = R.id.asset_details;
      TextView assetDetails = rootView.findViewById(id);
      if (assetDetails == null) {
        break missingId;
      }

      id = R.id.asset_header;
      TextView assetHeader = rootView.findViewById(id);
      if (assetHeader == null) {
        break missingId;
      }

      id = R.id.asset_image;
      AppCompatImageView assetImage = rootView.findViewById(id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.asset_image_gradient;
      View assetImageGradient = rootView.findViewById(id);
      if (assetImageGradient == null) {
        break missingId;
      }

      id = R.id.asset_meta_data;
      TextView assetMetaData = rootView.findViewById(id);
      if (assetMetaData == null) {
        break missingId;
      }

      id = R.id.asset_title;
      TextView assetTitle = rootView.findViewById(id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.audio_tracks_button;
      FragmentContainerView audioTracksButton = rootView.findViewById(id);
      if (audioTracksButton == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.chromecast_controller_skip_back;
      FragmentContainerView chromecastControllerSkipBack = rootView.findViewById(id);
      if (chromecastControllerSkipBack == null) {
        break missingId;
      }

      id = R.id.chromecast_controller_skip_forward;
      FragmentContainerView chromecastControllerSkipForward = rootView.findViewById(id);
      if (chromecastControllerSkipForward == null) {
        break missingId;
      }

      id = R.id.chromecast_program_list;
      RecyclerView chromecastProgramList = rootView.findViewById(id);
      if (chromecastProgramList == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      FragmentContainerView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      AppCompatImageView providerLogo = rootView.findViewById(id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      FragmentContainerView seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.subtitles_tracks_button;
      FragmentContainerView subtitlesTracksButton = rootView.findViewById(id);
      if (subtitlesTracksButton == null) {
        break missingId;
      }

      id = R.id.top_menu;
      FragmentContainerView topMenu = rootView.findViewById(id);
      if (topMenu == null) {
        break missingId;
      }

      // All lookups have succeeded by this point. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ChromecastExpandedControllerBinding((ConstraintLayout) rootView,
          assetDescription, assetDetails, assetHeader, assetImage, assetImageGradient, assetMetaData,
          assetTitle, audioTracksButton, centerGuideline, chromecastControllerSkipBack,
          chromecastControllerSkipForward, chromecastProgramList, loadingIndicator, playPauseButton,
          providerLogo, seekBar, subtitlesTracksButton, topMenu);
    }
    // The label and this local share a name, which Java allows because labels live in their own
    // namespace. getResourceName yields the full package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException whose message carries the resource name taken
    // from the first failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
