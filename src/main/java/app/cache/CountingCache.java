package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import g.e_2;
import g.j_2;
import g.m_2;

import java.util.Set;

/**
 * Wraps another store and caches its size; the cached size is dropped on every change.
 */
public class CountingCache implements m_2 {

	private m_2 delegate;

	/**
	 * Null means unknown: filled by k(), cleared by any change. While null, nothing is treated as
	 * exhausted.
	 */
	private Integer remaining;

	public CountingCache(final m_2 delegate) {
		this.delegate = delegate;
	}

	@Override
	public j_2 a(@NonNull final e_2 query) {
		// Once the cached count has been counted down to zero, the delegate is not queried.
		if (isExhausted()) {
			return null;
		} else {
			final j_2 result = delegate.a(query);
			// Each hit lowers the cached count; with no cached count there is nothing to lower.
			if (result != null && remaining != null) {
				remaining--;
			}
			return result;
		}
	}

	@NonNull
	@Override
	public Set<j_2> c(@NonNull final e_2 query) {
		return delegate.c(query);
	}

	@Nullable
	@Override
	public j_2 e(@NonNull final String key) {
		return delegate.e(key);
	}

	@Override
	public void b(@NonNull final j_2 oldEntry, @NonNull final j_2 newEntry) {
		// Cleared before delegating, so the old count is gone even if the delegate throws.
		invalidateCount();
		delegate.b(oldEntry, newEntry);
	}

	@Override
	public void clear() {
		invalidateCount();
		delegate.clear();
	}

	@Override
	public void d(@NonNull final j_2 entry) {
		invalidateCount();
		delegate.d(entry);
	}

	@Override
	public void f(@NonNull final j_2 entry) {
		invalidateCount();
		delegate.f(entry);
	}

	@Override
	public int g(@NonNull final e_2 query) {
		if (isExhausted()) {
			return 0;
		} else {
			return delegate.g(query);
		}
	}

	@Override
	public Long i(@NonNull final e_2 query) {
		return delegate.i(query);
	}

	@Override
	public boolean h(@NonNull final j_2 entry) {
		invalidateCount();
		return delegate.h(entry);
	}

	@Override
	public boolean j(@NonNull final j_2 entry) {
		invalidateCount();
		return delegate.j(entry);
	}

	@Override
	public int k() {
		// Loaded lazily; later calls return the cached value, as lowered by hits, until a change
		// clears it.
		if (remaining == null) {
			remaining = delegate.k();
		}
		return remaining;
	}

	private void invalidateCount() {
		remaining = null;
	}

	private boolean isExhausted() {
		return remaining != null && remaining == 0;
	}
}
