/*
 * Label content for one size chip, drawing its count as plain text. FreeSpecSelectorContent
 * creates one per size and wraps it as a composable lambda with key 2097642780.
 */
package app.puzzle.selector;

import androidx.compose.material3.TextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import z.Composer;
import z.ComposerKt;

final class SpecCountLabel extends Lambda implements Function2 {
    final int count;

    SpecCountLabel(int count) {
        super(2);
        this.count = count;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Drawing is skipped only when (changed & 11) is 2, meaning bit 1 is set and bits 0 and 3 are
     * clear, and the composer allows skipping. Otherwise a count of 5, for example, renders the
     * string "5".
     */
    public final void content(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2097642780, changed, -1, "com.rallatia.skyscrapers.selector.FreePuzzleSpecSelector.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PuzzleSpecSelector.kt:76)");
            }
            TextKt.Text(String.valueOf(count), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
