/*
 * Shows a docked strip of number squares for the current puzzle and reports each tap to a listener
 * as a value: the number itself, 0 for the erase square, or -1 for the X square that appears when
 * the puzzle has parks. showEvent is the entry point: it stores the request's listener, switches
 * to the request's PuzzleSpec, which rebuilds the layout, and then enables or dims each square
 * from the request's validity array. The layout depends on how many squares fit across the view,
 * so it is built only once the view has a size. A request that arrives before then is kept and
 * applied after that deferred rebuild. The pencil square toggles notes mode, which is passed along
 * with every selection.
 */
package com.rallatia.skyscrapers.puzzle

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.ThemeManager
import app.ui.BooleanPreference
import com.rallatia.skyscrapers.R
import extensions.color
import util.AccessibilityHelper

class DockedPickerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Set from each shown request and cleared by clearSelection, so taps made after clearing reach
     * no listener.
     */
    var listener: NumberPicker.ValuePickListener? = null
    private var puzzleSpec: PuzzleSpec? = null
    private var notesMode = false
    /**
     * Looked up again on each rebuild and null until the first layout has been inflated.
     */
    private var pencilView: View? = null
    private var pencilHighlightView: View? = null
    /**
     * True from showEvent until clearSelection; the deferred rebuild reapplies the last request
     * only while this is true.
     */
    private var active = false
    /**
     * Position of the request the squares last reflect; showEvent skips its work when a new
     * request matches it and the spec is unchanged.
     */
    private var lastPosition: PointF? = null
    // The request the squares show, applied again once a deferred rebuild has made them.
    private var lastEvent: PickerRequest.ShowRequest? = null

    var snackbarManager: SnackbarHelper? = null

    init {
        orientation = if (isLandscape()) HORIZONTAL else VERTICAL
        if (ThemeManager.getCurrent().hasFadedPicker()) {
            background = ColorDrawable(color(R.color.docked_picker_faded_background_color))
        }
    }

    /**
     * Looks at height in landscape and width otherwise, the same measure rebuildLayout divides
     * into squares.
     */
    private fun hasNoSize() = if (isLandscape()) height == 0 else width == 0

    private fun isLandscape(
    ) = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private fun rebuildLayout() {
        val spec = puzzleSpec ?: return
        if (hasNoSize()) {
            // Wait until the view has been measured before choosing a layout.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // Returns true to let frames draw while the size is still zero; once sized it
                // unregisters itself, rebuilds, reapplies the last request if still active, and
                // returns false to cancel this frame so the new squares are drawn next.
                override fun onPreDraw(): Boolean {
                    if (hasNoSize()) {
                        return true
                    }
                    // The observer may have been replaced since registration, so removal is only
                    // attempted on one that is still alive.
                    viewTreeObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
                    rebuildLayout()
                    lastEvent?.takeIf { active }?.let { updateSquares(it) }
                    return false
                }
            })
            return
        }
        removeAllViews()
        val pickerSize = resources.getDimensionPixelSize(R.dimen.picker_square_size)
        val totalSize = if (isLandscape()) height else width
        val itemsPerRow = totalSize / pickerSize
        // Example: a width of 540 px with 60 px squares gives 9 per row, so a dimension-7 puzzle
        // gets a single row because 9 >= 7 + 2, while dimension 9 falls to the buttons-on-top
        // layout; the 2x6 layout is used only for dimension 9.
        val layout = when {
            itemsPerRow >= spec.dimension + 2 -> R.layout.picker_single_row_column
            itemsPerRow >= spec.dimension -> R.layout.picker_buttons_on_top_side
            itemsPerRow >= 6 && spec.dimension == 9 -> R.layout.picker_docked_2x6
            itemsPerRow >= 5 -> R.layout.picker_docked_2x5
            itemsPerRow >= 4 && !isLandscape() -> R.layout.picker_docked_4x4
            else -> R.layout.picker_docked_3x3
        }
        inflate(context, layout, this)
        // The when below replaces this value, and any dimension outside 4..9 throws.
        var lastValidSquare = R.id.square_5
        // Squares above the puzzle's dimension are hidden; squares 1 to 4 are never hidden here.
        if (spec.dimension <= 4) {
            findViewById<View>(R.id.square_5).visibility = View.GONE
        }
        if (spec.dimension <= 5) {
            findViewById<View>(R.id.square_6).visibility = View.GONE
        }
        if (spec.dimension <= 6) {
            findViewById<View>(R.id.square_7).visibility = View.GONE
        }
        if (spec.dimension <= 7) {
            findViewById<View>(R.id.square_8).visibility = View.GONE
        }
        if (spec.dimension <= 8) {
            findViewById<View>(R.id.square_9).visibility = View.GONE
        }
        when (spec.dimension) {
            4 -> lastValidSquare = R.id.square_4
            5 -> lastValidSquare = R.id.square_5
            6 -> lastValidSquare = R.id.square_6
            7 -> lastValidSquare = R.id.square_7
            8 -> lastValidSquare = R.id.square_8
            9 -> lastValidSquare = R.id.square_9
            else -> error("Unexpected dimension: ${spec.dimension}")
        }
        // With parks, the last visible square shows X instead of its number and gets the X click
        // handlers below.
        if (spec.numParks > 0) {
            val xSquare = findViewById<TextView>(lastValidSquare)
            xSquare.text = "X"
        }
        pencilView = findViewById(R.id.square_pencil)
        pencilView?.setOnClickListener { onPencilClick(it) }
        pencilHighlightView = findViewById(R.id.square_pencil_highlight)
        findViewById<View>(R.id.square_erase).setOnClickListener { onEraseClick(it) }
        // All nine squares get number handlers, hidden ones included; for puzzles with parks the X
        // square's handlers are then replaced.
        for (number in 1..9) {
            val view = getSquareView(Square.fromNumber(number))
            view.setOnClickListener { onNumberClick(number, it) }
            view.setOnLongClickListener { onNumberLongClick(number, it) }
        }
        if (spec.numParks > 0) {
            findViewById<View>(lastValidSquare).run {
                setOnClickListener { onXClick(it) }
                setOnLongClickListener { onXLongClick(it) }
            }
        }
        // Applies notesMode, which setPuzzleSpec has just reset, to the freshly inflated pencil
        // views.
        updateToggleButton()
    }

    private fun getSquareView(square: Square): View = when (square) {
        Square.MINI -> findViewById(R.id.square_pencil)
        Square.CLEAR -> findViewById(R.id.square_erase)
        Square.ONE -> findViewById(R.id.square_1)
        Square.TWO -> findViewById(R.id.square_2)
        Square.THREE -> findViewById(R.id.square_3)
        Square.FOUR -> findViewById(R.id.square_4)
        Square.FIVE -> findViewById(R.id.square_5)
        Square.SIX -> findViewById(R.id.square_6)
        Square.SEVEN -> findViewById(R.id.square_7)
        Square.EIGHT -> findViewById(R.id.square_8)
        Square.NINE -> findViewById(R.id.square_9)
        Square.X -> {
            // Maps to the square after the last valid number, dimension - numParks + 1; for
            // dimension 6 with one park that is square 6.
            val spec = puzzleSpec ?: error("Can't get X square before spec is set")
            getSquareView(Square.fromNumber(spec.dimension - spec.numParks + 1))
        }
    }

    private fun onPencilClick(view: View) {
        toggleNotes(false)
    }

    private fun onEraseClick(view: View) {
        listener?.select(0, notesMode)
    }

    private fun onNumberClick(number: Int, view: View) {
        listener?.select(number, notesMode)
    }

    /**
     * The mode is switched before selecting, so the value is sent in the new mode; returning true
     * consumes the long press so no click follows it.
     */
    private fun onNumberLongClick(number: Int, view: View): Boolean {
        toggleNotes(true)
        listener?.select(number, notesMode)
        return true
    }

    private fun onXClick(view: View) {
        listener?.select(-1, notesMode)
    }

    private fun onXLongClick(view: View): Boolean {
        toggleNotes(true)
        listener?.select(-1, notesMode)
        return true
    }

    /**
     * showHint is true only for long presses; the hint names the mode just entered and keeps
     * appearing until its got-it action runs markGotItShown.
     */
    private fun toggleNotes(showHint: Boolean) {
        notesMode = !notesMode
        updateToggleButton()
        val gotIt = BooleanPreference.TOGGLE_MODE_LONG_PRESS_GOT_IT
        if (showHint && !gotIt.getValue()) {
            snackbarManager?.showDelayedMessage(
                if (notesMode) R.string.make_notes else R.string.enter_numbers,
                R.string.got_it,
                this::markGotItShown,
                4000
            )
        }
    }

    private fun markGotItShown(view: View) {
        BooleanPreference.TOGGLE_MODE_LONG_PRESS_GOT_IT.setValue(true)
    }

    private fun updateToggleButton() {
        pencilHighlightView?.visibility = if (notesMode) View.VISIBLE else View.GONE
        AccessibilityHelper.setDescription(
            pencilView,
            if (notesMode) R.string.make_notes else R.string.enter_numbers
        )
    }

    /**
     * Does nothing unless active. Clearing lastPosition makes the next showEvent update the
     * squares even at the same position.
     */
    fun clearSelection() {
        if (!active) {
            return
        }
        active = false
        lastPosition = null
        listener = null
        // Before the first layout there are no squares to disable.
        if (childCount == 0) {
            return
        }
        // Disables the number squares 1 to 9 but leaves the pencil and erase squares as they are.
        for (number in 1..9) {
            setSquareEnabled(getSquareView(Square.fromNumber(number)) as TextView, false)
        }
    }

    fun resetMode() {
        notesMode = false
        updateToggleButton()
    }

    /**
     * The listener and active flag are updated even when the request is skipped as a repeat, but
     * lastEvent is not.
     */
    fun showEvent(event: PickerRequest.ShowRequest) {
        active = true
        listener = event.listener
        if (event.x == lastPosition?.x && event.y == lastPosition?.y && event.id.puzzleSpec
                == puzzleSpec) {
            return
        }
        lastPosition = PointF(event.x, event.y)
        lastEvent = event
        val spec = event.id.puzzleSpec
        setPuzzleSpec(spec)
        updateSquares(event)
    }

    /**
     * A new spec turns notes mode off and rebuilds, and the rebuild may be deferred until the view
     * has a size.
     */
    fun setPuzzleSpec(spec: PuzzleSpec) {
        if (puzzleSpec == spec) {
            return
        }
        puzzleSpec = spec
        notesMode = false
        rebuildLayout()
    }

    private fun updateSquares(event: PickerRequest.ShowRequest) {
        val spec = puzzleSpec ?: return
        // Before the first layout there are no squares; the deferred rebuild applies the request.
        if (childCount == 0) {
            return
        }
        // Index 0 holds the validity for X and indices 1 to 9 hold it for the numbers.
        val validityArray = event.validity
        val maxValidNumber = spec.dimension - spec.numParks
        val hideInvalid = BooleanPreference.HIDE_INVALID_NUMBERS.getValue()
        if (hideInvalid) {
            for (i in 1..9) {
                val view = getSquareView(Square.fromNumber(i)) as TextView
                // Example: dimension 6 with one park gives maxValidNumber 5, so squares 1 to 5 use
                // validity[1] to validity[5], square 6 (the X) uses validity[0], and squares 7 to
                // 9 are skipped.
                val enabled = when {
                    i <= maxValidNumber -> validityArray[i]
                    i == maxValidNumber + 1 && spec.numParks > 0 -> validityArray[0]
                    else -> continue
                }
                setSquareEnabled(view, enabled)
            }
            if (spec.numParks > 0 && maxValidNumber == 9) {
                setSquareEnabled(getSquareView(Square.X) as TextView, validityArray[0])
            }
        } else {
            // With hiding turned off, every number square is enabled whatever the validity says.
            for (i in 1..9) {
                setSquareEnabled(getSquareView(Square.fromNumber(i)) as TextView, true)
            }
            if (spec.numParks > 0 && maxValidNumber == 9) {
                setSquareEnabled(getSquareView(Square.X) as TextView, true)
            }
        }
    }

    /**
     * A disabled square keeps the brush colour's RGB but gets alpha 0x4C, so 0xFF112233 becomes
     * 0x4C112233.
     */
    private fun setSquareEnabled(view: TextView, enabled: Boolean) {
        view.isEnabled = enabled
        val color = BrushColor.defaultFor(view.context).colorValue
        if (enabled) {
            view.setTextColor(color)
        } else {
            view.setTextColor(color and 0xFFFFFF or 0x4C000000)
        }
    }

    /** Enum of different squares in the docked picker. */
    private enum class Square {
        MINI, CLEAR, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, X;

        companion object {
            /**
             * Only 1 to 9 map to squares; any other number throws.
             */
            fun fromNumber(number: Int): Square = when (number) {
                1 -> ONE
                2 -> TWO
                3 -> THREE
                4 -> FOUR
                5 -> FIVE
                6 -> SIX
                7 -> SEVEN
                8 -> EIGHT
                9 -> NINE
                else -> throw IllegalStateException()
            }
        }
    }
}
