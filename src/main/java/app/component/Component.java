/*
 * Pairs a component's name with its version, and create is the only way to build one. Equality and
 * the hash use both fields. The version may be null because it is compared through Objects.equals,
 * but equals needs a non-null name.
 */
package app.component;

import java.util.Objects;

/** A named part of the app and its version. */
public final class Component {
  private final String name;
  private final String version;

  private Component(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static Component create(String name, String version) {
    return new Component(name, version);
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Component
        && name.equals(((Component) o).name)
        && Objects.equals(version, ((Component) o).version);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, version);
  }
}
