// Stand-in for a Unity Ads scar adapter interface (ad SDK): the supertype of h_2.
package com.unity3d.scar.adapter.common;

public interface e_2 {
}
