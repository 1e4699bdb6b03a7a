/*
 * Binds the portrait channel list layout, which needs only one child: the RecyclerView with ID
 * channel_list under a LinearLayout root. inflate creates the tree and hands it to bind, which
 * throws if that child is absent. The ID matches the one the landscape binding uses, but each
 * binding searches only its own tree.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerChannelListPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  private PlayerChannelListPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelList) {
    this.rootView = rootView;
    this.channelList = channelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerChannelListPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerChannelListPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, and addView attaches the view afterwards. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.player_channel_list_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerChannelListPortraitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so any failure reaches the throw with id set to channel_list.
    missingId: {
      id = R.id.channel_list;
      RecyclerView channelList = rootView.findViewById(id);
      if (channelList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new PlayerChannelListPortraitBinding((LinearLayout) rootView, channelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
