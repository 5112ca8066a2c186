/*
 * Lets a test force chosen random outcomes in call order while all other draws stay repeatable.
 */
package com.raldatec;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.util.RandomSource;

/** Answers each call from the next scripted value of its type, else from a seeded random. */
final class ScriptedRandom implements RandomSource {
    private final Deque<Object> script;
    private final RandomSource fallback = RandomSource.create(7);

    ScriptedRandom(Object... values) {
        this.script = new ArrayDeque<>(List.of(values));
    }

    /**
     * Only the head of the script is checked: if it holds another type, the call falls back and
     * the script stays put, so values must be queued in the exact order of the calls.
     */
    private <T> T next(Class<T> type, T otherwise) {
        return type.isInstance(script.peek()) ? type.cast(script.poll()) : otherwise;
    }

    @Override
    public int nextInt(int bound) {
        // The fallback is drawn on every call, even when a scripted value is used, and scripted
        // ints are not checked against bound.
        return next(Integer.class, fallback.nextInt(bound));
    }

    @Override
    public boolean nextBoolean() {
        return next(Boolean.class, fallback.nextBoolean());
    }

    @Override
    public double nextDouble() {
        return next(Double.class, fallback.nextDouble());
    }

    @Override
    public float nextFloat() {
        return next(Float.class, fallback.nextFloat());
    }

    @Override
    public long nextLong() {
        return next(Long.class, fallback.nextLong());
    }
}
