/*
 * Overrides getRandom so that each caller receives the ThreadLocalRandom that belongs to its
 * current thread.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import rng.PlatformRandom;

public final class RandomProvider extends PlatformRandom {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        return threadLocalRandom;
    }
}
