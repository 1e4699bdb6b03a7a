/*
 * Holds two shared O.a_2 instances created once at class load, one for the header item and one for
 * the loading item.
 */
package app.sylelia;

public abstract class ComposableCache {

    public static final O.a_2 headerContent = new O.a_2(CoverPageItemLambda.HEADER_ITEM, false,
            471739006);
    public static final O.a_2 loadingContent = new O.a_2(CoverPageItemLambda.LOADING_ITEM, false,
            2014126719);
}
