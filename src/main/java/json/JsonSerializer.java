package json;

import com.google.gson.Gson;

/** Turns game states, with their undo history, into JSON and back through the app's Gson. */
public final class JsonSerializer {
  private final Gson gson;

  public JsonSerializer(Gson gson) {
    this.gson = gson;
  }

  public <T> T fromJson(String json, Class<T> type) {
    return gson.fromJson(json, type);
  }

  public String toJson(Object value) {
    return gson.toJson(value);
  }
}
