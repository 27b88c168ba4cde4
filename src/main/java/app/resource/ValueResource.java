package app.resource;

import androidx.annotation.NonNull;

import a0.c_2;

import v0.i_2;

public class ValueResource<T> implements c_2<T> {

	protected final T value;

	public ValueResource(@NonNull final T value) {
		// The size below is fixed at 1 whatever the value holds.
		this.value = i_2.d(value);
	}

	@NonNull
	@Override
	public Class<T> d() {
		// Runtime class of the value, which may be a subclass of T.
		return (Class<T>) value.getClass();
	}

	@NonNull
	@Override
	public final T get() {
		return value;
	}

	@Override
	public final int getSize() {
		return 1;
	}

	@Override
	public void c() {

	}
}
