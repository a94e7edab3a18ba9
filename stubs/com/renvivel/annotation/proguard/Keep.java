// Stand-in for a part of the skin SDK that is not in the tree (a ProGuard keep marker).
package com.renvivel.annotation.proguard;

public @interface Keep {}
