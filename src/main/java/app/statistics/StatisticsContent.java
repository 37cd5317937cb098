/*
 * Draws the body of the statistics screen's surface: a full-size box aligned to the top start.
 * While the puzzle state reports loading, the box shows a circular progress indicator; otherwise
 * it hands the state and the event callback to StatisticsScreenKt.showLoadedContent.
 * StatisticsScaffold builds a new instance each time its surface content runs and passes in its
 * current state, callback and flags, which the fields keep as given. Content opens the box's
 * groups and node, fills them, and then closes them in reverse order, so every start call needs a
 * matching end call.
 */
package app.statistics;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.ui.Modifier;

import k0.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x0.LayoutKt;
import x0.MeasurePolicy;

import z.Applier;
import z.ComposablesKt;
import z.Composer;
import z.ComposerKt;
import z.CompositionLocalMap;
import z.SkippableUpdater;
import z.Updater;

import z0.ComposeUiNode;

/**
 * Two-argument lambda that Surface receives as its content. invoke unboxes the arguments and
 * forwards them to Content.
 */
final class StatisticsContent extends Lambda implements Function2 {
    final PuzzleState state;
    final Function1 onEvent;
    /**
     * Flags of the StatisticsScaffold call that created this lambda. Only the onEvent bits (mask
     * 112) of this value reach LoadedContent.
     */
    final int changed;

    StatisticsContent(PuzzleState statisticsUiState, Function1 onEventCallback, int i) {
        super(2);
        this.state = statisticsUiState;
        this.onEvent = onEventCallback;
        this.changed = i;
    }

    @Override
    public Object invoke(Object value, Object changedValue) {
        // The second argument must be a Number. Its int value carries the flags for this content
        // call.
        Content((Composer) value, ((Number) changedValue).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int contentChanged) {
        // The body is skipped only when bit 1 is set, bits 0 and 3 are clear, and the composer
        // allows skipping. For example, 2 & 0xb is 2 and can skip, while 3 & 0xb is 3 and always
        // runs.
        if ((contentChanged & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2070761278, contentChanged, -1, "com.rallatia.skyscrapers.statistics.StatisticsScreen.<anonymous>.<anonymous> (StatisticsScreen.kt:55)");
            }
            // The box fills all the space the surface gives it, so the spinner and the loaded
            // content are both placed inside that full area.
            Modifier boxModifier = SizeKt.fillMaxSize(Modifier.Companion, 0.0F, 1, null);
            Alignment contentAlignment = Alignment.Companion.getTopStart();
            final PuzzleState state = this.state;
            Function1 onEvent = this.onEvent;
            int changed = this.changed;
            composer.startReplaceableGroup(733328855);
            // The measure policy is remembered for this alignment, so later passes reuse it
            // instead of building a new one.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 boxConstructor = nodeFactory.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(boxModifier);
            // The applier is checked before any node is created, so a wrong applier stops the call
            // before the tree changes.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new layout node is created only on first insertion. On later passes the existing
            // node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = Updater.a(composer);
            Updater.b(boxUpdater, boxPolicy, nodeFactory.getSetMeasurePolicy());
            Updater.b(boxUpdater, boxLocals, nodeFactory.getSetResolvedCompositionLocals());
            Function2 boxKeyHashSetter = nodeFactory.getSetCompositeKeyHash();
            // The composite key hash is pushed to the node only on insertion or when it differs
            // from the stored value.
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxKeyHashSetter);
            }
            // The modifier is applied to the node before any children are emitted.
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // While the state is empty, only the progress indicator is shown and LoadedContent is
            // not called.
            if (state.isLoading()) {
                // The loading and loaded branches use different group keys, so switching between
                // them replaces one group with the other instead of reusing its slots.
                composer.startReplaceableGroup(-675914407);
                ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
            } else {
                composer.startReplaceableGroup(-675914352);
                // Only the onEvent bits (mask 112) of the scaffold's flags pass through, with 8
                // added. For example, changed 8 gives 8 & 112 = 0, then 0 | 8 = 8.
                StatisticsScreenKt.showLoadedContent(state, onEvent, composer, (changed & 112) | 8);
            }
            // The first endReplaceableGroup() closes the branch group. The next four close the box
            // openers in reverse, as endReplaceableGroup, endNode, endReplaceableGroup,
            // endReplaceableGroup.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The trace end is emitted only while tracing. It pairs with the trace start at the
            // top of the else branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
