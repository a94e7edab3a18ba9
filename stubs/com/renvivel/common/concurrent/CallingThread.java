// Stand-in for a part of the skin SDK that is not in the tree: on which thread a future's result is delivered.
package com.renvivel.common.concurrent;

public enum CallingThread { ANY, MAIN }
