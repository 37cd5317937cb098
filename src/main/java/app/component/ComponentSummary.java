/*
 * Builds a space-separated "name/version" string from a set of Component entries and serves it
 * through Describable. The set passed in is joined once, at construction. The registry's entries
 * are joined again on every describe call and appended after it. descriptor's factory receives
 * every Component that the container gathers through setOf.
 */
package app.component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Describes a set of {@link Component components} as name/version pairs. */
public class ComponentSummary implements Describable {
  private final String summary;
  private final ComponentRegistry registry;

  /**
   * The summary is fixed here, so later changes to the set do not show up in describe.
   */
  ComponentSummary(Set<Component> components, ComponentRegistry registry) {
    this.summary = joinComponents(components);
    this.registry = registry;
  }

  /** Returns a {@link com.google.firebase.components.Component component} for a default instance of this class. */
  public static com.google.firebase.components.Component<Describable> descriptor() {
    return com.google.firebase.components.Component.builder(Describable.class)
        .add(Dependency.setOf(Component.class))
        .factory(ComponentSummary::fromContainer)
        .build();
  }

  private static Describable fromContainer(ComponentContainer container) {
    return new ComponentSummary(
        container.setOf(Component.class), ComponentRegistry.getInstance());
  }

  /**
   * For entries a/1 and b/2 this yields "a/1 b/2". The space is added only when another entry
   * follows, so there is no trailing space, and an empty set gives "".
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
    // With an empty registry the cached summary is returned alone, with no extra space.
    if (registry.getComponents().isEmpty()) {
      return summary;
    }

    return summary + " " + joinComponents(registry.getComponents());
  }
}
