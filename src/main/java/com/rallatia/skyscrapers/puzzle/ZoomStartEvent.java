package com.rallatia.skyscrapers.puzzle;

/** Posted when the current puzzle zooms in; the pager stops paging. */
public final class ZoomStartEvent {}
