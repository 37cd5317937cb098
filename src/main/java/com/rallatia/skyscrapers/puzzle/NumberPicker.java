/*
 * Drives the on-screen number picker card. The constructor wires each key's handlers from the
 * puzzle's dimension and park count. show() places the card, installs the listener from a
 * ShowRequest and greys out keys, and hide() detaches the listener and moves the card away. Picks
 * flow from key taps, or Enter and D-pad centre through handleKeyDown, to the current
 * ValuePickListener as a number plus the notes-mode flag. Keyboard navigation keeps a selected row
 * and column, which keyAt turns into a PickerKey and viewFor turns into a view for highlighting.
 */
package com.rallatia.skyscrapers.puzzle;

import static java.lang.Math.ceil;
import static java.lang.Math.max;
import static java.lang.Math.min;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.model.Puzzle;
import app.ui.BooleanPreference;
import util.AccessibilityHelper;
import util.GridMath;

/**
 * A class controlling the number picker grid, i.e. its visibility and interaction.
 */
public final class NumberPicker {

    /**
     * When true, every pick is reported as a note; it changes only through toggleNotesMode.
     */
    private boolean notesMode;
    /**
     * Copied from the latest ShowRequest; chooses between the theme's selectable background and a
     * solid colour when highlighting.
     */
    private boolean useSelectableBackground;

    /**
     * Receives a digit 1-9, 0 from the clear key or -1 from the X key, plus whether notes mode was
     * on at the time.
     */
    public interface ValuePickListener {
        void select(int num, boolean isNote);
    }

    private final CardView card;
    private final Puzzle puzzle;
    /**
     * Null until show() installs one and again after hide().
     */
    private ValuePickListener listener;
    private final SnackbarHelper messageBar;
    /**
     * Keyboard selection, starting at row 0, column 0, which is the notes key; the row runs 0-2
     * and the column runs 0 to rowCount - 1.
     */
    private int selectedRow = 0;
    private int selectedCol = 0;
    /**
     * Number of key columns, counting column 0 for the notes and clear keys; despite the name it
     * bounds selectedCol.
     */
    private int rowCount = 0;
    /**
     * Either the digit slot just past the last digit, or square_x when all nine digits are used;
     * null when the puzzle has no parks.
     */
    private TextView xButton;
    private ImageButton pencilButton;
    private View pencilHighlight;
    private final ViewGroup container;

    /*
    Represents all the keys.

    Column 0 holds the notes key (row 0) and the clear key (row 2); the digits fill
    the following columns three at a time, followed by the X key if there is one.
     */
    private enum PickerKey {
        MINI,
        CLEAR,

        // 1-9
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        EIGHT,
        NINE,
        X; // Extra one after 9. Will be null when there is no X

