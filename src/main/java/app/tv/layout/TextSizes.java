/*
 * Holds eleven text sizes as long values, one per role from displayTitle through tag, plus top10.
 * equals and toString treat every field through PackedValue helpers in declaration order, while
 * hashCode hashes the raw long values in that same order.
 */
package app.tv.layout;

import app.density.PackedValue;
import app.render.StringUtils;

public final class TextSizes {
   /**
    * Each long is stored exactly as passed, for example a TextUnitKt.getSp result from
    * TextSizePresets, and is never converted inside this class.
    */
   public final long displayTitle;
   public final long title1;
   public final long title2;
   public final long title3;
   public final long title4;
   public final long metadata;
   public final long button;
   public final long body;
   public final long subBody;
   public final long tag;
   public final long top10;

   public TextSizes(long displayTitle, long title1, long title2, long title3, long title4, long metadata, long button, long body, long subBody, long tag, long top10) {
      this.displayTitle = displayTitle;
      this.title1 = title1;
      this.title2 = title2;
      this.title3 = title3;
      this.title4 = title4;
      this.metadata = metadata;
      this.button = button;
      this.body = body;
      this.subBody = subBody;
      this.tag = tag;
      this.top10 = top10;
   }

   public final boolean equals(Object obj) {
      boolean same = true;
      if(this == obj) {
         return true;
      } else if(!(obj instanceof TextSizes)) {
         return false;
      } else {
         TextSizes other = (TextSizes)obj;
         // Returns false at the first field where PackedValue.packedEquals fails. Because hashCode
         // uses Long.hashCode on the raw bits, two longs that packedEquals accepts must also have
         // the same bits, or equal objects would hash differently.
         if(!PackedValue.packedEquals(this.displayTitle, other.displayTitle)) {
            return false;
         } else if(!PackedValue.packedEquals(this.title1, other.title1)) {
            return false;
         } else if(!PackedValue.packedEquals(this.title2, other.title2)) {
            return false;
         } else if(!PackedValue.packedEquals(this.title3, other.title3)) {
            return false;
         } else if(!PackedValue.packedEquals(this.title4, other.title4)) {
            return false;
         } else if(!PackedValue.packedEquals(this.metadata, other.metadata)) {
            return false;
         } else if(!PackedValue.packedEquals(this.button, other.button)) {
            return false;
         } else if(!PackedValue.packedEquals(this.body, other.body)) {
            return false;
         } else if(!PackedValue.packedEquals(this.subBody, other.subBody)) {
            return false;
         } else if(!PackedValue.packedEquals(this.tag, other.tag)) {
            return false;
         } else {
            boolean result;
            if(PackedValue.packedEquals(this.top10, other.top10)) {
               result = same;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   public final int hashCode() {
      // Read inside out. displayTitle's hash times 31 seeds the fold, and each
      // StringUtils.hashCombine call with 31 folds in the next field, from title1 through tag.
      int hash = StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(StringUtils.hashCombine(Long.hashCode(this.displayTitle) * 31, 31, this.title1), 31, this.title2), 31, this.title3), 31, this.title4), 31, this.metadata), 31, this.button), 31, this.body), 31, this.subBody), 31, this.tag);
      // top10 is added after the fold without a multiplier, which closes the hash.
      return Long.hashCode(this.top10) + hash;
   }

   public final String toString() {
      String displayTitleText = PackedValue.toPackedString(this.displayTitle);
      String title1Text = PackedValue.toPackedString(this.title1);
      String title2Text = PackedValue.toPackedString(this.title2);
      String title3Text = PackedValue.toPackedString(this.title3);
      String title4Text = PackedValue.toPackedString(this.title4);
      String metadataText = PackedValue.toPackedString(this.metadata);
      String buttonText = PackedValue.toPackedString(this.button);
      String bodyText = PackedValue.toPackedString(this.body);
      String subBodyText = PackedValue.toPackedString(this.subBody);
      String tagText = PackedValue.toPackedString(this.tag);
      String top10Text = PackedValue.toPackedString(this.top10);
      // displayTitle and title1 are appended directly. The four appendFields calls each pass a
      // value, a label, a value and a label, carrying the text from title2 through tag and ending
      // on the top10 label.
      StringBuilder builder = new StringBuilder("TextSizes(displayTitle=").append(displayTitleText).append(", title1=").append(title1Text).append(", title2=");
      StringUtils.appendFields(builder, title2Text, ", title3=", title3Text, ", title4=");
      StringUtils.appendFields(builder, title4Text, ", metadata=", metadataText, ", button=");
      StringUtils.appendFields(builder, buttonText, ", body=", bodyText, ", subBody=");
      StringUtils.appendFields(builder, subBodyText, ", tag=", tagText, ", top10=");
      return builder.append(top10Text).append(")").toString();
   }
}
