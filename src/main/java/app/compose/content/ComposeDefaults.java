/*
 * Holds one shared composable lambda whose body is ComposeSkipLambda, so any content it supplies
 * draws nothing.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeDefaults {

    public static final ComposableLambdaImpl defaultOptions = new ComposableLambdaImpl(-302868371, false, ComposeSkipLambda.INSTANCE);
}
