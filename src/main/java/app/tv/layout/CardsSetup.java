/*
 * Groups the card layout values for one preset. There are eight nested size objects from the
 * caller plus six dp floats fixed in the constructor. equals compares every field in declaration
 * order, the floats via DpFormat.dpEquals and the nested objects via their own equals. hashCode
 * folds the same fields in the same order, and toString prints them as Cards(...). Because the six
 * floats are fixed, all instances hold the same values for them and can differ only in the nested
 * objects.
 */
package app.tv.layout;

import app.common.hash.HashUtils;
import app.density.DpFormat;

public final class CardsSetup {
   public final float corner;
   public final float logoSizeSmall;
   public final float logoSizeBig;
   public final StandardImageSize standard;
   public final Featured featured;
   public final Hero hero;
   public final HeroPortrait heroPortrait;
   public final Live live;
   public final Movie movie;
   public final Menu2 menu;
   public final Episode episode;
   public final float channel;
   public final float borderStroke;
   public final float borderSize;

   public CardsSetup(StandardImageSize standard, Featured featured, Hero hero, HeroPortrait heroPortrait, Live live, Movie movie, Menu2 menu, Episode episode) {
      // corner, logoSizeSmall, logoSizeBig, channel, borderStroke and borderSize are set here to
      // 8, 24, 32, 56, 2 and 4 and cannot be passed in. Changing one here changes all three
      // CardsPresets instances.
      this.corner = 8;
      this.logoSizeSmall = 24;
      this.logoSizeBig = 32;
      // The eight nested objects are stored as passed. equals and hashCode call methods on each of
      // them, so they must be non-null.
      this.standard = standard;
      this.featured = featured;
      this.hero = hero;
      this.heroPortrait = heroPortrait;
      this.live = live;
      this.movie = movie;
      this.menu = menu;
      this.episode = episode;
      this.channel = 56;
      this.borderStroke = 2;
      this.borderSize = 4;
   }

   /**
    * Returns false at the first field that differs, in declaration order. Any field added to the
    * class must be added here and in hashCode together, or equal objects could hash differently.
    */
   public final boolean equals(Object obj) {
      boolean same = true;
      if(this == obj) {
         return true;
      } else if(!(obj instanceof CardsSetup)) {
         return false;
      } else {
         CardsSetup other = (CardsSetup)obj;
         if(!DpFormat.dpEquals(this.corner, other.corner)) {
            return false;
         } else if(!DpFormat.dpEquals(this.logoSizeSmall, other.logoSizeSmall)) {
            return false;
         } else if(!DpFormat.dpEquals(this.logoSizeBig, other.logoSizeBig)) {
            return false;
         } else if(!this.standard.equals(other.standard)) {
            return false;
         } else if(!this.featured.equals(other.featured)) {
            return false;
         } else if(!this.hero.equals(other.hero)) {
            return false;
         } else if(!this.heroPortrait.equals(other.heroPortrait)) {
            return false;
         } else if(!this.live.equals(other.live)) {
            return false;
         } else if(!this.movie.equals(other.movie)) {
            return false;
         } else if(!this.menu.equals(other.menu)) {
            return false;
         } else if(!this.episode.equals(other.episode)) {
            return false;
         } else if(!DpFormat.dpEquals(this.channel, other.channel)) {
            return false;
         } else if(!DpFormat.dpEquals(this.borderStroke, other.borderStroke)) {
            return false;
         } else {
            boolean result;
            if(DpFormat.dpEquals(this.borderSize, other.borderSize)) {
               result = same;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   public final int hashCode() {
      // Each nested object adds its hashCode and the sum is then multiplied by 31. The floats go
      // through HashUtils.combine with 31. Overflow wraps silently: for the fixed corner 8,
      // Float.hashCode gives 1090519040, and times 31 wraps to -553648128.
      int hash = Float.hashCode(this.corner) * 31;
      hash = HashUtils.combine(this.logoSizeSmall, hash, 31);
      hash = HashUtils.combine(this.logoSizeBig, hash, 31);
      hash = (this.standard.hashCode() + hash) * 31;
      hash = (this.featured.hashCode() + hash) * 31;
      hash = (this.hero.hashCode() + hash) * 31;
      hash = (this.heroPortrait.hashCode() + hash) * 31;
      hash = (this.live.hashCode() + hash) * 31;
      hash = (this.movie.hashCode() + hash) * 31;
      hash = (this.menu.hashCode() + hash) * 31;
      hash = (this.episode.hashCode() + hash) * 31;
      hash = HashUtils.combine(this.channel, hash, 31);
      hash = HashUtils.combine(this.borderStroke, hash, 31);
      // borderSize is added without a final multiply, closing the fold.
      return Float.hashCode(this.borderSize) + hash;
   }

   public final String toString() {
      String cornerText = DpFormat.toDpString(this.corner);
      String logoSmallText = DpFormat.toDpString(this.logoSizeSmall);
      String logoBigText = DpFormat.toDpString(this.logoSizeBig);
      String channelText = DpFormat.toDpString(this.channel);
      String borderStrokeText = DpFormat.toDpString(this.borderStroke);
      String borderSizeText = DpFormat.toDpString(this.borderSize);
      // The six dp floats are turned into text up front through DpFormat.toDpString. The nested
      // objects are appended directly and print through their own toString.
      StringBuilder builder = new StringBuilder("Cards(corner=").append(cornerText).append(", logoSizeSmall=").append(logoSmallText).append(", logoSizeBig=");
      builder.append(logoBigText);
      builder.append(", standard=");
      builder.append(this.standard);
      builder.append(", featured=");
      builder.append(this.featured);
      builder.append(", hero=");
      builder.append(this.hero);
      builder.append(", heroPortrait=");
      builder.append(this.heroPortrait);
      builder.append(", live=");
      builder.append(this.live);
      builder.append(", movie=");
      builder.append(this.movie);
      builder.append(", menu=");
      builder.append(this.menu);
      builder.append(", episode=");
      builder.append(this.episode);
      builder.append(", channel=");
      builder.append(channelText);
      builder.append(", borderStroke=");
      return builder.append(borderStrokeText).append(", borderSize=").append(borderSizeText).append(")").toString();
   }
}
