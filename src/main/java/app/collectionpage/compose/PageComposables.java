/*
 * Holds one shared Alignment that wraps PreviewContentLambda.INSTANCE with a fixed int key.
 */
package app.collectionpage.compose;

import composable.Alignment;

public abstract class PageComposables {
    public static final Alignment composableLambda = new Alignment(PreviewContentLambda.INSTANCE, false, -642006957);
}
