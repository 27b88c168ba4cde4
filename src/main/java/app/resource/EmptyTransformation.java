package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import a0.c_2;

import x.l_2;

public final class EmptyTransformation<T> implements l_2<T> {

	/**
	 * One stateless instance is shared for every T; it never inspects or changes the resource.
	 */
	private static final l_2<?> EMPTY = new EmptyTransformation<>();

	private EmptyTransformation() {
	}

	@NonNull
	public static <T> EmptyTransformation<T> getInstance() {
		return (EmptyTransformation<T>) EMPTY;
	}

	@Override
	public void a(@NonNull MessageDigest messageDigest) {

	}

	@NonNull
	@Override
	public c_2<T> b(@NonNull Context context, @NonNull c_2<T> resource, int outWidth, int outHeight) {
		// Returns the same resource unchanged, whatever size is requested.
		return resource;
	}
}
