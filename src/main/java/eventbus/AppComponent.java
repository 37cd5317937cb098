package eventbus;

import com.google.common.eventbus.EventBus;

/**
 * The app's event bus: activities and fragments register while they are alive, and methods marked
 * with Guava's {@code @Subscribe} receive the events posted to it on the posting thread.
 */
public final class AppComponent extends EventBus {
  public AppComponent() {
    super("skyscrapers");
  }
}
