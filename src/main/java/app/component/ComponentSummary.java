package app.component;

import j4.r_2;

import java.util.Iterator;
import java.util.Set;

/** Describes a set of {@link Component components} as name/version pairs. */
public class ComponentSummary implements Describable {
  private final String summary;
  private final ComponentRegistry registry;

  /**
   * The summary is fixed at construction, while the registry is read again on every describe.
   */
  ComponentSummary(Set<Component> components, ComponentRegistry registry) {
    this.summary = joinComponents(components);
    this.registry = registry;
  }

  /** Returns a {@link j4.c_2 component} for a default instance of this class. */
  public static j4.c_2 descriptor() {
    return j4.c_2.e(Describable.class)
        .b(r_2.k(Component.class))
        .e(ComponentSummary::fromContainer)
        .c();
  }

  private static Describable fromContainer(j4.e_2 container) {
    return new ComponentSummary(
        container.c(Component.class), ComponentRegistry.getInstance());
  }

  /**
   * For a/1.0 and b/2 this gives "a/1.0 b/2". An empty set gives an empty string. Order follows
   * the set's iteration.
   */
  private static String joinComponents(Set<Component> components) {
    StringBuilder result = new StringBuilder();
    Iterator<Component> iterator = components.iterator();
    while (iterator.hasNext()) {
      Component component = iterator.next();
      result.append(component.getName()).append('/').append(component.getVersion());
      if (iterator.hasNext()) {
        result.append(' ');
      }
    }
    return result.toString();
  }

  @Override
  public String describe() {
    // Skips the joining space when the registry has nothing to add.
    if (registry.getComponents().isEmpty()) {
      return summary;
    }

    return summary + " " + joinComponents(registry.getComponents());
  }
}
