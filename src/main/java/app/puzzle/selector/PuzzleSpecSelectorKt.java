package app.puzzle.selector;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;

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
import q.s_2;

import r1.Dp;

import app.theme.Dimensions;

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
    /**
     * Lays out a column with a 16 dp gap: a row of size chips for minSize to maxSize inclusive,
     * then the diagonal switch row.
     */
    private static final void FreeSpecSelectorContent(final PuzzleSpec spec, final int minSize, final int maxSize, final Function1 onDimensionClicked, final Function1 onIsDiagonalCheckedChanged, Composer parentComposer, final int changed) {
        Composer composer = parentComposer.v(-535160156);
        if (ComposerKt.I()) {
            ComposerKt.T(-535160156, changed, -1, "com.rallatia.skyscrapers.selector.FreePuzzleSpecSelector (PuzzleSpecSelector.kt:61)");
        }
        Arrangement.e_2 spacedBy = Arrangement.a.j(Dp.f(16));
        composer.e(-483455358);
        Modifier.Companion modifier = Modifier.a_5;
        MeasurePolicy measurePolicy = ColumnKt.a(spacedBy, Alignment.a.e(), composer, 6);
        composer.e(-1323940314);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.p();
        ComposeUiNode.Companion node = ComposeUiNode.u;
        Function0 constructor = node.a();
        Function3 materializer = LayoutKt.b(modifier);
        // Emitting a layout node needs an Applier-backed composer. Otherwise ComposablesKt.b() is
        // called.
        if (!(composer.H() instanceof Applier)) {
            ComposablesKt.b();
        }
        composer.y();
        // While inserting, a new node is created from constructor. Otherwise the existing node is
        // reused.
        if (composer.n()) {
            composer.I(constructor);
        } else {
            composer.r();
        }
        Composer updater = Updater.a(composer);
        Updater.b(updater, measurePolicy, node.e());
        Updater.b(updater, localMap, node.g());
        Function2 setCompositeKeyHash = node.b();
        // The key hash is written only on insert or when it differs from the stored value.
        if (updater.n() || !Intrinsics.areEqual(updater.f(), compositeKeyHash)) {
            updater.w(compositeKeyHash);
            updater.s(compositeKeyHash, setCompositeKeyHash);
        }
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
        composer.e(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.a;
        // One chip per selectable grid size
        SelectorRowContent(StringResources_androidKt.a(R.string.grid_size, composer, 0), ComposableLambdaKt.b(composer, 806789127, true, new Function3() {
            @Override
            public Object invoke(Object scope, Object rowComposer, Object rowChanged) {
                content((RowScope) scope, (Composer) rowComposer, ((Number) rowChanged).intValue());
                return Unit.INSTANCE;
            }

            public final void content(RowScope rowScope, Composer rowComposer, int rowChanged) {
                Intrinsics.checkNotNullParameter(rowScope, "$this$SelectorRow");
                if ((rowChanged & 81) == 16 && rowComposer.z()) {
                    rowComposer.d();
                } else {
                    if (ComposerKt.I()) {
                        ComposerKt.T(806789127, rowChanged, -1, "com.rallatia.skyscrapers.selector.FreePuzzleSpecSelector.<anonymous>.<anonymous> (PuzzleSpecSelector.kt:71)");
                    }
                    // The range is inclusive: 4..7 gives four chips (4, 5, 6, 7). When minSize >
                    // maxSize, no chips are shown.
                    Iterable sizes = new IntRange(minSize, maxSize);
                    Iterator iterator = sizes.iterator();
                    while (iterator.hasNext()) {
                        int size = ((IntIterator) iterator).nextInt();
                        boolean selected = spec.getDimension() == size;
                        Integer boxedSize = size;
                        rowComposer.e(511388516);
                        boolean callbackChanged = rowComposer.J(onDimensionClicked);
                        boolean anyChanged = rowComposer.J(boxedSize) | callbackChanged;
                        Object onClick = rowComposer.f();
                        // The stored click action is replaced only when the callback or size
                        // changes, or the slot is empty. Otherwise the same instance is reused.
                        if (anyChanged || onClick == Composer.a.a()) {
                            onClick = new SpecSelectAction(onDimensionClicked, size);
                            rowComposer.w(onClick);
                        }
                        rowComposer.D();
                        ChipKt.b(selected, (Function0) onClick, ComposableLambdaKt.b(rowComposer, 2097642780, true, new SpecCountLabel(size)), null, false, null, null, null, null, null, null, null, rowComposer, 384, 0, 4088);
                    }
                    if (ComposerKt.I()) {
                        ComposerKt.S();
                    }
                }
            }
        }), composer, 48);
        // Moves the bits of onIsDiagonalCheckedChanged (mask 57344) down to the third argument's
        // group (mask 896).
        SwitchRowContent(StringResources_androidKt.a(R.string.diagonal, composer, 0), spec.isDiagonal(), onIsDiagonalCheckedChanged, composer, changed >> 6 & 896);
        // Closes the groups and node opened above in reverse order. The counts must stay balanced
        // with the opening calls.
        composer.D();
        composer.E();
        composer.D();
        composer.D();
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        // The scope is null when nothing can restart this call. Otherwise it reruns with the same
        // arguments and changed with its low bit set.
        ScopeUpdateScope scope = composer.K();
        if (scope != null) {
            scope.a(new Function2() {
                @Override
                public Object invoke(Object value, Object changedValue) {
                    content((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int restartChanged) {
                    PuzzleSpecSelectorKt.FreePuzzleSpecSelector(spec, minSize, maxSize, onDimensionClicked, onIsDiagonalCheckedChanged, restartComposer, RecomposeScopeImplKt.a(changed | 1));
                }
            });
        }
    }

    /**
     * All arguments must be non-null. They are checked before composing starts.
     */
    public static final void PuzzleSpecSelector(final PuzzleSpec spec, final Function1 onDimensionClicked, final Function1 onIsDiagonalCheckedChanged, final Function1 onParksCheckedChanged, Composer parentComposer, final int changed) {
        Intrinsics.checkNotNullParameter(spec, "spec");
        Intrinsics.checkNotNullParameter(onDimensionClicked, "onDimensionClicked");
        Intrinsics.checkNotNullParameter(onIsDiagonalCheckedChanged, "onIsDiagonalCheckedChanged");
        Intrinsics.checkNotNullParameter(onParksCheckedChanged, "onParksCheckedChanged");
        Composer composer = parentComposer.v(-793863247);
        if (ComposerKt.I()) {
            ComposerKt.T(-793863247, changed, -1, "com.rallatia.skyscrapers.selector.PuzzleSpecSelector (PuzzleSpecSelector.kt:34)");
        }
        composer.e(1236483016);
        int shiftedChanged = changed << 6;
        // Shifting by 6 moves the callback bits from groups 112 and 896 to groups 7168 and 57344.
        // The fixed bounds 4 and 7 give sizes 4 to 7.
        FreeSpecSelectorContent(spec, 4, 7, onDimensionClicked, onIsDiagonalCheckedChanged, composer, shiftedChanged & 7168 | 8 | shiftedChanged & 57344);
        composer.D();
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        ScopeUpdateScope scope = composer.K();
        if (scope != null) {
            scope.a(new Function2() {
                @Override
                public Object invoke(Object value, Object changedValue) {
                    content((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int restartChanged) {
                    PuzzleSpecSelectorKt.PuzzleSpecSelector(spec, onDimensionClicked, onIsDiagonalCheckedChanged, onParksCheckedChanged, restartComposer, RecomposeScopeImplKt.a(changed | 1));
                }
            });
        }
    }

    private static final void SelectorRowContent(final String text, final Function3 content, Composer parentComposer, final int changed) {
        int flags = changed;
        Composer composer = parentComposer.v(720051866);
        // When the caller gives no bits for text (0), the composer compares it: 4 if it changed, 2
        // if it is the same.
        if ((changed & 14) == 0) {
            flags |= composer.J(text) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            flags |= composer.l(content) ? 32 : 16;
        }
        // Mask 91 equal to 18 means both text and content are unchanged, so the body may be
        // skipped.
        if ((flags & 91) == 18 && composer.z()) {
            composer.d();
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(720051866, flags, -1, "com.rallatia.skyscrapers.selector.SelectorRow (PuzzleSpecSelector.kt:144)");
            }
            Modifier.Companion modifier = Modifier.a_5;
            // Full width, with horizontal padding taken from Dimens.
            Modifier rowModifier = PaddingKt.e(SizeKt.h(modifier, 0.0f, 1, null), Dimensions.horizontalPadding(composer, 0), 0.0f, 2, null);
            Alignment.Companion alignment = Alignment.a;
            Alignment.Vertical centerVertically = alignment.d();
            composer.e(693286680);
            Arrangement arrangement = Arrangement.a;
            MeasurePolicy rowPolicy = RowKt.a(arrangement.b(), centerVertically, composer, 48);
            composer.e(-1323940314);
            int compositeKeyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.p();
            ComposeUiNode.Companion node = ComposeUiNode.u;
            Function0 constructor = node.a();
            Function3 materializer = LayoutKt.b(rowModifier);
            if (!(composer.H() instanceof Applier)) {
                ComposablesKt.b();
            }
            composer.y();
            if (composer.n()) {
                composer.I(constructor);
            } else {
                composer.r();
            }
            Composer updater = Updater.a(composer);
            Updater.b(updater, rowPolicy, node.e());
            Updater.b(updater, localMap, node.g());
            Function2 setCompositeKeyHash = node.b();
            if (updater.n() || !Intrinsics.areEqual(updater.f(), compositeKeyHash)) {
                updater.w(compositeKeyHash);
                updater.s(compositeKeyHash, setCompositeKeyHash);
            }
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.e(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.a;
            // Label takes the remaining width, content sits at the end of the row
            TextKt.b(text, s_2.a(rowScope, modifier, 1.0f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.a.c(composer, MaterialTheme.b).a(), composer, flags & 14, 0, 65532);
            composer.e(693286680);
            // Inner row that holds content at the end of the outer row.
            MeasurePolicy innerPolicy = RowKt.a(arrangement.b(), alignment.f(), composer, 0);
            composer.e(-1323940314);
            int innerKeyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap innerLocalMap = composer.p();
            Function0 innerConstructor = node.a();
            Function3 innerMaterializer = LayoutKt.b(modifier);
            if (!(composer.H() instanceof Applier)) {
                ComposablesKt.b();
            }
            composer.y();
            if (composer.n()) {
                composer.I(innerConstructor);
            } else {
                composer.r();
            }
            Composer innerUpdater = Updater.a(composer);
            Updater.b(innerUpdater, innerPolicy, node.e());
            Updater.b(innerUpdater, innerLocalMap, node.g());
            Function2 innerSetCompositeKeyHash = node.b();
            if (innerUpdater.n() || !Intrinsics.areEqual(innerUpdater.f(), innerKeyHash)) {
                innerUpdater.w(innerKeyHash);
                innerUpdater.s(innerKeyHash, innerSetCompositeKeyHash);
            }
            innerMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.e(2058660585);
            // 6 fills the scope argument's bits. The caller's content bits (112) pass through
            // unchanged.
            content.invoke(rowScope, composer, Integer.valueOf(6 | (flags & 112)));
            // Closes the inner row, then the outer row, each in reverse opening order. Removing or
            // reordering a call unbalances the groups.
            composer.D();
            composer.E();
            composer.D();
            composer.D();
            composer.D();
            composer.E();
            composer.D();
            composer.D();
            if (ComposerKt.I()) {
                ComposerKt.S();
            }
        }
        ScopeUpdateScope scope = composer.K();
        if (scope != null) {
            scope.a(new Function2() {
                @Override
                public Object invoke(Object value, Object changedValue) {
                    content((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int restartChanged) {
                    PuzzleSpecSelectorKt.SelectorRow(text, content, restartComposer, RecomposeScopeImplKt.a(changed | 1));
                }
            });
        }
    }

    private static final void SwitchRowContent(final String text, final boolean checked, final Function1 onCheckedChange, Composer parentComposer, final int changed) {
        int flags = changed;
        Composer composer = parentComposer.v(1830089);
        if ((changed & 14) == 0) {
            flags |= composer.J(text) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            flags |= composer.c(checked) ? 32 : 16;
        }
        // onCheckedChange bits (mask 896) are compared only when the caller left them unset.
        if ((changed & 896) == 0) {
            flags |= composer.l(onCheckedChange) ? 256 : 128;
        }
        // Skips only when text, checked and onCheckedChange are all unchanged (bits under mask 731
        // equal 146).
        if ((flags & 731) == 146 && composer.z()) {
            composer.d();
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(1830089, flags, -1, "com.rallatia.skyscrapers.selector.SwitchRow (PuzzleSpecSelector.kt:131)");
            }
            final int switchFlags = flags;
            SelectorRowContent(text, ComposableLambdaKt.b(composer, -1122683824, true, new Function3() {
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(RowScope SelectorRow, Composer rowComposer, int rowChanged) {
                    Intrinsics.checkNotNullParameter(SelectorRow, "$this$SelectorRow");
                    if ((rowChanged & 81) == 16 && rowComposer.z()) {
                        rowComposer.d();
                    } else {
                        if (ComposerKt.I()) {
                            ComposerKt.T(-1122683824, rowChanged, -1, "com.rallatia.skyscrapers.selector.SwitchRow.<anonymous> (PuzzleSpecSelector.kt:134)");
                        }
                        // Shifting by 3 moves checked (112) to group 14 and onCheckedChange (896)
                        // to group 112, matching the switch's argument order.
                        SwitchKt.a(checked, onCheckedChange, null, null, false, null, null, rowComposer, (switchFlags >> 3 & 14) | (switchFlags >> 3 & 112), 124);
                        if (ComposerKt.I()) {
                            ComposerKt.S();
                        }
                    }
                }
            }), composer, 48 | (flags & 14));
            if (ComposerKt.I()) {
                ComposerKt.S();
            }
        }
        ScopeUpdateScope scope = composer.K();
        if (scope != null) {
            scope.a(new Function2() {
                @Override
                public Object invoke(Object value, Object changedValue) {
                    content((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer restartComposer, int restartChanged) {
                    PuzzleSpecSelectorKt.SwitchRow(text, checked, onCheckedChange, restartComposer, RecomposeScopeImplKt.a(changed | 1));
                }
            });
        }
    }

    /**
     * Public entry point used by the restart lambda of FreeSpecSelectorContent.
     */
    public static final void FreePuzzleSpecSelector(PuzzleSpec spec, int minSize, int maxSize, Function1 onDimensionClicked, Function1 onIsDiagonalCheckedChanged, Composer composer, int changed) {
        FreeSpecSelectorContent(spec, minSize, maxSize, onDimensionClicked, onIsDiagonalCheckedChanged, composer, changed);
    }

    /**
     * Public entry point used by the restart lambda of SelectorRowContent.
     */
    public static final void SelectorRow(String text, Function3 content, Composer composer, int changed) {
        SelectorRowContent(text, content, composer, changed);
    }

    /**
     * Public entry point used by the restart lambda of SwitchRowContent.
     */
    public static final void SwitchRow(String text, boolean checked, Function1 onCheckedChange, Composer composer, int changed) {
        SwitchRowContent(text, checked, onCheckedChange, composer, changed);
    }
}
