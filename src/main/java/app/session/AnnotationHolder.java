/*
 * ElementSource backed by a single Annotation instance, stored exactly as it was passed in.
 */
package app.session;

import app.descriptors.ElementSource;

import java.lang.annotation.Annotation;

public final class AnnotationHolder implements ElementSource {
    public final Annotation annotation;

    public AnnotationHolder(final Annotation annotation) {
        this.annotation = annotation;
    }
}
