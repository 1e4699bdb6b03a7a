/*
 * Binds the player_playback_controls layout, a LinearLayout root containing 15
 * FragmentContainerViews and two ConstraintLayouts that are located by id. Both inflate overloads
 * end in bind, which makes 17 lookups in a fixed order and stops at the first one that returns
 * null. The root itself is also exposed as playbackControlsToggler. On success, bind passes all 18
 * views positionally to the private constructor; on failure, it throws a NullPointerException
 * naming the id that was not found.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerPlaybackControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView assetInfo;

  @NonNull
  public final FragmentContainerView audioLanguage;

  @NonNull
  public final FragmentContainerView bitrate;

  /**
   * Looked up by id like the containers, but typed as ConstraintLayout, so a view with this id of
   * another type throws ClassCastException on assignment.
   */
  @NonNull
  public final ConstraintLayout bottomControls;

  @NonNull
  public final FragmentContainerView castAssetButton;

  @NonNull
  public final FragmentContainerView currentlyPlaying;

  @NonNull
  public final FragmentContainerView fullscreenButton;

  @NonNull
  public final FragmentContainerView myListButton;

  @NonNull
  public final FragmentContainerView navigateBack;

  @NonNull
  public final FragmentContainerView playPause;

  /**
   * Holds the same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout playbackControlsToggler;

  @NonNull
  public final ConstraintLayout playbackControlsWrapper;

  @NonNull
  public final FragmentContainerView seek;

  @NonNull
  public final FragmentContainerView showChannelsButton;

  @NonNull
  public final FragmentContainerView skipBack;

  @NonNull
  public final FragmentContainerView skipForward;

  @NonNull
  public final FragmentContainerView textLanguage;

  @NonNull
  public final FragmentContainerView zoomButton;

  /**
   * Fifteen parameters share the FragmentContainerView type, so swapping two of them in a call
   * still compiles but binds the wrong views; bind's argument order must match this parameter
   * list.
   */
  private PlayerPlaybackControlsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView assetInfo,
      @NonNull FragmentContainerView audioLanguage,
      @NonNull FragmentContainerView bitrate,
      @NonNull ConstraintLayout bottomControls,
      @NonNull FragmentContainerView castAssetButton,
      @NonNull FragmentContainerView currentlyPlaying,
      @NonNull FragmentContainerView fullscreenButton,
      @NonNull FragmentContainerView myListButton,
      @NonNull FragmentContainerView navigateBack,
      @NonNull FragmentContainerView playPause,
      @NonNull LinearLayout playbackControlsToggler,
      @NonNull ConstraintLayout playbackControlsWrapper,
      @NonNull FragmentContainerView seek,
      @NonNull FragmentContainerView showChannelsButton,
      @NonNull FragmentContainerView skipBack,
      @NonNull FragmentContainerView skipForward,
      @NonNull FragmentContainerView textLanguage,
      @NonNull FragmentContainerView zoomButton) {
    this.rootView = rootView;
    this.assetInfo = assetInfo;
    this.audioLanguage = audioLanguage;
    this.bitrate = bitrate;
    this.bottomControls = bottomControls;
    this.castAssetButton = castAssetButton;
    this.currentlyPlaying = currentlyPlaying;
    this.fullscreenButton = fullscreenButton;
    this.myListButton = myListButton;
    this.navigateBack = navigateBack;
    this.playPause = playPause;
    this.playbackControlsToggler = playbackControlsToggler;
    this.playbackControlsWrapper = playbackControlsWrapper;
    this.seek = seek;
    this.showChannelsButton = showChannelsButton;
    this.skipBack = skipBack;
    this.skipForward = skipForward;
    this.textLanguage = textLanguage;
    this.zoomButton = zoomButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is unattached so the parent only provides layout params; when attachToParent is
   * true, addView is called on parent, so a null parent then throws NullPointerException.
   */
  @NonNull
  public static PlayerPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_playback_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPlaybackControlsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at a break it holds the first missing id; for
    // example, if every view through bitrate exists but bottom_controls does not, the message
    // names R.id.bottom_controls.
    int id;
    missingId: {
      id = R.id.asset_info;
      // rootView is not null-checked; a null root throws NullPointerException on this first call,
      // without the missing-id message.
      FragmentContainerView assetInfo = rootView.findViewById(id);
      if (assetInfo == null) {
        break missingId;
      }

      id = R.id.audio_language;
      FragmentContainerView audioLanguage = rootView.findViewById(id);
      if (audioLanguage == null) {
        break missingId;
      }

      id = R.id.bitrate;
      FragmentContainerView bitrate = rootView.findViewById(id);
      if (bitrate == null) {
        break missingId;
      }

      // This is the first of two ConstraintLayout lookups; the other is playback_controls_wrapper.
      id = R.id.bottom_controls;
      ConstraintLayout bottomControls = rootView.findViewById(id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.cast_asset_button;
      FragmentContainerView castAssetButton = rootView.findViewById(id);
      if (castAssetButton == null) {
        break missingId;
      }

      id = R.id.currently_playing;
      FragmentContainerView currentlyPlaying = rootView.findViewById(id);
      if (currentlyPlaying == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      FragmentContainerView fullscreenButton = rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.my_list_button;
      FragmentContainerView myListButton = rootView.findViewById(id);
      if (myListButton == null) {
        break missingId;
      }

      id = R.id.navigate_back;
      FragmentContainerView navigateBack = rootView.findViewById(id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.play_pause;
      FragmentContainerView playPause = rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      // No lookup is needed for the toggler, since it is the root cast to LinearLayout; id is left
      // as R.id.play_pause and is reassigned below before it could be reported.
      LinearLayout playbackControlsToggler = (LinearLayout) rootView;

      // Lookups resume after the toggler, so a missing playback_controls_wrapper is still reported
      // under its own id.
      id = R.id.playback_controls_wrapper;
      ConstraintLayout playbackControlsWrapper = rootView.findViewById(id);
      if (playbackControlsWrapper == null) {
        break missingId;
      }

      id = R.id.seek;
      FragmentContainerView seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.show_channels_button;
      FragmentContainerView showChannelsButton = rootView.findViewById(id);
      if (showChannelsButton == null) {
        break missingId;
      }

      id = R.id.skip_back;
      FragmentContainerView skipBack = rootView.findViewById(id);
      if (skipBack == null) {
        break missingId;
      }

      id = R.id.skip_forward;
      FragmentContainerView skipForward = rootView.findViewById(id);
      if (skipForward == null) {
        break missingId;
      }

      id = R.id.text_language;
      FragmentContainerView textLanguage = rootView.findViewById(id);
      if (textLanguage == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call below means all 17 id-based
      // views were found.
      id = R.id.zoom_button;
      FragmentContainerView zoomButton = rootView.findViewById(id);
      if (zoomButton == null) {
        break missingId;
      }

      // The root is cast twice to LinearLayout, once for rootView and once earlier for
      // playbackControlsToggler, so both fields refer to the same object.
      return new PlayerPlaybackControlsBinding((LinearLayout) rootView, assetInfo, audioLanguage,
          bitrate, bottomControls, castAssetButton, currentlyPlaying, fullscreenButton, myListButton,
          navigateBack, playPause, playbackControlsToggler, playbackControlsWrapper, seek,
          showChannelsButton, skipBack, skipForward, textLanguage, zoomButton);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
