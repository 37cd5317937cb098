package events;

/** Posted after the user picks another theme. */
public final class ThemeChangedEvent {}