        /**
         * Maps 1-9 to its key; any other value throws.
         */
        static PickerKey fromDigit(int i) {
            switch (i) {
                case 1:
                    return PickerKey.ONE;
                case 2:
                    return PickerKey.TWO;
                case 3:
                    return PickerKey.THREE;
                case 4:
                    return PickerKey.FOUR;
                case 5:
                    return PickerKey.FIVE;
                case 6:
                    return PickerKey.SIX;
                case 7:
                    return PickerKey.SEVEN;
                case 8:
                    return PickerKey.EIGHT;
                case 9:
                    return PickerKey.NINE;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Example: row 2, column 2 gives 3 * 1 + 2 + 1 = 6; with dimension 6 and one park only 5
     * digits exist, so 6 is the X key. Row 1 of column 0 and any number past the X slot have no
     * key and throw.
     */
    private PickerKey keyAt(int row, int col) {
        if (row == 0 && col == 0) {
            return PickerKey.MINI;
        } else if (row == 1 && col == 0) {
            throw new IllegalArgumentException();
        } else if (row == 2 && col == 0) {
            return PickerKey.CLEAR;
        } else {
            int number = 3 * (col - 1) + row + 1;

            if (number == puzzle.getDimension() - puzzle.getNumParks() + 1) {
                // This is the X space
                return PickerKey.X;
            } else if (number > puzzle.getDimension() - puzzle.getNumParks()) {
                throw new IllegalArgumentException();
            } else {
                return PickerKey.fromDigit(number);
            }
        }
    }

    /**
     * X goes through the xButton field because that key may be a digit slot or square_x; the other
     * keys are looked up by id on each call.
     */
    private View viewFor(PickerKey key) {
        switch (key) {
            case X:
                return xButton;
            case CLEAR:
                return card.findViewById(R.id.square_erase);
            case MINI:
                return card.findViewById(R.id.square_pencil);
            case ONE:
                return card.findViewById(R.id.square_1);
            case TWO:
                return card.findViewById(R.id.square_2);
            case THREE:
                return card.findViewById(R.id.square_3);
            case FOUR:
                return card.findViewById(R.id.square_4);
            case FIVE:
                return card.findViewById(R.id.square_5);
            case SIX:
                return card.findViewById(R.id.square_6);
            case SEVEN:
                return card.findViewById(R.id.square_7);
            case EIGHT:
                return card.findViewById(R.id.square_8);
            case NINE:
                return card.findViewById(R.id.square_9);
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Paints the selected key; handleKeyDown restores the previous key's colour before calling
     * this.
     */
    private void highlightSelection() {
        PickerKey key = keyAt(selectedRow, selectedCol);
        View view = viewFor(key);
        if (useSelectableBackground) {
            view.setBackground(null);
            TypedValue value = new TypedValue();
            // Resolves the theme's selectableItemBackground attribute to a resource id, following
            // references because the last argument is true.
            card.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            view.setBackgroundResource(value.resourceId);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.cell_selected_color));
        }
    }

    private void onNumberClick(int num, View v) {
        if (listener != null) {
            listener.select(num, notesMode);
        }
    }

    /**
     * A long press flips notes mode, showing the hint, and then picks, so a long press while
     * already in notes mode switches back to normal entry.
     */
    private boolean onNumberLongClick(int num, View v) {
        if (listener != null) {
            toggleNotesMode(true);
            listener.select(num, notesMode);
            return true;
        } else {
            return false;
        }
    }

    private void onXClick(View v) {
        listener.select(-1, notesMode);
    }

    /**
     * Same as onNumberLongClick, but reports -1 for the X key.
     */
    private boolean onXLongClick(View v) {
        if (listener != null) {
            toggleNotesMode(true);
            listener.select(-1, notesMode);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The clear key reports 0.
     */
    private void onEraseClick(View v) {
        if (listener != null) {
            listener.select(0, notesMode);
        }
    }

    private void onXButtonClick(View v) {
        if (listener != null) {
            listener.select(-1, notesMode);
        }
    }

    private void onPencilClick(View v) {
        toggleNotesMode(false);
    }

    /**
     * Action of the hint message: records that it was acknowledged, so toggleNotesMode stops
     * showing it.
     */
    private static void onGotItDismissed(View v) {
        BooleanPreference.TOGGLE_MODE_LONG_PRESS_GOT_IT.setValue(true);
    }

    private void setKeyEnabled(TextView key, boolean enabled) {
        key.setEnabled(enabled);
        int color = BrushColor.defaultFor(key.getContext()).getColorValue();
        if (enabled) {
            key.setTextColor(color);
        } else {
            // Disabled keys keep the brush colour's RGB and take alpha 0x4C; & binds before |, so
            // 0xFF123456 becomes 0x4C123456.
            int grey = 0x4C000000;
            key.setTextColor(0xffffff & color | grey);
        }
    }

    /**
     * Flips notes mode, keeping the pencil key's accessibility text and highlight in step with the
     * flag.
     */
    private void toggleNotesMode(boolean showMessage) {
        if (notesMode) {
            notesMode = false;
            AccessibilityHelper.setDescription(pencilButton, R.string.enter_numbers);
            pencilHighlight.setVisibility(View.INVISIBLE);
        } else {
            notesMode = true;
            pencilHighlight.setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(pencilButton, R.string.make_notes);
        }

        //noinspection StatementWithEmptyBody
        if (!showMessage) {
            // Don't show message.
        } else if (!BooleanPreference.TOGGLE_MODE_LONG_PRESS_GOT_IT.getValue()) {
            // Shown only when requested and while the got-it preference is unset; it names the
            // mode just entered.
            messageBar.showDelayedMessage(
                    notesMode
                            ? R.string.make_notes
                            : R.string.enter_numbers,
                    R.string.got_it, NumberPicker::onGotItDismissed, 4000);
        }
    }

    /**
     * Dropping the listener means picks no longer reach the old requester; the card is then
     * shifted off by its own size, collapsed and made unfocusable.
     */
    void hide() {
        listener = null;

        card.setX(-card.getWidth());
        card.setY(-card.getHeight());
        card.setVisibility(View.GONE);
        card.setFocusable(false);
    }

    /**
     * D-pad down and up step the column index, while left and right step the row index; the
     * special cases jump around the empty row 1 of column 0 and the partly filled last column.
     * Returns true when the key was handled.
     */
    boolean handleKeyDown(int keyCode) {

        // Row of the last key in the last column. Example: dimension 6 with one park gives (6 + 2
        // - 1 + 1) % 3 = 2, matching X at row 2, column 2; dimension 5 with no parks gives 1, the
        // row of digit 5, because max treats zero parks like one.
        int xRow = (puzzle.getDimension() + 2 - max(1, puzzle.getNumParks()) + 1) % 3;
        int[] target = null;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down from row 0 of the last column goes to row 1, column 1.
                if (selectedRow == 0 && selectedCol == rowCount - 1) {
                    target = new int[]{
                            1,
                            1
                    };
                } else if (selectedRow > xRow && selectedCol == rowCount - 2) {
                    target = new int[]{
                            (selectedRow + 1) % 3,
                            0
                    };
                } else {
                    // Otherwise the next column is handed to GridMath.wrap with bounds 2 and
                    // rowCount - 1.
                    target = GridMath.wrap(selectedRow, selectedCol + 1, 2, rowCount - 1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up from row 1, column 1 goes to row 0 of the last column, skipping the empty row
                // 1 of column 0.
                if (selectedRow == 1 && selectedCol == 1) {
                    target = new int[]{
                            0,
                            rowCount - 1
                    };
                } else if (selectedRow == 0 && selectedCol == 0) {
                    // When xRow < 2, row 2 of the last column is empty, so up from the notes key
                    // goes to row 2 one column earlier; otherwise it goes to xRow in the last
                    // column.
                    if (xRow < 2) {
                        target = new int[]{
                                2,
                                rowCount - 2
                        };
                    } else {
                        target = new int[]{
                                xRow,
                                rowCount - 1
                        };
                    }
                } else if (selectedRow == 2 && selectedCol == 0) {
                    // Up from the clear key goes to row 1 of the last column, or of the column
                    // before it when the last column holds only row 0.
                    target = new int[]{
                            1,
                            rowCount - 1 - (xRow == 0 ? 1 : 0)
                    };
                } else {
                    target = GridMath.wrap(selectedRow, selectedCol - 1, 2, rowCount - 1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left from the clear key goes to the notes key, skipping the empty middle of
                // column 0; left from the notes key goes to the last key of the last column.
                if (selectedRow == 2 && selectedCol == 0) {
                    target = new int[]{
                            0,
                            0
                    };
                } else if (selectedRow == 0 && selectedCol == 0) {
                    target = new int[]{
                            xRow,
                            rowCount - 1
                    };
                } else {
                    target = GridMath.wrap(selectedRow - 1, selectedCol, 2, rowCount - 1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right from the notes key jumps to the clear key, and right from the last key
                // returns to the notes key.
                if (selectedRow == 0 && selectedCol == 0) {
                    target = new int[]{
                            2,
                            0
                    };
                } else if (selectedRow == xRow && selectedCol == rowCount - 1) {
                    target = new int[]{
                            0,
                            0
                    };
                } else {
                    target = GridMath.wrap(selectedRow + 1, selectedCol, 2, rowCount - 1);
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Enter or centre fires the selected key's own click listener, so it acts like a
                // tap.
                PickerKey key = keyAt(selectedRow, selectedCol);
                View view = viewFor(key);
                view.callOnClick();
                return true;
            default:
                break;
        }

        if (target != null) {
            PickerKey key = keyAt(selectedRow, selectedCol);
            View view = viewFor(key);
            // Restores the previous key to the default colour of cell_color before the selection
            // moves.
            view.setBackgroundColor(ContextCompat.getColorStateList(view.getContext(), R.color.cell_color).getDefaultColor());
            selectedRow = target[0];
            selectedCol = target[1];
            highlightSelection();
            return true;
        }
        return false;
    }

    void exitNotesMode() {
        if (notesMode) {
            toggleNotesMode(false);
        }
    }

    /**
     * Validity is indexed with validity[i] for digit i and validity[0] for X, so the array needs
     * an entry for every shown digit.
     */
    void show(PickerRequest.ShowRequest request) {
        float x = request.getX();
        float y = request.getY();
        useSelectableBackground = request.isSelectableBackground();
        boolean[] validity = request.getValidity();
        int width = ((View) card.getParent()).getWidth();
        int height = ((View) card.getParent()).getHeight();
        int resource = container.getResources().getDimensionPixelSize(R.dimen.picker_shadow_padding);
        float minX = resource;
        float maxX = width - resource;
        float minY = resource;
        float maxY = height - resource;
        if (x > -1 && y > -1) {
            // The card is kept inside the parent less the shadow padding. Example: parent 1000
            // wide, padding 16, card 300, x 900 gives min(684, 900) = 684; a negative x or y
            // resets translation to 0.
            card.setTranslationX(min(maxX - card.getWidth(), max(minX, x)));
            card.setTranslationY(min(maxY - card.getHeight(), max(minY, y)));
        } else {
            card.setTranslationX(0);
            card.setTranslationY(0);
        }

        listener = request.getListener();

        card.setVisibility(View.VISIBLE);
        card.setFocusable(true);
        card.requestLayout();

        int numNumbers = puzzle.getDimension() - puzzle.getNumParks();

        // With the preference on, each shown digit is enabled from its validity entry and X from
        // validity[0]; with it off, every digit key and the separate X key are enabled.
        if (BooleanPreference.HIDE_INVALID_NUMBERS.getValue()) {
            for (int i = 1; i <= 9; i++) {
                TextView key = (TextView) viewFor(PickerKey.fromDigit(i));
                if (i <= numNumbers) {
                    setKeyEnabled(key, validity[i]);
                } else if (i == numNumbers + 1 && puzzle.getNumParks() > 0) {
                    setKeyEnabled(xButton, validity[0]);
                }
            }
            // This is the separate square_x key, used when all nine digits are shown.
            if (puzzle.getNumParks() > 0 && numNumbers == 9) {
                setKeyEnabled(xButton, validity[0]);
            }
        } else {
            for (int i = 1; i <= 9; i++) {
                TextView key = (TextView) viewFor(PickerKey.fromDigit(i));
                setKeyEnabled(key, true);
            }
            if (puzzle.getNumParks() > 0 && numNumbers == 9) {
                setKeyEnabled(xButton, true);
            }
        }

        highlightSelection();
    }

    /**
     * Example: dimension 7 gives ceil(7 / 3) + 1 = 4 columns. The puzzle's dimension and park
     * count fix which keys exist for the picker's lifetime.
     */
    NumberPicker(CardView view, Puzzle puzzle, SnackbarHelper messageBar) {
        card = view;
        this.puzzle = puzzle;
        this.messageBar = messageBar;
        view.setFocusable(true);

        //noinspection NumericCastThatLosesPrecision
        rowCount = (int) ceil((double) puzzle.getDimension() / 3) + 1; // To allow for the mini mode & clear buttons.

        final int maxNumber = puzzle.getDimension() - puzzle.getNumParks();
        // Digit slots up to maxNumber keep their digit, the next slot becomes X when there are
        // parks, and the rest leave the layout with no background.
        for (int i = 1; i <= 9; i++) {
            TextView view1 = (TextView) viewFor(PickerKey.fromDigit(i));
            if (i <= maxNumber) {
                final int finalI = i;
                view1.setOnClickListener(v -> onNumberClick(finalI, v));
                view1.setOnLongClickListener(v -> onNumberLongClick(finalI, v));
            } else if (i == maxNumber + 1 && puzzle.getNumParks() > 0) {
                xButton = view1;
                view1.setText("X");
                view1.setOnClickListener(this::onXClick);
                view1.setOnLongClickListener(this::onXLongClick);
            } else {
                view1.setVisibility(View.GONE);
                view1.setBackgroundResource(0);
            }
        }

        view.findViewById(R.id.square_erase).setOnClickListener(v -> onEraseClick(v));
        AccessibilityHelper.setUp(view.findViewById(R.id.square_erase));
        // square_x is used only when all nine digit slots are taken and parks remain; otherwise it
        // is hidden.
        if (puzzle.getNumParks() > 0 && maxNumber == 9) {
            xButton = view.findViewById(R.id.square_x);
            view.findViewById(R.id.square_x).setOnClickListener(v -> onXButtonClick(v));
        } else {
            view.findViewById(R.id.square_x).setVisibility(View.GONE);
        }
        pencilButton = (ImageButton) view.findViewById(R.id.square_pencil);
        pencilHighlight = view.findViewById(R.id.square_pencil_highlight);
        AccessibilityHelper.setUp(pencilButton);
        pencilButton.setOnClickListener(v -> onPencilClick(v));

        // Parent view kept so show() can read the shadow padding dimension.
        container = (ViewGroup) view.getParent();
    }

}
