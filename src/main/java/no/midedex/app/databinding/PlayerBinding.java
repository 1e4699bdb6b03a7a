/*
 * Gives typed access to the views of the player layout. inflate builds the tree from
 * R.layout.player and passes it to bind. bind looks up eight required child views by ID and stores
 * them in final fields, together with the FrameLayout root. Callers can either inflate a new tree
 * or call bind on a tree they already have; both paths end in the one private constructor, so each
 * field is set exactly once. If any ID is absent from the layout, bind throws instead of returning
 * a partly filled object.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView channelListLandscape;

  @NonNull
  public final FragmentContainerView channelListPortrait;

  @NonNull
  public final FragmentContainerView loadingScreen;

  @NonNull
  public final FragmentContainerView metaWrapper;

  @NonNull
  public final FragmentContainerView playbackControls;

  /**
   * The only child bound as a plain FrameLayout; the other seven children are all
   * FragmentContainerView.
   */
  @NonNull
  public final FrameLayout playerAndControlsWrapper;

  @NonNull
  public final FragmentContainerView playerError;

  @NonNull
  public final FragmentContainerView streamKick;

  private PlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView channelListLandscape,
      @NonNull FragmentContainerView channelListPortrait,
      @NonNull FragmentContainerView loadingScreen, @NonNull FragmentContainerView metaWrapper,
      @NonNull FragmentContainerView playbackControls,
      @NonNull FrameLayout playerAndControlsWrapper, @NonNull FragmentContainerView playerError,
      @NonNull FragmentContainerView streamKick) {
    this.rootView = rootView;
    this.channelListLandscape = channelListLandscape;
    this.channelListPortrait = channelListPortrait;
    this.loadingScreen = loadingScreen;
    this.metaWrapper = metaWrapper;
    this.playbackControls = playbackControls;
    this.playerAndControlsWrapper = playerAndControlsWrapper;
    this.playerError = playerError;
    this.streamKick = streamKick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always given false, so it uses parent only to build layout params, and the
    // addView below does the attaching. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so after a break id names the first missing
    // view in this fixed order. For example, if only stream_kick is absent, the seven earlier
    // lookups succeed and the error names stream_kick.
    missingId: {
      id = R.id.channel_list_landscape;
      FragmentContainerView channelListLandscape = rootView.findViewById(id);
      if (channelListLandscape == null) {
        break missingId;
      }

      id = R.id.channel_list_portrait;
      FragmentContainerView channelListPortrait = rootView.findViewById(id);
      if (channelListPortrait == null) {
        break missingId;
      }

      id = R.id.loading_screen;
      FragmentContainerView loadingScreen = rootView.findViewById(id);
      if (loadingScreen == null) {
        break missingId;
      }

      id = R.id.meta_wrapper;
      FragmentContainerView metaWrapper = rootView.findViewById(id);
      if (metaWrapper == null) {
        break missingId;
      }

      id = R.id.playback_controls;
      FragmentContainerView playbackControls = rootView.findViewById(id);
      if (playbackControls == null) {
        break missingId;
      }

      id = R.id.player_and_controls_wrapper;
      FrameLayout playerAndControlsWrapper = rootView.findViewById(id);
      if (playerAndControlsWrapper == null) {
        break missingId;
      }

      id = R.id.player_error;
      FragmentContainerView playerError = rootView.findViewById(id);
      if (playerError == null) {
        break missingId;
      }

      id = R.id.stream_kick;
      FragmentContainerView streamKick = rootView.findViewById(id);
      if (streamKick == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout. Any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new PlayerBinding((FrameLayout) rootView, channelListLandscape, channelListPortrait,
          loadingScreen, metaWrapper, playbackControls, playerAndControlsWrapper, playerError,
          streamKick);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/player_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
