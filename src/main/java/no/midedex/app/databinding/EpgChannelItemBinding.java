package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

/**
 * The type Epg channel item binding.
 */
public final class EpgChannelItemBinding implements ViewBinding {
    /**
     * Root of epg_channel_item. bind casts the layout's top-level view to ConstraintLayout, so
     * that element must stay a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Logo.
     */
    @NonNull
    public final ImageView logo;

    /**
     * The Program 1 name.
     */
    @NonNull
    public final TextView program1Name;

    /**
     * The Program 1 time.
     */
    @NonNull
    public final TextView program1Time;

    /**
     * The Program 2 name.
     */
    @NonNull
    public final TextView program2Name;

    /**
     * The Program 2 time.
     */
    @NonNull
    public final TextView program2Time;

    /**
     * The Program 3 name.
     */
    @NonNull
    public final TextView program3Name;

    /**
     * The Program 3 time.
     */
    @NonNull
    public final TextView program3Time;

    /**
     * The Program time barrier.
     */
    @NonNull
    public final Barrier programTimeBarrier;

    /**
     * The Service name.
     */
    @NonNull
    public final TextView serviceName;

    /**
     * Only bind calls this, and only after every lookup returned a view, so no field is ever null.
     */
    private EpgChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
            @NonNull TextView program1Name, @NonNull TextView program1Time,
            @NonNull TextView program2Name, @NonNull TextView program2Time,
            @NonNull TextView program3Name, @NonNull TextView program3Time,
            @NonNull Barrier programTimeBarrier, @NonNull TextView serviceName) {
        this.rootView = rootView;
        this.logo = logo;
        this.program1Name = program1Name;
        this.program1Time = program1Time;
        this.program2Name = program2Name;
        this.program2Time = program2Time;
        this.program3Name = program3Name;
        this.program3Time = program3Time;
        this.programTimeBarrier = programTimeBarrier;
        this.serviceName = serviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind.
        return rootView;
    }

    /**
     * Inflate epg channel item binding.
     *
     * @param inflater the inflater
     * @return the epg channel item binding
     */
    @NonNull
    public static EpgChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate epg channel item binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the epg channel item binding
     */
    @NonNull
    public static EpgChannelItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent while attachToRoot is false lets the inflater build layout params from
      // parent without attaching. The addView below does the attaching, so attachToParent true
      // with a null parent throws there.
      View root = inflater.inflate(R.layout.epg_channel_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind epg channel item binding.
     *
     * @param rootView the root view
     * @return the epg channel item binding
     */
    @NonNull
    public static EpgChannelItemBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // Views are checked in field order. When several are missing, only the first one found
      // missing is reported.
      missingId: {
        id = R.id.logo;
        ImageView logo = rootView.findViewById(id);
        if (logo == null) {
          break missingId;
        }

        id = R.id.program_1_name;
        TextView program1Name = rootView.findViewById(id);
        if (program1Name == null) {
          break missingId;
        }

        id = R.id.program_1_time;
        TextView program1Time = rootView.findViewById(id);
        if (program1Time == null) {
          break missingId;
        }

        id = R.id.program_2_name;
        TextView program2Name = rootView.findViewById(id);
        if (program2Name == null) {
          break missingId;
        }

        id = R.id.program_2_time;
        TextView program2Time = rootView.findViewById(id);
        if (program2Time == null) {
          break missingId;
        }

        id = R.id.program_3_name;
        TextView program3Name = rootView.findViewById(id);
        if (program3Name == null) {
          break missingId;
        }

        id = R.id.program_3_time;
        TextView program3Time = rootView.findViewById(id);
        if (program3Time == null) {
          break missingId;
        }

        // A Barrier is a View, so it is looked up like the text views. It is never drawn but must
        // still exist in the layout.
        id = R.id.program_time_barrier;
        Barrier programTimeBarrier = rootView.findViewById(id);
        if (programTimeBarrier == null) {
          break missingId;
        }

        id = R.id.service_name;
        TextView serviceName = rootView.findViewById(id);
        if (serviceName == null) {
          break missingId;
        }

        // This cast throws ClassCastException if the root is not a ConstraintLayout, even after
        // every child was found.
        return new EpgChannelItemBinding((ConstraintLayout) rootView, logo, program1Name,
            program1Time, program2Name, program2Time, program3Name, program3Time,
            programTimeBarrier, serviceName);
      }
      // id still holds the last id tried, which is the one whose lookup returned null.
      // getResourceName turns it into a readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
