/*
 * Composable UI for choosing a puzzle's grid size and its diagonal flag. PuzzleSpecSelector fixes
 * the size bounds at 4 and 7 and calls FreeSpecSelectorContent, which emits a column holding two
 * rows: a row of filter chips, one per size, and a switch row bound to spec.isDiagonal(). Both
 * rows go through SelectorRowContent, which lays out a weighted label beside a nested row filled
 * by the caller's content lambda. Each composable here opens a restart group and, when closing it,
 * registers a lambda that calls the matching public wrapper with the same arguments. The int
 * changed arguments pack three bits of state per parameter above bit 0, and each caller shifts and
 * masks them into the callee's slots.
 */
package app.puzzle.selector;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;

import app.theme.Dimensions;

import c1.StringResources_androidKt;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;

import g0.ComposableLambdaKt;

import java.util.Iterator;

import k0.Alignment;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import q.Arrangement;
import q.ColumnKt;
import q.ColumnScopeInstance;
import q.RowKt;
import q.RowScope;
import q.RowScopeInstance;

import r1.Dp;

import x0.LayoutKt;
import x0.MeasurePolicy;

import z.Applier;
import z.ComposablesKt;
import z.Composer;
import z.ComposerKt;
import z.CompositionLocalMap;
import z.RecomposeScopeImplKt;
import z.ScopeUpdateScope;
import z.SkippableUpdater;
import z.Updater;

import z0.ComposeUiNode;

