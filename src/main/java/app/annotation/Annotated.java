/*
 * Extends AnnotationSource with a collection of annotations and a resolve step.
 */
package app.annotation;

import java.util.Collection;

import d9.c_2;
import L8.d_2;

public interface Annotated extends AnnotationSource {
    /**
     * Takes a c_2 and returns a d_2.
     */
    d_2 resolve(c_2 annotationProvider);

    Collection getAnnotations();
}
