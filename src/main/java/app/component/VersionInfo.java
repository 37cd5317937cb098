package app.component;

/** Reads version information from a class that may be missing at runtime. */
public abstract class VersionInfo {

  /**
   * Returns the version string of {@code kotlin.KotlinVersion}, or null if that class is not available.
   */
  public static String getVersion() {
    // Only NoClassDefFoundError is caught; other failures from this access propagate.
    try {
      return kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
