package app.storage;

import android.content.Context;

import javax.inject.Provider;

import b1.b_2;
import b1.d_2;

import app.storage.f_2;

public final class DatabaseNameProvider implements b_2<String> {
  private final Provider<Context> contextProvider;

  public DatabaseNameProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // A fresh Context is fetched from the provider on every call rather than kept.
    return provideDatabaseName(contextProvider.get());
  }

  public static DatabaseNameProvider create(Provider<Context> contextProvider) {
    return new DatabaseNameProvider(contextProvider);
  }

  /**
   * Static so the name can be built from a Context directly, without creating a provider.
   */
  public static String provideDatabaseName(Context context) {
    return d_2.c(f_2.b(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
