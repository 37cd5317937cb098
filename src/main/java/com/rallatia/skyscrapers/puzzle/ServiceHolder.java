/*
 * Holds one PuzzleSession, created when the class loads, and returns it from every getService
 * call.
 */
package com.rallatia.skyscrapers.puzzle;

import session.PuzzleSession;

public final class ServiceHolder {

  private static final ServiceHolder INSTANCE = new ServiceHolder();

  public static PuzzleSession getService() {
    return INSTANCE.service;
  }

  private final PuzzleSession service = new PuzzleSession();

  private ServiceHolder() {}
}
