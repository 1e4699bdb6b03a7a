package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

/**
 * The type Epg channel list binding.
 */
public final class EpgChannelListBinding implements ViewBinding {
    /**
     * Root of epg_channel_list. bind casts it to SwipeRefreshLayout, so the layout's top-level
     * element must stay one.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * The Channel list.
     */
    @NonNull
    public final RecyclerView channelList;

    private EpgChannelListBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView channelList) {
        this.rootView = rootView;
        this.channelList = channelList;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate epg channel list binding.
     *
     * @param inflater the inflater
     * @return the epg channel list binding
     */
    @NonNull
    public static EpgChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate epg channel list binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the epg channel list binding
     */
    @NonNull
    public static EpgChannelListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching, so the inflater only uses parent for layout params.
      // attachToParent true with a null parent throws in addView.
      View root = inflater.inflate(R.layout.epg_channel_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind epg channel list binding.
     *
     * @param rootView the root view
     * @return the epg channel list binding
     */
    @NonNull
    public static EpgChannelListBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // channel_list is the only required child. Without it, bind throws before the root is cast.
      missingId: {
        id = R.id.channel_list;
        RecyclerView channelList = rootView.findViewById(id);
        if (channelList == null) {
          break missingId;
        }

        return new EpgChannelListBinding((SwipeRefreshLayout) rootView, channelList);
      }
      // Only channel_list can be named here.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
