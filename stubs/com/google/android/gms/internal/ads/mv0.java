// Stand-in for a Google Mobile Ads internal class (ad SDK): the type of Unity's h_2 field a.
package com.google.android.gms.internal.ads;

public final class mv0 {
}
