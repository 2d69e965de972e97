/*
 * Abstract e_2 base holding state for subclasses: a c_2 fixed at construction, an AdLoadListener,
 * an mv0 and a ConcurrentHashMap.
 */
package com.unity3d.scar.adapter.common;

import com.google.android.gms.internal.ads.mv0;

import scar.AdLoadListener;

import java.util.concurrent.ConcurrentHashMap;

public abstract class h_2 implements e_2 {

    public final c_2 d;

    public AdLoadListener c;

    public mv0 a;

    public final ConcurrentHashMap b = new ConcurrentHashMap<>();

    public h_2(c_2 d) {
        this.d = d;
    }
}
