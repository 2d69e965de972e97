/*
 * Adds one throwable to another as suppressed through the Throwable method found by reflection,
 * and creates f3.b_2 delegates.
 */
package suppression;

import f3.d_2;

import java.lang.reflect.Method;

public class SuppressionBridge {

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            m1.a_2.h(cause, "cause");
            m1.a_2.h(exception, "exception");
            Method method = ThrowableSuppressionLookup.addSuppressedMethod;
            // When the lookup found no matching method, the call does nothing.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Any failure, including a reflective one, is rethrown unchanged and unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public d_2 createDelegate() {
        return new f3.b_2();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
