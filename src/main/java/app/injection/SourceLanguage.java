/*
 * Marks whether a member comes from Java or Kotlin source.
 */
package app.injection;

public enum SourceLanguage {
    JAVA,
    KOTLIN
}
