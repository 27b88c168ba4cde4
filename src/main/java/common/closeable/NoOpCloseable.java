package common.closeable;

import androidx.annotation.Nullable;

import java.io.Closeable;

/**
 * Every instance does nothing on close, so closing it any number of times has no effect.
 */
public final class NoOpCloseable implements Closeable
{
    private static final NoOpCloseable EMPTY = new NoOpCloseable(false, null);

    private NoOpCloseable(boolean strictMode, @Nullable CloseableState fs)
    {

    }

    /**
     * Both arguments are ignored; every call returns the same shared instance.
     */
    public static NoOpCloseable create(boolean strictMode, @Nullable CloseableOptions fs)
    {
        return EMPTY;
    }

    @Override
    public final void close()
    {

    }
}
