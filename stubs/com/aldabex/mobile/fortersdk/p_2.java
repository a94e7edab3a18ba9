// Stand-in for the fraud SDK's network settings holder (the real SDK is not served): the
// configuration whose settings the next request reads.
package com.aldabex.mobile.fortersdk;

import fortersetup.SdkConfiguration;

public final class p_2 {
    public SdkConfiguration a;
}
