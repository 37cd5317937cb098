package app.component;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Components registered at run time, beside those a container provides; kept in order. */
public final class ComponentRegistry {
  private static final ComponentRegistry INSTANCE = new ComponentRegistry();

  private final Set<Component> components = Collections.synchronizedSet(new LinkedHashSet<>());

  private ComponentRegistry() {}

  public static ComponentRegistry getInstance() {
    return INSTANCE;
  }

  /** The live set: a caller registers a component by adding it. */
  public Set<Component> getComponents() {
    return components;
  }
}
