/*
 * Exposes one shared Alignment, built once when the class loads, around the ProgramTimeText
 * singleton.
 */
package app.epg4;

import app.lambda.Alignment;

public abstract class ProgramTimeDefaults {
    public static final Alignment DEFAULT_STYLE;

  static {
    ProgramTimeText content = ProgramTimeText.INSTANCE;
    DEFAULT_STYLE = new Alignment(content, false, -1864050383);
  }
}
