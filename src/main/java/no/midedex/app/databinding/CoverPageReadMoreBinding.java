/*
 * Holds typed references to the views of the cover_page_read_more layout. That layout is a
 * ScrollView with header and value text views for description, genre, director, actors and
 * country, plus a title, a MetadataView and a FragmentContainerView for a top menu. Both inflate
 * methods inflate the layout and then call bind, which can also be handed a root inflated
 * elsewhere. bind resolves all thirteen views once, so callers read plain fields afterwards, and
 * it throws if any one is absent.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.MetadataView;

public final class CoverPageReadMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ScrollView, so the layout's top element must be a
   * ScrollView or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView actors;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView director;

  @NonNull
  public final TextView genre;

  @NonNull
  public final TextView headerActors;

  @NonNull
  public final TextView headerCountry;

  @NonNull
  public final TextView headerDescription;

  @NonNull
  public final TextView headerDirector;

  @NonNull
  public final TextView headerGenre;

  /**
   * The lookup in bind is typed to MetadataView, so the element with id metadata must be that
   * class.
   */
  @NonNull
  public final MetadataView metadata;

  @NonNull
  public final TextView title;

  /**
   * Only the container view is held; nothing in this class adds a fragment to it.
   */
  @NonNull
  public final FragmentContainerView topMenu;

  /**
   * Private, so every instance comes from bind, which has already found each view.
   */
  private CoverPageReadMoreBinding(@NonNull ScrollView rootView, @NonNull TextView actors,
      @NonNull TextView country, @NonNull TextView description, @NonNull TextView director,
      @NonNull TextView genre, @NonNull TextView headerActors, @NonNull TextView headerCountry,
      @NonNull TextView headerDescription, @NonNull TextView headerDirector,
      @NonNull TextView headerGenre, @NonNull MetadataView metadata, @NonNull TextView title,
      @NonNull FragmentContainerView topMenu) {
    this.rootView = rootView;
    this.actors = actors;
    this.country = country;
    this.description = description;
    this.director = director;
    this.genre = genre;
    this.headerActors = headerActors;
    this.headerCountry = headerCountry;
    this.headerDescription = headerDescription;
    this.headerDirector = headerDirector;
    this.headerGenre = headerGenre;
    this.metadata = metadata;
    this.title = title;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so it returns the layout root rather than the
    // parent. parent only supplies layout params for the root, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.cover_page_read_more, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageReadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so it still names the failed view when control leaves the
    // block. For example, if actors and country are found but description is not, id holds
    // R.id.description at the break.
    missingId: {
      id = R.id.actors;
      TextView actors = rootView.findViewById(id);
      if (actors == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.director;
      TextView director = rootView.findViewById(id);
      if (director == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = rootView.findViewById(id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.header_actors;
      TextView headerActors = rootView.findViewById(id);
      if (headerActors == null) {
        break missingId;
      }

      id = R.id.header_country;
      TextView headerCountry = rootView.findViewById(id);
      if (headerCountry == null) {
        break missingId;
      }

      id = R.id.header_description;
      TextView headerDescription = rootView.findViewById(id);
      if (headerDescription == null) {
        break missingId;
      }

      id = R.id.header_director;
      TextView headerDirector = rootView.findViewById(id);
      if (headerDirector == null) {
        break missingId;
      }

      id = R.id.header_genre;
      TextView headerGenre = rootView.findViewById(id);
      if (headerGenre == null) {
        break missingId;
      }

      id = R.id.metadata;
      MetadataView metadata = rootView.findViewById(id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_menu;
      FragmentContainerView topMenu = rootView.findViewById(id);
      if (topMenu == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new CoverPageReadMoreBinding((ScrollView) rootView, actors, country, description,
          director, genre, headerActors, headerCountry, headerDescription, headerDirector,
          headerGenre, metadata, title, topMenu);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
