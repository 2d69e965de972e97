/*
 * Implements several callback interfaces in one class. The int passed to the constructor is fixed
 * in kind, and fromBundle uses it to pick which restore method rebuilds a g_2 from a Bundle. The
 * other callbacks each hand their argument to one static method: invocations go to
 * SharedInstances.a and ready tokens go to InMemoryTokenStorage.a.
 */
package bridge;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.j.c_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.m.b_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.raldafen.incognito.Activitys.Home;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import callbacks.ResultCallback;

public final class CallbackDispatcher implements com.applovin.exoplayer2.g_2.a_2, ResultCallback, OnCompleteListener, INativeTokenGeneratorListener, IInvocationCallbackInvoker {
    // Selects which type fromBundle restores.
    public final int kind;

    public CallbackDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 0 to 4 each have their own branch. Kind 5 uses i_2.b, kind 6 uses b_2.b, and any
        // other value, such as 7 or -1, falls through to o_2.b.
        int i = this.kind;
        if (i == 0) {
            return com.applovin.exoplayer2.h.a.a_2.b(bundle);
        }
        if (i == 1) {
            return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
        }
        if (i == 2) {
            return com.applovin.exoplayer2.i.a_2.b(bundle);
        }
        if (i == 3) {
            return c_2.c_3.d(bundle);
        }
        if (i != 4) {
            return i != 5 ? i != 6 ? o_2.b(bundle) : b_2.b(bundle) : i_2.b(bundle);
        }
        return c_2.e_2.b(bundle);
    }

    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public void onReady(String str) {
        InMemoryTokenStorage.a(str);
    }

    @Override
    public void onComplete(Task task) {
        String str = Home.TAG;
    }
}
