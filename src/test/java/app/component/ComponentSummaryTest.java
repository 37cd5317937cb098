/*
 * Builds a Firebase component runtime from the app's Context, two string providers and the summary
 * descriptor. It checks that the Describable it yields lists one name/value token per provider,
 * followed by whatever the shared ComponentRegistry holds.
 */
package app.component;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Components provided to a Firebase component runtime describe themselves through the summary. */
@RunWith(RobolectricTestRunner.class)
public class ComponentSummaryTest {
  private static ComponentRuntime runtime() {
    Context context = RuntimeEnvironment.getApplication();
    return ComponentRuntime.builder(Runnable::run)
        .addComponent(com.google.firebase.components.Component.of(context, Context.class))
        .addComponent(ComponentProviders.providerOf("kotlin", VersionInfo.getVersion()))
        .addComponent(ComponentProviders.providerWith("app", ctx -> ((Context) ctx).getPackageName()))
        .addComponent(ComponentSummary.descriptor())
        .build();
  }

  @Test
  public void aSummaryNamesEachProvidedComponentAndThenTheRegistered() {
    String kotlinVersion = "kotlin/" + kotlin.KotlinVersion.CURRENT;
    String described = runtime().get(Describable.class).describe();
    // There are two space-separated tokens, one for each provider; the registered Context adds
    // none.
    assertEquals(2, described.split(" ").length);
    assertEquals(true, described.contains(kotlinVersion));
    assertEquals(true, described.contains("app/com.rallatia.skyscrapers"));

    // The registry is a process-wide singleton. The extra entry is expected at the end of a newly
    // built runtime's description, after the provided ones.
    ComponentRegistry.getInstance().getComponents().add(Component.create("extra", "3"));
    try {
      assertEquals(described + " extra/3", runtime().get(Describable.class).describe());
    } finally {
      // This clears the whole list, not just the added entry, so later tests start with an empty
      // registry even when the assertion fails.
      ComponentRegistry.getInstance().getComponents().clear();
    }
  }
}
