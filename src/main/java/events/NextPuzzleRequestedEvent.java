package events;

/** Asks the puzzle screen to page to the next puzzle. */
public final class NextPuzzleRequestedEvent {}