public abstract class PuzzleSpecSelectorKt {
    private static final void FreeSpecSelectorContent(final PuzzleSpec spec, final int minSize, final int maxSize, final Function1 onDimensionClicked, final Function1 onIsDiagonalCheckedChanged, Composer parentComposer, final int changed) {
        Composer composer = parentComposer.startRestartGroup(-535160156);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-535160156, changed, -1, "com.rallatia.skyscrapers.selector.FreePuzzleSpecSelector (PuzzleSpecSelector.kt:61)");
        }
        // The column's children are separated by 16 dp.
        Arrangement.HorizontalOrVertical spacedBy = Arrangement.INSTANCE.spacedBy(Dp.f(16));
        composer.startReplaceableGroup(-483455358);
        Modifier.Companion modifier = Modifier.Companion;
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(spacedBy, Alignment.Companion.getStart(), composer, 6);
        composer.startReplaceableGroup(-1323940314);
        // These are the inputs for emitting the column's layout node: the key hash, the current
        // composition locals, the node constructor, and a materializer for the empty modifier.
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 constructor = node.getConstructor();
        Function3 materializer = LayoutKt.modifierMaterializerOf(modifier);
        // Emitting a layout node needs an Applier-backed composer. Otherwise
        // ComposablesKt.invalidApplier() is called.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        // A fresh node is created only while the composer is inserting new content. On
        // recomposition, useNode reuses the node already recorded.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.a(composer);
        Updater.b(updater, measurePolicy, node.getSetMeasurePolicy());
        Updater.b(updater, localMap, node.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
        // The key hash is written to the node only when inserting or when it differs from the
        // remembered value, so an unchanged hash costs no node update.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        // The modifier is materialized onto the node only after its measure policy, locals and key
        // hash are set.
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // One chip per selectable grid size
        SelectorRowContent(StringResources_androidKt.stringResource(R.string.grid_size, composer, 0), ComposableLambdaKt.composableLambda(composer, 806789127, true, new Function3() {
            @Override
            public Object invoke(Object scope, Object rowComposer, Object rowChanged) {
                content((RowScope) scope, (Composer) rowComposer, ((Number) rowChanged).intValue());
                return Unit.INSTANCE;
            }

            public final void content(RowScope rowScope, Composer rowComposer, int rowChanged) {
                Intrinsics.checkNotNullParameter(rowScope, "$this$SelectorRow");
                // The chips are skipped only when (rowChanged & 81) is 16, meaning bit 4 is set
                // and bits 0 and 6 are clear, and the composer allows skipping. SelectorRowContent
                // passes 6 | (flags & 112), so this test follows the content slot of its own
                // flags.
                if ((rowChanged & 81) == 16 && rowComposer.getSkipping()) {
                    rowComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(806789127, rowChanged, -1, "com.rallatia.skyscrapers.selector.FreePuzzleSpecSelector.<anonymous>.<anonymous> (PuzzleSpecSelector.kt:71)");
                    }
                    // IntRange is inclusive: with the bounds 4 and 7 from PuzzleSpecSelector, the
                    // loop emits chips 4, 5, 6 and 7. If minSize exceeds maxSize, the range is
                    // empty and the row has no chips.
                    Iterable sizes = new IntRange(minSize, maxSize);
                    Iterator iterator = sizes.iterator();
                    while (iterator.hasNext()) {
                        int size = ((IntIterator) iterator).nextInt();
                        // At most one chip is selected, the one equal to spec.getDimension(). A
                        // dimension outside the range selects none.
                        boolean selected = spec.getDimension() == size;
                        Integer boxedSize = size;
                        // The click action is remembered per chip. A new SpecSelectAction is made
                        // only when the callback or the size changed, or when the slot is still
                        // empty, so an unchanged chip keeps the same onClick instance.
                        rowComposer.startReplaceableGroup(511388516);
                        boolean callbackChanged = rowComposer.changed(onDimensionClicked);
                        // The non-short-circuit | makes both changed calls run on every pass. Each
                        // call reads a slot, and skipping one would shift the slots read after it.
                        boolean anyChanged = rowComposer.changed(boxedSize) | callbackChanged;
                        Object onClick = rowComposer.rememberedValue();
                        if (anyChanged || onClick == Composer.Companion.getEmpty()) {
                            onClick = new SpecSelectAction(onDimensionClicked, size);
                            rowComposer.updateRememberedValue(onClick);
                        }
                        rowComposer.endReplaceableGroup();
                        // The label is a SpecCountLabel for this size, keyed by 2097642780. The
                        // value 384 sets the label's slot (bits 7 to 9) to 0b011. The value 4088
                        // has bits 3 to 11 set, marking the nine arguments after the label as
                        // defaults.
                        ChipKt.FilterChip(selected, (Function0) onClick, ComposableLambdaKt.composableLambda(rowComposer, 2097642780, true, new SpecCountLabel(size)), null, false, null, null, null, null, null, null, null, rowComposer, 384, 0, 4088);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }), composer, 48);
        // changed >> 6 & 896 moves onIsDiagonalCheckedChanged's bits from this function's fifth
        // slot (mask 57344) into SwitchRowContent's third slot (mask 896); for example, 16384
        // becomes 256.
        SwitchRowContent(StringResources_androidKt.stringResource(R.string.diagonal, composer, 0), spec.isDiagonal(), onIsDiagonalCheckedChanged, composer, changed >> 6 & 896);
        // The groups close in reverse of their opening order: the inner replaceable group first,
        // then the node, then the two outer groups. Starts and ends must pair exactly.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // When endRestartGroup returns a scope, the registered lambda re-runs
        // FreePuzzleSpecSelector with the captured arguments and the original flags with bit 0
        // set.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object value, Object changedValue) {
                    content((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int restartChanged) {
                    PuzzleSpecSelectorKt.FreePuzzleSpecSelector(spec, minSize, maxSize, onDimensionClicked, onIsDiagonalCheckedChanged, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            });
        }
    }

    public static final void PuzzleSpecSelector(final PuzzleSpec spec, final Function1 onDimensionClicked, final Function1 onIsDiagonalCheckedChanged, final Function1 onParksCheckedChanged, Composer parentComposer, final int changed) {
        // Every reference argument is null-checked before any group is opened.
        Intrinsics.checkNotNullParameter(spec, "spec");
        Intrinsics.checkNotNullParameter(onDimensionClicked, "onDimensionClicked");
        Intrinsics.checkNotNullParameter(onIsDiagonalCheckedChanged, "onIsDiagonalCheckedChanged");
        Intrinsics.checkNotNullParameter(onParksCheckedChanged, "onParksCheckedChanged");
        Composer composer = parentComposer.startRestartGroup(-793863247);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-793863247, changed, -1, "com.rallatia.skyscrapers.selector.PuzzleSpecSelector (PuzzleSpecSelector.kt:34)");
        }
        composer.startReplaceableGroup(1236483016);
        // Shifting by 6 moves onDimensionClicked's slot (mask 112) and
        // onIsDiagonalCheckedChanged's slot (mask 896) onto FreeSpecSelectorContent's fourth and
        // fifth slots (masks 7168 and 57344); for example, 32 becomes 2048. The added 8 fills the
        // spec slot, and the literal bounds 4 and 7 get no bits.
        int shiftedChanged = changed << 6;
        FreeSpecSelectorContent(spec, 4, 7, onDimensionClicked, onIsDiagonalCheckedChanged, composer, shiftedChanged & 7168 | 8 | shiftedChanged & 57344);
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object value, Object changedValue) {
                    content((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int restartChanged) {
                    PuzzleSpecSelectorKt.PuzzleSpecSelector(spec, onDimensionClicked, onIsDiagonalCheckedChanged, onParksCheckedChanged, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            });
        }
    }

    /**
     * Lays out a full-width padded row with a label and the caller's content. Slots the caller
     * left at zero are filled here by comparing against the remembered values: 4 means the text
     * changed and 2 means it is unchanged, and 32 or 16 mean the same for content.
     */
    private static final void SelectorRowContent(final String text, final Function3 content, Composer parentComposer, final int changed) {
        int flags = changed;
        Composer composer = parentComposer.startRestartGroup(720051866);
        if ((changed & 14) == 0) {
            flags |= composer.changed(text) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            flags |= composer.changedInstance(content) ? 32 : 16;
        }
        // Mask 91 checks bit 0 and bits 1, 3, 4 and 6. A result of 18 means both slots read
        // unchanged (2 and 16) with no forced run, and only then may the body be skipped.
        if ((flags & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(720051866, flags, -1, "com.rallatia.skyscrapers.selector.SelectorRow (PuzzleSpecSelector.kt:144)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // Fills the width and pads left and right by Dimensions.horizontalPadding. The mask 2
            // leaves vertical padding at its default.
            Modifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 0.0f, 1, null), Dimensions.horizontalPadding(composer, 0), 0.0f, 2, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            composer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(rowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.a(composer);
            Updater.b(updater, rowPolicy, node.getSetMeasurePolicy());
            Updater.b(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Label takes the remaining width, content sits at the end of the row
            TextKt.Text(text, RowScope.weight(rowScope, modifier, 1.0f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.b).getBodyLarge(), composer, flags & 14, 0, 65532);
            // A nested row, top-aligned with no modifier, holds the caller's content so its
            // children stay grouped after the weighted label.
            composer.startReplaceableGroup(693286680);
            MeasurePolicy innerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Function0 innerConstructor = node.getConstructor();
            Function3 innerMaterializer = LayoutKt.modifierMaterializerOf(modifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerConstructor);
            } else {
                composer.useNode();
            }
            Composer innerUpdater = Updater.a(composer);
            Updater.b(innerUpdater, innerPolicy, node.getSetMeasurePolicy());
            Updater.b(innerUpdater, innerLocalMap, node.getSetResolvedCompositionLocals());
            Function2 innerSetCompositeKeyHash = node.getSetCompositeKeyHash();
            if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), innerKeyHash)) {
                innerUpdater.updateRememberedValue(innerKeyHash);
                innerUpdater.apply(innerKeyHash, innerSetCompositeKeyHash);
            }
            innerMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            // 6 fills the scope slot, and flags & 112 forwards this row's content bits, which the
            // content lambdas test through mask 81.
            content.invoke(rowScope, composer, Integer.valueOf(6 | (flags & 112)));
            // Closes the nested row's group and node before the outer row's, in reverse of the
            // order they were opened.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object value, Object changedValue) {
                    content((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int restartChanged) {
                    PuzzleSpecSelectorKt.SelectorRow(text, content, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            });
        }
    }

    /**
     * Builds a SelectorRowContent row whose content is a Switch. Three slots are filled here: text
     * (4 or 2), checked (32 or 16) and onCheckedChange (256 or 128). (flags & 731) equal to 146
     * means all three read unchanged and no run is forced.
     */
    private static final void SwitchRowContent(final String text, final boolean checked, final Function1 onCheckedChange, Composer parentComposer, final int changed) {
        int flags = changed;
        Composer composer = parentComposer.startRestartGroup(1830089);
        if ((changed & 14) == 0) {
            flags |= composer.changed(text) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            flags |= composer.changed(checked) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            flags |= composer.changedInstance(onCheckedChange) ? 256 : 128;
        }
        if ((flags & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1830089, flags, -1, "com.rallatia.skyscrapers.selector.SwitchRow (PuzzleSpecSelector.kt:131)");
            }
            // The computed flags are copied to a final local so the Switch lambda can read them.
            // The call's trailing 48 | (flags & 14) sets the content slot to 0b011 and forwards
            // the text bits.
            final int switchFlags = flags;
            SelectorRowContent(text, ComposableLambdaKt.composableLambda(composer, -1122683824, true, new Function3() {
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(RowScope SelectorRow, Composer rowComposer, int rowChanged) {
                    Intrinsics.checkNotNullParameter(SelectorRow, "$this$SelectorRow");
                    if ((rowChanged & 81) == 16 && rowComposer.getSkipping()) {
                        rowComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1122683824, rowChanged, -1, "com.rallatia.skyscrapers.selector.SwitchRow.<anonymous> (PuzzleSpecSelector.kt:134)");
                        }
                        // Shifting right by 3 moves checked from bits 4 to 6 into the Switch's
                        // first slot and onCheckedChange from bits 7 to 9 into its second; for
                        // example, 32 becomes 4 and 256 becomes 32. The value 124 marks the five
                        // later arguments as defaults.
                        SwitchKt.Switch(checked, onCheckedChange, null, null, false, null, null, rowComposer, (switchFlags >> 3 & 14) | (switchFlags >> 3 & 112), 124);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }), composer, 48 | (flags & 14));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object value, Object changedValue) {
                    content((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int restartChanged) {
                    PuzzleSpecSelectorKt.SwitchRow(text, checked, onCheckedChange, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            });
        }
    }

    /**
     * The public wrappers forward their arguments unchanged, and the restart lambdas re-enter
     * through them.
     */
    public static final void FreePuzzleSpecSelector(PuzzleSpec spec, int minSize, int maxSize, Function1 onDimensionClicked, Function1 onIsDiagonalCheckedChanged, Composer composer, int changed) {
        FreeSpecSelectorContent(spec, minSize, maxSize, onDimensionClicked, onIsDiagonalCheckedChanged, composer, changed);
    }

    public static final void SelectorRow(String text, Function3 content, Composer composer, int changed) {
        SelectorRowContent(text, content, composer, changed);
    }

    public static final void SwitchRow(String text, boolean checked, Function1 onCheckedChange, Composer composer, int changed) {
        SwitchRowContent(text, checked, onCheckedChange, composer, changed);
    }
}
