/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.rallatia.skyscrapers.puzzle;

final class PuzzleMarker {}
