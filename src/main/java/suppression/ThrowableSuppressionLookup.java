/*
 * Looks up once, when the class loads, the public Throwable method addSuppressed that takes a
 * single Throwable, for later reflective calls.
 */
package suppression;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSuppressionLookup {
    /**
     * Null when no method matches, so callers must check before invoking.
     */
    public static final Method addSuppressedMethod;

    static {
        Method[] throwableMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
        int length = throwableMethods.length;
        Method method = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                // This reset is needed because method otherwise still holds the last array element
                // examined.
                method = null;
                break;
            }
            method = throwableMethods[i];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // With one parameter its type is compared. Any other count yields null, which
                // never equals Throwable.class.
                if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        // Scans for getSuppressed as well; the result is not kept.
        int length2 = throwableMethods.length;
        int j = 0;
        while (true) {
            if (j < length2) {
                Method method2 = throwableMethods[j];
                if (Intrinsics.areEqual(method2.getName(), "getSuppressed")) {
                    break;
                }
                j++;
            } else {
                break;
            }
        }
    }
}
