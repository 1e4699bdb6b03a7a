/*
 * Declares queries on a declaration: its source and rendered names, its default value, a
 * value-matching test and its modifier flags.
 */
package app.tv.ui;

public interface Declaration extends kotlin.reflect.KDeclarationContainer, kotlin.reflect.KAnnotatedElement, kotlin.reflect.KClassifier {
    String getSourceName();

    boolean isConst();

    boolean matchesValue(Object object);

    String getRenderedName();

    boolean isAbstract();

    Object getDefaultValue();

    boolean isLateinit();

    boolean isActual();
}
