/*
 * Holds the rating row: a LinearLayout root with an AppCompatImageView logo and two TextViews,
 * each found once by ID. Both inflate overloads end in bind. MetadataBinding also calls bind
 * directly on a view inside its own layout, so a child missing here shows up as a failure of that
 * caller.
 */
package no.midedex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import no.midedex.ui.R;

public final class ImdbRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imdbLogo;

  @NonNull
  public final TextView imdbRatingText;

  @NonNull
  public final TextView imdbSeparator;

  private ImdbRatingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imdbLogo,
      @NonNull TextView imdbRatingText, @NonNull TextView imdbSeparator) {
    this.rootView = rootView;
    this.imdbLogo = imdbLogo;
    this.imdbRatingText = imdbRatingText;
    this.imdbSeparator = imdbSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImdbRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImdbRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it is attached afterwards and only
    // on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.imdb_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImdbRatingBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a break leaves id on the missing view. If
    // imdb_logo and imdb_separator are both absent, only imdb_logo is reported.
    int id;
    missingId: {
      id = R.id.imdb_logo;
      AppCompatImageView imdbLogo = (AppCompatImageView) rootView.findViewById(id);
      if (imdbLogo == null) {
        break missingId;
      }

      id = R.id.imdb_rating_text;
      TextView imdbRatingText = (TextView) rootView.findViewById(id);
      if (imdbRatingText == null) {
        break missingId;
      }

      id = R.id.imdb_separator;
      TextView imdbSeparator = (TextView) rootView.findViewById(id);
      if (imdbSeparator == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ImdbRatingBinding((LinearLayout) rootView, imdbLogo, imdbRatingText,
          imdbSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
