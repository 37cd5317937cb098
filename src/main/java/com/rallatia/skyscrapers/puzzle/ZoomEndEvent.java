package com.rallatia.skyscrapers.puzzle;

/** Posted when the current puzzle zooms back out; the pager pages again. */
public final class ZoomEndEvent {}
