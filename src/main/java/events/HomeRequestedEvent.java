package events;

/** Asks the puzzle screen to close and go back home. */
public final class HomeRequestedEvent {}
