/*
 * Binds the metadata panel: a ConstraintLayout root holding text fields, a Flow helper and a
 * nested rating row. inflate inflates the layout and hands it to bind. bind checks the eight
 * children in a fixed order and throws on the first one missing. The nested rating row is bound by
 * passing its view to ImdbRatingBinding.bind, so the resulting holder includes that child binding
 * rather than a bare view.
 */
package no.midedex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.ui.R;

public final class MetadataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageLimit;

  @NonNull
  public final TextView airTime;

  @NonNull
  public final TextView contentProvider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView genres;

  @NonNull
  public final ImdbRatingBinding imdbView;

  @NonNull
  public final TextView notAvailable;

  private MetadataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ageLimit,
      @NonNull TextView airTime, @NonNull TextView contentProvider, @NonNull TextView duration,
      @NonNull Flow flow, @NonNull TextView genres, @NonNull ImdbRatingBinding imdbView,
      @NonNull TextView notAvailable) {
    this.rootView = rootView;
    this.ageLimit = ageLimit;
    this.airTime = airTime;
    this.contentProvider = contentProvider;
    this.duration = duration;
    this.flow = flow;
    this.genres = genres;
    this.imdbView = imdbView;
    this.notAvailable = notAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params during inflation, but the view is attached only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetadataBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a break leaves the labeled block it names the
    // view that was missing, for example flow when the first four views exist but flow does not.
    int id;
    missingId: {
      id = R.id.age_limit;
      TextView ageLimit = (TextView) rootView.findViewById(id);
      if (ageLimit == null) {
        break missingId;
      }

      id = R.id.air_time;
      TextView airTime = (TextView) rootView.findViewById(id);
      if (airTime == null) {
        break missingId;
      }

      id = R.id.content_provider;
      TextView contentProvider = (TextView) rootView.findViewById(id);
      if (contentProvider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = (Flow) rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.genres;
      TextView genres = (TextView) rootView.findViewById(id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.imdb_view;
      // imdb_view is fetched as a plain View because it goes to ImdbRatingBinding.bind, which
      // casts it to LinearLayout and checks its three children itself. If one of those is missing,
      // that call throws with the child's ID before not_available is checked.
      View imdbView = rootView.findViewById(id);
      if (imdbView == null) {
        break missingId;
      }
      ImdbRatingBinding binding_imdbView = ImdbRatingBinding.bind(imdbView);

      id = R.id.not_available;
      TextView notAvailable = (TextView) rootView.findViewById(id);
      if (notAvailable == null) {
        break missingId;
      }

      // By this point every lookup has returned a non-null view, which the @NonNull fields rely
      // on. The root must also be a ConstraintLayout or this cast fails.
      return new MetadataBinding((ConstraintLayout) rootView, ageLimit, airTime, contentProvider,
          duration, flow, genres, binding_imdbView, notAvailable);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
