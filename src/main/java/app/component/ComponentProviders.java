package app.component;

import android.content.Context;

import com.google.firebase.components.Dependency;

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
  public static com.google.firebase.components.Component<Component> providerWith(
      final String componentName, final ValueResolver value) {
    return com.google.firebase.components.Component.intoSetBuilder(Component.class)
        .add(Dependency.required(Context.class))
        .factory(
            c -> {
              // The Context is taken from the container on each invocation. Whatever resolve
              // returns, null included, becomes the version.
              return Component.create(
                  componentName, value.resolve(c.get(Context.class)));
            })
        .build();
  }

  /**
   * Returns a <code>Component</code> provider to use when the component version is available
   * without a `Context` instance.
   */
  public static com.google.firebase.components.Component<Component> providerOf(final String componentName, final String version) {
    // The Component is created once, when providerOf runs, rather than on each request.
    return com.google.firebase.components.Component.intoSet(Component.create(componentName, version), Component.class);
  }
}
