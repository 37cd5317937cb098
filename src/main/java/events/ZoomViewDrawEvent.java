package events;

/** Posted each time a ZoomView draws, so the picker can follow the zoom. */
public final class ZoomViewDrawEvent {}
