package typed;

import androidx.annotation.NonNull;

import d4.c_2;

/**
 * The self-bound type parameter lets register return the implementing type, so calls can chain.
 */
public interface SelfBoundRegistry<T extends SelfBoundRegistry<T>> {
    @NonNull
    <U> T register(@NonNull Class<U> type, @NonNull c_2<? super U> consumer);
}
