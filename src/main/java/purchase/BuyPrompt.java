package purchase;

import com.rallatia.skyscrapers.SkyscrapersApplication;

/** Whether home offers to buy the paid game, kept in the app's preferences. */
public final class BuyPrompt {
  public static final BuyPrompt INSTANCE = new BuyPrompt();
  private static final String KEY = "buy_prompt_state";

  public enum State {
    SHOW,
    DO_NOT_SHOW,
    NEVER_SHOW
  }

  private BuyPrompt() {}

  public State getPrompt() {
    return State.valueOf(
        SkyscrapersApplication.getPreferences().getString(KEY, State.DO_NOT_SHOW.name()));
  }

  public void confirmStartedPurchase(State state) {
    SkyscrapersApplication.getPreferences().edit().putString(KEY, state.name()).apply();
  }
}
