/*
 * Serves as one callback object for several interfaces, and each interface reads the stored owner
 * and payload as different types. The one-argument invoke dispatches on the kind code to a static
 * helper on com.applovin.exoplayer2.a.a_2. The other methods ignore the kind. onComplete treats
 * the owner as a Home activity and the payload as a j_2 launcher. A mismatched owner or payload
 * type throws ClassCastException.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.raldafen.incognito.Activitys.Home;
import com.safedk.android.utils.Logger;

import g.j_2;

import l3.f0_2;

import listeners.CompletionListener;

import z1.c_2;

public final class a_2 implements CallbackToFutureAdapter.Resolver, p_2.a_2, p_2.b_2, OnCompleteListener {

    /**
     * Only the one-argument invoke reads this. Kinds 1 and 3 through 7 each have their own helper,
     * and any other value takes the default branch.
     */
    public final int c;
    public final Object d;
    public final Object e;

    public a_2(int kind, Object owner, Object payload) {
        this.c = kind;
        this.d = owner;
        this.e = payload;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((f0_2) this.d, this.e, completer);
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.c;
        b_2.a_2 target = (b_2.a_2) this.d;
        Object obj2 = this.e;
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.g0(target, (ak) obj2, (b_2) obj);
                return;
            case 3:
                com.applovin.exoplayer2.a.a_2.V(target, (ac) obj2, (b_2) obj);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.d0(target, (com.applovin.exoplayer2.g.a_2) obj2, (b_2) obj);
                return;
            case 5:
                com.applovin.exoplayer2.a.a_2.k(target, (am) obj2, (b_2) obj);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.v(target, (o_2) obj2, (b_2) obj);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.u(target, (an.a_2) obj2, (b_2) obj);
                return;
            // Kinds 0 and 2, and every value outside 1 to 7, land here, so the payload must then
            // be an m_2.
            default:
                com.applovin.exoplayer2.a.a_2.h0(target, (m_2) obj2, (b_2) obj);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        Task forResult;
        Home home = (Home) this.d;
        j_2 launcher = (j_2) this.e;
        String TAG = Home.TAG;
        // Throws NullPointerException if the owner is null, before any preference is touched.
        home.getClass();
        // A failed task changes nothing. On success the israte and finish flags are saved before
        // the result is inspected, so they stay set even when no dialog is shown.
        if (task.isSuccessful()) {
            ((SharedPreferences.Editor) home.preferences.editor).putBoolean("israte", true);
            ((SharedPreferences.Editor) home.preferences.editor).putBoolean("finish", true);
            ((SharedPreferences.Editor) home.preferences.editor).apply();
            z1.a_2 result = (z1.a_2) task.getResult();
            launcher.getClass();
            z1.b_2 info = (z1.b_2) result;
            // When d is set, an already completed task with a null result is used; otherwise the
            // confirmation intent is shown through PlayCoreDialogWrapperActivity.
            if (info.d) {
                forResult = Tasks.forResult((Object) null);
            } else {
                Intent intent = new Intent(home, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.c);
                intent.putExtra("window_flags", home.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // The receiver gets the same completion source whose task is listened to below,
                // together with the launcher's handler.
                intent.putExtra("result_receiver", new c_2((Handler) launcher.d, taskCompletionSource));
                startActivityLogged(home, intent);
                forResult = taskCompletionSource.getTask();
            }
            // Both branches end here, with a CompletionListener built with code 9.
            forResult.addOnCompleteListener(new CompletionListener(9));
        }
    }

    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 events) {
        com.applovin.exoplayer2.a.a_2 collector = (com.applovin.exoplayer2.a.a_2) this.d;
        com.applovin.exoplayer2.a.a_2.M(collector, (an) this.e, (b_2) obj, events);
    }

    /**
     * Logs first, then starts the activity unless the intent is null.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
