/*
 * Finds the logo, rating and votes views of an IMDb row under a given root and keeps them for
 * direct use; getRoot returns that root.
 */
package no.midedex.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.strimmobile.R;

/** View binding of layout imdb_view (included by metadata_card): IMDb logo, rating and votes. */
public final class ImdbViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imdbLogo;

  @NonNull
  public final TextView imdbRatingText;

  @NonNull
  public final TextView imdbVotes;

  /**
   * Private, so bind is the only way in and every instance has all three views.
   */
  private ImdbViewBinding(@NonNull View rootView, @NonNull AppCompatImageView imdbLogo,
      @NonNull TextView imdbRatingText, @NonNull TextView imdbVotes) {
    this.rootView = rootView;
    this.imdbLogo = imdbLogo;
    this.imdbRatingText = imdbRatingText;
    this.imdbVotes = imdbVotes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImdbViewBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so on failure the message names the first one
    // missing.
    int id = R.id.imdb_logo;
    AppCompatImageView imdbLogo = ViewBindings.findChildViewById(rootView, id);
    if (imdbLogo != null) {
      id = R.id.imdb_rating_text;
      TextView imdbRatingText = ViewBindings.findChildViewById(rootView, id);
      if (imdbRatingText != null) {
        id = R.id.imdb_votes;
        TextView imdbVotes = ViewBindings.findChildViewById(rootView, id);
        if (imdbVotes != null) {
          return new ImdbViewBinding(rootView, imdbLogo, imdbRatingText, imdbVotes);
        }
      }
    }
    // For example, with the logo found but no rating text, the message carries the full resource
    // name of imdb_rating_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
