// Stand-in for a part of the skin SDK that is not in the tree: GL limits (no GL context here).
package com.renvivel.common.opengl;

public final class GLInfo {
    private GLInfo() {}
    public static final int MAX_TEXTURE_SIZE = 4096;
}
