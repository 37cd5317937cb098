package app.component;

import android.content.Context;

import j4.r_2;

/** Utility class to create two different kinds of <code>Component</code> providers. */
public abstract class ComponentProviders {
  /** The {@link ValueResolver value resolver} is responsible for getting the version of the component. */
  public interface ValueResolver {
    String resolve(Object value);
  }

  /**
   * Returns a <code>Component</code> provider for components which require a {@link Context}
   * parameter in order to lookup the version information.
   */
  public static j4.c_2 providerWith(
      final String componentName, final ValueResolver value) {
    return j4.c_2.m(Component.class)
        .b(r_2.i(Context.class))
        .e(
            c -> {
              // The Context is taken from the container on each invocation. Whatever resolve
              // returns, null included, becomes the version.
              return Component.create(
                  componentName, value.resolve(c.a(Context.class)));
            })
        .c();
  }

  /**
   * Returns a <code>Component</code> provider to use when the component version is available
   * without a `Context` instance.
   */
  public static j4.c_2 providerOf(final String componentName, final String version) {
    // The Component is created once, when providerOf runs, rather than on each request.
    return j4.c_2.l(Component.create(componentName, version), Component.class);
  }
}
