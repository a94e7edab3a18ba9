/*
 * Holds the makeup panel's starting list index and offset, both zero, plus one composable content
 * object built once when the class loads.
 */
package app.makeup.ui;

import lambdas.ComposableContent;

import text.ContentLambda;

public abstract class MakeUpConstants {
    public static final int INITIAL_INDEX = 0;
    public static final int INITIAL_OFFSET = 0;
    public static final ComposableContent composableCache2124299843;

    static {
        ContentLambda content = new ContentLambda(22, (byte) 0);
        composableCache2124299843 = new ComposableContent(content, 2124299843, false);
    }
}
