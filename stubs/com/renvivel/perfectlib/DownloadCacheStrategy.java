// Stand-in for a part of the skin SDK that is not in the tree: how downloaded content is cached.
package com.renvivel.perfectlib;

public enum DownloadCacheStrategy { CACHE_FIRST, UPDATE_FIRST }
