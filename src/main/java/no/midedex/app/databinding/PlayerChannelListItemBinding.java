/*
 * Binds the channel list item layout, whose root is itself the ImageView exposed as channelLogo,
 * so binding needs no ID lookup.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerChannelListItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView channelLogo;

  private PlayerChannelListItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView channelLogo) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, parent must be non-null because the
    // addView call below uses it.
    View root = inflater.inflate(R.layout.player_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerChannelListItemBinding bind(@NonNull View rootView) {
    // Rejects a null argument up front with a NullPointerException naming rootView, before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // channelLogo and the root are the same object. A root that is not an ImageView throws
    // ClassCastException on this cast.
    ImageView channelLogo = (ImageView) rootView;

    return new PlayerChannelListItemBinding((ImageView) rootView, channelLogo);
  }
}
