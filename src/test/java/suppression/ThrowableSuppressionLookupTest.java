/*
 * Checks that the reflected addSuppressedMethod, invoked on one Throwable with another, records
 * the second as its only suppressed throwable.
 */
package suppression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ThrowableSuppressionLookupTest {
    @Test
    public void findsThrowablesAddSuppressed() throws Exception {
        Throwable outer = new Throwable();
        Throwable inner = new Throwable();
        ThrowableSuppressionLookup.addSuppressedMethod.invoke(outer, inner);
        assertEquals(1, outer.getSuppressed().length);
        assertSame(inner, outer.getSuppressed()[0]);
    }
}
