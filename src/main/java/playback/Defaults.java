/*
 * Holds one Insets, built at class load from MyListRepository.INSTANCE and shared by every reader.
 */
package playback;

import layout.Insets;

public abstract class Defaults {

   public static final Insets DEFAULT_INSETS;

   static {
      MyListRepository repository = MyListRepository.INSTANCE;
      DEFAULT_INSETS = new Insets(repository);
   }
}
