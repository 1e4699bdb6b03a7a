package app.compose.content;

import lambda.ComposableLambdaImpl;

public abstract class ComposeDefaults {

    /**
     * Built once around the shared ComposeSkipLambda.INSTANCE.
     */
    public static final ComposableLambdaImpl defaultOptions = new ComposableLambdaImpl(ComposeSkipLambda.INSTANCE, false, -302868371);
}
