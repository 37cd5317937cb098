/*
 * Builds the app-wide services once in onCreate and hands them out through static getters. These
 * are the private preferences file, the event bus, a Gson that knows UserMove's adapter factory,
 * and the serializer that wraps that same Gson. Every getter returns null until onCreate has run.
 */
package com.rallatia.skyscrapers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rallatia.skyscrapers.puzzle.UserMove;

import eventbus.AppComponent;
import json.JsonSerializer;

/**
 * Sets up the preferences, the event bus, Gson and the game-state serializer once, and hands them
 * to the rest of the app through static accessors.
 */
public final class SkyscrapersApplication extends Application {
  private static SkyscrapersApplication instance;
  private static SharedPreferences preferences;
  private static AppComponent appComponent;
  private static Gson gson;
  private static JsonSerializer serializer;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    preferences = getSharedPreferences("skyscrapers", Context.MODE_PRIVATE);
    appComponent = new AppComponent();
    // The registered factory lets the serializer turn UserMove values to JSON and back.
    gson = new GsonBuilder().registerTypeAdapterFactory(UserMove.TYPE_ADAPTER_FACTORY).create();
    serializer = new JsonSerializer(gson);
  }

  public static SkyscrapersApplication getInstance() {
    return instance;
  }

  public static Context getContext() {
    return instance;
  }

  public static SharedPreferences getPreferences() {
    return preferences;
  }

  public static AppComponent getAppComponent() {
    return appComponent;
  }

  /**
   * Returns the same object as getAppComponent, so both names give the one bus.
   */
  public static AppComponent getBus() {
    return appComponent;
  }

  public static Gson getGson() {
    return gson;
  }

  public static JsonSerializer getSerializer() {
    return serializer;
  }

  /**
   * Guava's EventBus delivers the event to subscribers on the calling thread.
   */
  public void postEvent(Object event) {
    appComponent.post(event);
  }
}
