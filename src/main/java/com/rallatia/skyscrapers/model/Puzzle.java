/*
 * Describes one puzzle: its board size, park count, diagonal flag, optional source text, initial
 * entries and side clues. Instances come from three places: createSample builds a fixed 4×4 board,
 * load reads a JSON asset chosen by a PuzzleId and lets the shared Gson instance fill the private
 * fields by name, and CREATOR rebuilds one from a Parcel. writeToParcel and createFromParcel must
 * keep the same field order, because a Parcel is read back in the order it was written.
 */
package com.rallatia.skyscrapers.model;

import com.google.common.base.Objects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.rallatia.skyscrapers.SkyscrapersApplication;
import com.rallatia.skyscrapers.puzzle.PuzzleId;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public final class Puzzle implements Parcelable {

    private int dimension;
    private int numParks;
    private boolean diagonal;
    private String source;

    // Initial entries given in the puzzle.
    private int[][] initialEntries;

    // The constraints defined by the puzzle.
    private Constraints constraints;

    /**
     * Builds a 4×4 puzzle with no parks and no diagonal rule; only the clue arrays are set, so
     * initialEntries and source stay null.
     */
    public static Puzzle createSample() {
        final Puzzle sample = new Puzzle();
        sample.dimension = 4;
        sample.diagonal = false;
        sample.numParks = 0;
        sample.constraints = new Constraints();
        sample.constraints.left = new int[] {0, 0, 3, 0};
        sample.constraints.top = new int[] {2, 3, 0, 1};
        sample.constraints.right = new int[] {0, 2, 0, 0};
        sample.constraints.bottom = new int[] {0, 1, 2, 4};
        return sample;
    }

    public static Puzzle load(Context context, PuzzleId puzzleId) {
        BufferedReader reader = null;
        try {
            // The asset path joins the spec text and the full id text; for example, spec 511 and
            // id 5117 open puzzles/511/5117.json.
            reader = new BufferedReader(
                    new InputStreamReader(
                            context.getAssets().open(
                                    String.format(
                                            "puzzles/%s/%s.json",
                                            puzzleId.getPuzzleSpec().toString(),
                                            puzzleId.toString()))));
            String contents = "";
            String line;
            // Lines are joined with no separator, which JSON tolerates because line breaks there
            // only separate tokens.
            while ((line = reader.readLine()) != null) {
                contents += line;
            }
            final Puzzle puzzle =
                    SkyscrapersApplication.getGson().fromJson(contents, Puzzle.class);
            return puzzle;
        } catch (Exception e) {
            throw new RuntimeException("Error getting puzzle with id " + puzzleId, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing we can do
                }
            }
        }
    }

    /**
     * Callers always get an object, but on a puzzle without clues all four of its arrays are null.
     */
    public Constraints getConstraintsOrEmpty() {
        return constraints != null ? constraints : new Constraints();
    }

    public int getDimension() {
        return dimension;
    }

    public int[][] getInitialEntries() {
        return initialEntries;
    }

    public int getNumParks() {
        return numParks;
    }

    public boolean isDiagonal() {
        return diagonal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Puzzle puzzle = (Puzzle) o;

        if (dimension != puzzle.dimension) return false;
        if (numParks != puzzle.numParks) return false;
        if (diagonal != puzzle.diagonal) return false;
        if (!Objects.equal(constraints, puzzle.constraints)) return false;
        if (!Objects.equal(source, puzzle.source)) return false;
        // Initial entries are two-dimensional, so deepEquals compares the inner rows by content.
        return Arrays.deepEquals(initialEntries, puzzle.initialEntries);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dimension, numParks, diagonal, constraints, source, initialEntries);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes dimension, park count, diagonal as 0 or 1, then the four clue arrays in left,
        // top, right, bottom order, then a presence byte before the optional source;
        // createFromParcel reads in exactly this order.
        dest.writeInt(dimension);
        dest.writeInt(numParks);
        dest.writeInt(diagonal ? 1 : 0);
        dest.writeIntArray(constraints.left);
        dest.writeIntArray(constraints.top);
        dest.writeIntArray(constraints.right);
        dest.writeIntArray(constraints.bottom);
        dest.writeByte((byte) (source != null ? 1 : 0));
        if (source != null) {
            dest.writeString(source);
        }
    }

    public static final Creator<Puzzle> CREATOR = new Creator<Puzzle>() {
        @Override
        public Puzzle createFromParcel(Parcel source) {
            Puzzle puzzle = new Puzzle();
            puzzle.dimension = source.readInt();
            puzzle.numParks = source.readInt();
            puzzle.diagonal = source.readInt() == 1;
            // Each clue array is allocated at dimension length before it is read, so a parcel's
            // arrays are expected to hold that many entries each; a dimension of 4 means four ints
            // per side.
            puzzle.constraints = new Constraints();
            puzzle.constraints.left = new int[puzzle.dimension];
            puzzle.constraints.top = new int[puzzle.dimension];
            puzzle.constraints.right = new int[puzzle.dimension];
            puzzle.constraints.bottom = new int[puzzle.dimension];
            source.readIntArray(puzzle.constraints.left);
            source.readIntArray(puzzle.constraints.top);
            source.readIntArray(puzzle.constraints.right);
            source.readIntArray(puzzle.constraints.bottom);
            // The byte written before source tells whether a string follows; 0 leaves source null.
            if (source.readByte() == 1) {
                puzzle.source = source.readString();
            }
            return puzzle;
        }

        @Override
        public Puzzle[] newArray(int size) {
            return new Puzzle[size];
        }
    };
}
