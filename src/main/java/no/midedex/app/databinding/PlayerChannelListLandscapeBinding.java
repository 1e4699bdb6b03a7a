/*
 * Binds the landscape channel list layout. inflate builds the tree from its layout resource, and
 * bind looks up three views by ID under a LinearLayout root: the RecyclerView, the hide button
 * container and the hide text. All fields are final and are set once in the constructor. A missing
 * ID makes bind throw instead of returning a partial binding.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerChannelListLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  /**
   * hideButton is a LinearLayout rather than a Button widget. hideText has its own lookup, and
   * findViewById searches the whole subtree under the root, so it is found wherever it sits under
   * the root.
   */
  @NonNull
  public final LinearLayout hideButton;

  @NonNull
  public final TextView hideText;

  private PlayerChannelListLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelList, @NonNull LinearLayout hideButton,
      @NonNull TextView hideText) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.hideButton = hideButton;
    this.hideText = hideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerChannelListLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerChannelListLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_channel_list_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerChannelListLandscapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order channel_list, hide_button, hide_text, and id keeps the last ID
    // tried. If both hide views are missing, the error names only hide_button.
    missingId: {
      id = R.id.channel_list;
      RecyclerView channelList = rootView.findViewById(id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.hide_button;
      LinearLayout hideButton = rootView.findViewById(id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.hide_text;
      TextView hideText = rootView.findViewById(id);
      if (hideText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException after all three
      // lookups pass.
      return new PlayerChannelListLandscapeBinding((LinearLayout) rootView, channelList,
          hideButton, hideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
