/*
 * Describes a family of puzzles by board size, park count, diagonal rule and whether it is a
 * tutorial. Its string form is three characters for an ordinary spec (dimension, then park count,
 * then 1 or 0 for diagonal) and plain "tutorial" for every tutorial spec; parse reverses this, and
 * PuzzleId builds its own text on it. countPuzzles asks the game-state repository which ids are
 * complete.
 */
package com.rallatia.skyscrapers.puzzle;

import com.google.common.base.Optional;

import android.content.Context;

public final class PuzzleSpec {

    /**
     * The three tutorial specs differ in diagonal rule or park count but share the text tutorial,
     * so parse tells them apart only by the digit that follows in an id string.
     */
    public static PuzzleSpec TUTORIAL_1 =
            new PuzzleSpec(4, 0, false, true);
    public static PuzzleSpec TUTORIAL_2 =
            new PuzzleSpec(4, 0, true, true);
    public static PuzzleSpec TUTORIAL_3 =
            new PuzzleSpec(4, 1, false, true);

    private int dimension;
    private int numParks;
    private boolean diagonal;
    private boolean tutorial;

    // Only filled in when deserializing data stored under these short field names; see applyFallbacks().
    private int a;
    private int b;
    private boolean c;
    private boolean d;

    public PuzzleSpec(int dimension, int numParks, boolean diagonal) {
        this(dimension, numParks, diagonal, false);
    }

    /**
     * Counts up from id 0 while each id is complete, then steps back to the last one in that
     * unbroken run. For example, 0 to 2 complete and 3 not gives 2; later completions are ignored.
     * If id 0 is incomplete, it returns Optional.absent().
     */
    public static Optional<Integer> countPuzzles(
            Context context, PuzzleSpec puzzleSpec) {
        final GameStateRepository repository = new GameStateRepository(context);
        int i = 0;
        while (repository.isComplete(PuzzleId.create(puzzleSpec, i))) {
            i++;
        }
        i--;
        if (i < 0) {
            return Optional.absent();
        } else {
            return Optional.of(i);
        }
    }

    /**
     * The spec argument is not consulted; every spec has 25 puzzles.
     */
    public static int getMaxPuzzleCount(PuzzleSpec puzzleSpec) {
        return 25;
    }

    static PuzzleSpec parse(String s) {
        // Checked before the digit parsing below, because tutorial text has no leading digits.
        if (s.contains("tutorial")) {
            if (s.contains("tutorial2")) {
                return TUTORIAL_2;
            } else if (s.contains("tutorial3")) {
                return TUTORIAL_3;
            }
            return TUTORIAL_1;
        }
        // Reads fixed positions one character each, so dimension and park count are single digits:
        // 511 gives dimension 5, 1 park and diagonal true, and any third character other than 1
        // means not diagonal.
        final int dimension = Integer.parseInt(
                s.substring(0, 1));
        final int numParks = Integer.parseInt(
                s.substring(1, 2));
        boolean diagonal = s.charAt(2) == '1';
        return new PuzzleSpec(dimension, numParks, diagonal);
    }

    /**
     * A numeric field takes its short-named value only when the field is still 0 and that value is
     * nonzero; each boolean ends up true if either of its names held true.
     */
    void applyFallbacks() {
        if (dimension == 0 && a != 0) {
            dimension = a;
        }
        if (numParks == 0 && b != 0) {
            numParks = b;
        }
        if (!diagonal) {
            diagonal = c;
        }
        if (!tutorial) {
            tutorial = d;
        }
    }

    public int getDimension() {
        return dimension;
    }

    public int getNumParks() {
        return numParks;
    }

    public boolean isDiagonal() {
        return diagonal;
    }

    private PuzzleSpec(
            int dimension,
            int numParks,
            boolean diagonal,
            boolean tutorial) {
        this.dimension = dimension;
        this.numParks = numParks;
        this.diagonal = diagonal;
        this.tutorial = tutorial;
    }

    /**
     * The tutorial flag takes part, so TUTORIAL_1 is not equal to new PuzzleSpec(4, 0, false) even
     * though their sizes match.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PuzzleSpec spec = (PuzzleSpec) o;

        if (dimension != spec.dimension) return false;
        if (numParks != spec.numParks) return false;
        if (diagonal != spec.diagonal) return false;
        return tutorial == spec.tutorial;

    }

    @Override
    public int hashCode() {
        int result = dimension;
        result = 31 * result + numParks;
        result = 31 * result + (diagonal ? 1 : 0);
        result = 31 * result + (tutorial ? 1 : 0);
        return result;
    }

    /**
     * For example, dimension 6 with no parks and no diagonal prints 600.
     */
    @Override
    public String toString() {
        return tutorial
                ? "tutorial"
                : ("" + dimension + numParks + (diagonal ? '1' : '0'));
    }
}
