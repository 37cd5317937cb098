/*
 * Names a puzzle by its spec and an index. Its string form, the spec text followed by the index,
 * drives equality, hashing, parceling and the asset path that Puzzle.load builds. Instances that
 * Gson reads under the short field names m and n need resolve() before use, and resolve() also
 * lets the spec fill in its own fields.
 */
package com.rallatia.skyscrapers.puzzle;

import android.os.Parcel;
import android.os.Parcelable;

public final class PuzzleId implements Parcelable {

    public static final PuzzleId TUTORIAL_1 = new PuzzleId(
            PuzzleSpec.TUTORIAL_1, 1);
    public static final PuzzleId TUTORIAL_2 = new PuzzleId(
            PuzzleSpec.TUTORIAL_2, 2);
    public static final PuzzleId TUTORIAL_3 = new PuzzleId(
            PuzzleSpec.TUTORIAL_3, 3);

    private PuzzleSpec puzzleSpec;
    private int id;
    // Only filled in when deserializing data stored under these short field names; see resolve().
    private PuzzleSpec m;
    private int n;

    public static PuzzleId create(PuzzleSpec spec, int id) {
        return new PuzzleId(spec, id);
    }

    /**
     * Splits the text after the spec's own string: 5117 parses as spec 511, whose text has length
     * 3, then index 7; tutorial3 gives TUTORIAL_3 and index 3.
     */
    public static PuzzleId parse(String s) {
        final PuzzleSpec spec = PuzzleSpec.parse(s);
        final int i = Integer.parseInt(
                s.substring(spec.toString().length()));
        return new PuzzleId(spec, i);
    }

    void resolve() {
        if (m != null && puzzleSpec == null) {
            puzzleSpec = m;
        }
        // An id of 0 counts as unset, so n replaces it when n is nonzero.
        if (id == 0 && n != 0) {
            id = n;
        }
        if (puzzleSpec != null) {
            puzzleSpec.applyFallbacks();
        }
    }

    public int getId() {
        return id;
    }

    public PuzzleSpec getPuzzleSpec() {
        return puzzleSpec;
    }

    private PuzzleId(PuzzleSpec puzzleSpec, int i) {
        this.puzzleSpec = puzzleSpec;
        this.id = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Compares string forms, so any two ids with the same text are equal.
        return o instanceof PuzzleId && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return puzzleSpec + "" + id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the string form goes into the parcel; CREATOR parses it back.
        dest.writeString(toString());
    }

    public static final Creator<PuzzleId> CREATOR = new Creator<PuzzleId>() {
        @Override
        public PuzzleId createFromParcel(Parcel source) {
            return PuzzleId.parse(source.readString());
        }

        @Override
        public PuzzleId[] newArray(int size) {
            return new PuzzleId[size];
        }
    };
}
