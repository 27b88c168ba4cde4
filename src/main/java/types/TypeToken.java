package types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
  final Class<? super T> rawType;
  final Type type;
  final int hash;

  /**
   * Meant for an anonymous subclass with a concrete type argument, such as new
   * TypeToken<List<String>>() {}, so the argument survives erasure.
   */
  @SuppressWarnings("unchecked")
  protected TypeToken() {
    this.type = getSuperclassTypeArgument(getClass());
    this.rawType = (Class<? super T>) a5.b_2.k(type);
    this.hash = this.type.hashCode();
  }

  // Reads the type argument that a subclass passes to this class.
  static Type getSuperclassTypeArgument(Class<?> subclass) {
    Type superclass = subclass.getGenericSuperclass();
    // A raw subclass, or a subclass of such a subclass, has a plain Class as its generic
    // superclass and ends up here.
    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    ParameterizedType parameterized = (ParameterizedType) superclass;
    return a5.b_2.b(parameterized.getActualTypeArguments()[0]);
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof TypeToken<?>
        && a5.b_2.f(type, ((TypeToken<?>) o).type);
  }

  TypeToken(Type type) {
    this.type = a5.b_2.b(a5.a_2.b(type));
    @SuppressWarnings("unchecked")
    Class<? super T> uncheckedRawType = (Class<? super T>) a5.b_2.k(this.type);
    this.rawType = uncheckedRawType;
    this.hash = this.type.hashCode();
  }

  public static <T> TypeToken<T> get(Class<T> type) {
    return new TypeToken<T>(type);
  }

  public static TypeToken<?> fromType(Type type) {
	  return new TypeToken<Object>(type);
  }

  public final Class<? super T> getRawType() {
    return rawType;
  }

  public final Type getType() {
    return type;
  }

  /**
   * The hash is computed once from type at construction; equals also looks only at type, never
   * rawType.
   */
  @Override public final int hashCode() {
    return this.hash;
  }

  @Override public final String toString() {
    return a5.b_2.u(type);
  }
}
