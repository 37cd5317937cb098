/*
 * Builds the statistics screen with Jetpack Compose from a PuzzleViewModel's state.
 * StatisticsScreen gets the view model from the current ViewModelStoreOwner and collects its state
 * as Compose State. It then passes the current PuzzleState and a bound reference to the view
 * model's onEvent to StatisticsScaffold. The scaffold wraps a full-size background Surface in
 * AppTheme, and StatisticsContent fills that surface with a spinner while loading or with
 * LoadedContent otherwise. LoadedContent shows the puzzle spec selector, whose choices return to
 * the view model as PuzzleEvent objects through onEvent, followed by two rows of SummaryCell
 * figures once statistics exist. Each restartable function registers an updater that reruns it
 * with the same captured arguments.
 */
package app.statistics;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.puzzle.selector.PuzzleSpecSelectorKt;
import app.theme.Dimensions;
import app.theme.ThemeKt;

import c1.StringResources_androidKt;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;

import g0.ComposableLambdaKt;

import k0.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import m2.LocalViewModelStoreOwner;
import m2.ViewModelKt;

import q.Arrangement;
import q.ColumnKt;
import q.ColumnScopeInstance;
import q.RowKt;
import q.RowScope;
import q.RowScopeInstance;
import q.SpacerKt;

import q1.TextAlign;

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
import z.SnapshotStateKt;
import z.State;
import z.Updater;

import z0.ComposeUiNode;

/**
 * Holds only static composable functions. The public show wrappers at the end let
 * StatisticsContent, which lives in a separate class, and the restart updaters reach the private
 * functions.
 */
public abstract class StatisticsScreenKt {

    /**
     * Root of the screen. It takes no data arguments and reads everything it shows from the view
     * model found in the composition.
     */
    public static final void StatisticsScreen(Composer composer, final int changed) {
        Composer prevComposer = composer;
        // Opens the restart group. It is closed by endRestartGroup below on both the run path and
        // the skip path, so that call must stay outside the if.
        final Composer restartComposer = prevComposer.startRestartGroup(1918336557);
        // Any nonzero changed forces the body to run. The else branch is reached only when changed
        // is 0 and getSkipping() is true.
        if (changed != 0 || !restartComposer.getSkipping()) {
            boolean prevTracing = ComposerKt.isTraceInProgress();
            if (prevTracing) {
                ComposerKt.traceEventStart(1918336557, changed, -1, "com.rallatia.skyscrapers.statistics.StatisticsScreen (StatisticsScreen.kt:43)");
            }
            restartComposer.startReplaceableGroup(1729797275);
            // If no owner is provided through the composition local, the screen throws at once and
            // nothing is drawn.
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, 6);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            // An owner that is also a HasDefaultViewModelProviderFactory supplies its own creation extras. Any other owner gets
            // the default instance.
            CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // The view model library returns the instance already stored under
            // PuzzleViewModel.class in this owner's store, or creates one on first use. Repeated
            // passes therefore share one view model and its state.
            ViewModel createdViewModel = ViewModelKt.viewModel(PuzzleViewModel.class, viewModelStoreOwner, null, null, creationExtras, restartComposer, 36936, 0);
            restartComposer.endReplaceableGroup();
            // The cast holds because the class passed in is PuzzleViewModel.class.
            PuzzleViewModel viewModel = (PuzzleViewModel) createdViewModel;

            // Bound reference to the view model's onEvent, compared by receiver across recompositions.
            final class OnEventReference extends FunctionReferenceImpl implements Function1 {
                OnEventReference(Object receiver) {
                    super(1, receiver, PuzzleViewModel.class, "onEvent",
                            "onEvent(Lcom/rallatia/skyscrapers/statistics/StatisticsEvent;)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    forward((PuzzleEvent) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Casts the receiver stored by the constructor back to PuzzleViewModel and
                 * delivers the event to it. Any other argument type fails in invoke's cast to
                 * PuzzleEvent.
                 */
                public final void forward(PuzzleEvent p0) {
                    ((PuzzleViewModel) this.receiver).onEvent(p0);
                }
            }

            // A new OnEventReference is built on every pass. Kotlin function references compare
            // equal when their receiver and target match, so the changed(onEvent) checks in
            // LoadedContent stay false while the view model is the same, and the remembered
            // listeners are kept. Reading the collected State here makes this scope recompose
            // whenever the view model emits a new value.
            StatisticsScaffold(collectUiState(SnapshotStateKt.collectAsState(viewModel.getState(), null, restartComposer, 8, 1)), new OnEventReference(viewModel), restartComposer, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previous output of this group in place without touching the view
            // model or the state.
            restartComposer.skipToGroupEnd();
        }
        // The restart callback is registered only when endRestartGroup() returns non-null. It
        // reruns this function with the same captured changed, plus bit 0.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart callback. The runtime invokes it to rerun StatisticsScreen when this scope
            // is invalidated, for example after the collected state changes.
            final class StatisticsScreenUpdater extends Lambda implements Function2 {
                StatisticsScreenUpdater() {
                    super(2);
                }

                @Override
                public Object invoke(Object value, Object changedValue) {
                    recompose((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(Composer nextComposer, int ignored) {
                    // The captured changed value is reused with bit 0 set. For example, a first
                    // call with 0 reruns with updateChangedFlags(1). The second argument that the
                    // runtime passes in is ignored.
                    StatisticsScreenKt.StatisticsScreen(nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            endRestartGroup.updateScope(new StatisticsScreenUpdater());
        }
    }

    /**
     * Has no dirty check and no skip branch, so every call rebuilds the theme and surface lambdas
     * with the current state and callback.
     */
    private static final void StatisticsScaffold(final PuzzleState state, final Function1 onEvent, Composer composer, final int changed) {
        Composer prevComposer = composer;
        final Composer restartComposer = prevComposer.startRestartGroup(-1686645395);
        boolean prevTracing = ComposerKt.isTraceInProgress();
        if (prevTracing) {
            ComposerKt.traceEventStart(-1686645395, changed, -1, "com.rallatia.skyscrapers.statistics.StatisticsScreen (StatisticsScreen.kt:50)");
        }
        final class ScaffoldContent extends Lambda implements Function2 {
            ScaffoldContent() {
                super(2);
            }

            @Override
            public Object invoke(Object value, Object changedValue) {
                Content((Composer) value, ((Number) changedValue).intValue());
                return Unit.INSTANCE;
            }

            /**
             * Uses the same skip test as StatisticsContent.Content: it skips only when
             * (contentChanged & 0xb) == 2 and the composer allows skipping.
             */
            public final void Content(Composer contentComposer, int contentChanged) {
                if ((contentChanged & 0xb) == 2 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1982219235, contentChanged, -1,
                                "com.rallatia.skyscrapers.statistics.StatisticsScreen.<anonymous> (StatisticsScreen.kt:51)");
                    }
                    // The surface fills the screen and takes its color from the theme's
                    // background. Its content is a remembered composable lambda under key
                    // 2070761278.
                    SurfaceKt.Surface(SizeKt.fillMaxSize(Modifier.Companion, 0.0F, 1, null), null,
                            MaterialTheme.INSTANCE.getColorScheme(contentComposer, MaterialTheme.b).getBackground(), 0L, 0.0F,
                            0.0F, null, ComposableLambdaKt.composableLambda(contentComposer, 2070761278, true, new StatisticsContent(state, onEvent, changed)),
                            contentComposer, 12582918, 122);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }
        // All content is placed inside AppTheme. The MaterialTheme colour and typography lookups
        // further down read their values inside this theme.
        ThemeKt.AppTheme(false, ComposableLambdaKt.composableLambda(restartComposer, 1982219235, true, new ScaffoldContent()), restartComposer, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the restart group opened at the top of this function. A non-null result means the
        // runtime wants a way to rerun this scope later.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            final class ScaffoldUpdater extends Lambda implements Function2 {
                ScaffoldUpdater() {
                    super(2);
                }

                @Override
                public Object invoke(Object value, Object changedValue) {
                    recompose((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(Composer nextComposer, int ignored) {
                    // Reruns the scaffold with the same state and callback it captured, and with
                    // bit 0 of changed set.
                    StatisticsScreenKt.showStatisticsScaffold(state, onEvent, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            endRestartGroup.updateScope(new ScaffoldUpdater());
        }
    }

    /**
     * Like the scaffold, this has no skip check. Every call lays out the selector and recomputes
     * the statistics section from the given state.
     */
    private static final void LoadedContent(final PuzzleState state, final Function1 onEvent, Composer composer, final int changed) {
        Composer prevComposer = composer;
        final Composer currentComposer = prevComposer.startRestartGroup(1301046372);
        boolean prevTracing = ComposerKt.isTraceInProgress();
        if (prevTracing) {
            ComposerKt.traceEventStart(1301046372, changed, -1, "com.rallatia.skyscrapers.statistics.LoadedContent (StatisticsScreen.kt:72)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The outer column fills the available space and stacks its children from the top, aligned
        // to the start.
        Modifier columnModifier = SizeKt.fillMaxSize(modifierCompanion, 0.0F, 1, null);
        currentComposer.startReplaceableGroup(-483455358);
        Arrangement arrangements = Arrangement.INSTANCE;
        Arrangement.Vertical columnArrangement = arrangements.getTop();
        Alignment.Companion alignments = Alignment.Companion;
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignments.getStart(), currentComposer, 0);
        currentComposer.startReplaceableGroup(-1323940314);
        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
        CompositionLocalMap columnLocals = currentComposer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 columnConstructor = nodeFactory.getConstructor();
        Function3 columnMaterializer = LayoutKt.modifierMaterializerOf(columnModifier);
        // This check runs before any node is emitted. The node steps below expect getApplier() to
        // be an Applier.
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        // Only the getInserting() branch passes columnConstructor, so a node is built only on that
        // path. The other path builds nothing.
        if (currentComposer.getInserting()) {
            currentComposer.createNode(columnConstructor);
        } else {
            currentComposer.useNode();
        }
        Composer columnUpdater = Updater.a(currentComposer);
        Updater.b(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
        Updater.b(columnUpdater, columnLocals, nodeFactory.getSetResolvedCompositionLocals());
        Function2 columnKeyHashSetter = nodeFactory.getSetCompositeKeyHash();
        // The key hash is written only when getInserting() is true or the stored value differs from
        // columnKeyHash. This avoids a write on every pass.
        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
            columnUpdater.updateRememberedValue(columnKeyHash);
            columnUpdater.apply(columnKeyHash, columnKeyHashSetter);
        }
        columnMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b(currentComposer)), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // The top spacer's height comes from the theme's Dimensions. Its value is read again on
        // every pass.
        SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dimensions.verticalSpacing(currentComposer, 0)), currentComposer, 0);
        PuzzleSpec spec = state.getSpec();
        // Remember pattern keyed on onEvent. A new listener is stored when onEvent differs from
        // the last pass or when the slot still holds the empty marker, as it does on the first
        // composition. Otherwise the stored listener is reused, so the selector sees the same
        // object.
        currentComposer.startReplaceableGroup(1157296644);
        boolean dimensionChanged = currentComposer.changed(onEvent);
        Object dimensionCallback = currentComposer.rememberedValue();
        if (dimensionChanged || dimensionCallback == Composer.Companion.getEmpty()) {
            final class DimensionListener extends Lambda implements Function1 {
                DimensionListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    setDimension(((Number) o).intValue());
                    return Unit.INSTANCE;
                }

                public final void setDimension(int it) {
                    // Wraps the chosen dimension in a SetDimension event and sends it through the
                    // onEvent captured when this listener was created.
                    onEvent.invoke(new PuzzleEvent.SetDimension(it));
                }
            }

            dimensionCallback = new DimensionListener();
            currentComposer.updateRememberedValue(dimensionCallback);
        }
        currentComposer.endReplaceableGroup();
        // The cast holds because the slot is filled only with a DimensionListener in this group.
        Function1 onDimension = (Function1) dimensionCallback;
        // Same remember pattern as for the dimension listener. It has its own group, so each
        // listener keeps a separate slot.
        currentComposer.startReplaceableGroup(1157296644);
        boolean diagonalChanged = currentComposer.changed(onEvent);
        Object diagonalCallback = currentComposer.rememberedValue();
        if (diagonalChanged || diagonalCallback == Composer.Companion.getEmpty()) {
            final class DiagonalListener extends Lambda implements Function1 {
                DiagonalListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    // The argument is cast to Boolean and unboxed. A null argument would throw
                    // NullPointerException before any event is sent.
                    setDiagonal((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void setDiagonal(boolean it) {
                    // Sends the boolean as a SetDiagonal event through the captured onEvent.
                    onEvent.invoke(new PuzzleEvent.SetDiagonal(it));
                }
            }

            diagonalCallback = new DiagonalListener();
            currentComposer.updateRememberedValue(diagonalCallback);
        }
        currentComposer.endReplaceableGroup();
        Function1 onDiagonal = (Function1) diagonalCallback;
        // Third listener, remembered in the same way and keyed only on onEvent.
        currentComposer.startReplaceableGroup(1157296644);
        boolean tutorialChanged = currentComposer.changed(onEvent);
        Object tutorialCallback = currentComposer.rememberedValue();
        if (tutorialChanged || tutorialCallback == Composer.Companion.getEmpty()) {
            final class TutorialListener extends Lambda implements Function1 {
                TutorialListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    setTutorial((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void setTutorial(boolean it) {
                    // Sends the received boolean through the captured onEvent as a SetNumParks
                    // event.
                    onEvent.invoke(new PuzzleEvent.SetNumParks(it));
                }
            }

            tutorialCallback = new TutorialListener();
            currentComposer.updateRememberedValue(tutorialCallback);
        }
        currentComposer.endReplaceableGroup();
        // The selector gets the current spec and the three remembered listeners. Its choices reach
        // the view model only through these listeners.
        PuzzleSpecSelectorKt.PuzzleSpecSelector(spec, onDimension, onDiagonal, (Function1) tutorialCallback, currentComposer, 8);
        // A fixed 16 dp gap sits between the selector and the divider.
        SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dp.f(16)), currentComposer, 6);
        DividerKt.HorizontalDivider(null, 0.0F, 0L, currentComposer, 0, 7);
        // The statistics box fills the rest of the column, with horizontal padding from Dimensions
        // on both sides.
        Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(modifierCompanion, 0.0F, 1, null),
                Dimensions.horizontalPadding(currentComposer, 0), 0.0F, 2, null);
        Alignment contentAlignment = alignments.getTopStart();
        currentComposer.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, currentComposer, 6);
        currentComposer.startReplaceableGroup(-1323940314);
        int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
        CompositionLocalMap boxLocals = currentComposer.getCurrentCompositionLocalMap();
        Function0 boxConstructor = nodeFactory.getConstructor();
        Function3 boxMaterializer = LayoutKt.modifierMaterializerOf(boxModifier);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(boxConstructor);
        } else {
            currentComposer.useNode();
        }
        Composer boxUpdater = Updater.a(currentComposer);
        Updater.b(boxUpdater, boxPolicy, nodeFactory.getSetMeasurePolicy());
        Updater.b(boxUpdater, boxLocals, nodeFactory.getSetResolvedCompositionLocals());
        Function2 boxKeyHashSetter = nodeFactory.getSetCompositeKeyHash();
        if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
            boxUpdater.updateRememberedValue(boxKeyHash);
            boxUpdater.apply(boxKeyHash, boxKeyHashSetter);
        }
        boxMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b(currentComposer)), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // Until the state reports statistics, a spinner takes the place of the summary rows, while
        // the selector above stays usable.
        if (!state.getHasStats()) {
            // The two branches have separate group keys, so changing getHasStats replaces one
            // branch group with the other.
            currentComposer.startReplaceableGroup(-1721288601);
            ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0F, 0L, 0, currentComposer, 0, 31);
        } else {
            currentComposer.startReplaceableGroup(-1721288550);
            // The statistics column fills only the height, and its width wraps its rows.
            Modifier statsModifier = SizeKt.fillMaxHeight(modifierCompanion, 0.0F, 1, null);
            Arrangement.HorizontalOrVertical statsArrangement = arrangements.a();
            currentComposer.startReplaceableGroup(-483455358);
            MeasurePolicy statsPolicy = ColumnKt.columnMeasurePolicy(statsArrangement, alignments.getStart(), currentComposer, 6);
            currentComposer.startReplaceableGroup(-1323940314);
            int statsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
            CompositionLocalMap statsLocals = currentComposer.getCurrentCompositionLocalMap();
            Function0 statsConstructor = nodeFactory.getConstructor();
            Function3 statsMaterializer = LayoutKt.modifierMaterializerOf(statsModifier);
            if (!(currentComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(statsConstructor);
            } else {
                currentComposer.useNode();
            }
            Composer statsUpdater = Updater.a(currentComposer);
            Updater.b(statsUpdater, statsPolicy, nodeFactory.getSetMeasurePolicy());
            Updater.b(statsUpdater, statsLocals, nodeFactory.getSetResolvedCompositionLocals());
            Function2 statsKeyHashSetter = nodeFactory.getSetCompositeKeyHash();
            if (statsUpdater.getInserting() || !Intrinsics.areEqual(statsUpdater.rememberedValue(), statsKeyHash)) {
                statsUpdater.updateRememberedValue(statsKeyHash);
                statsUpdater.apply(statsKeyHash, statsKeyHashSetter);
            }
            statsMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b(currentComposer)), currentComposer, 0);
            currentComposer.startReplaceableGroup(2058660585);
            // The first row fills the width, so the two weighted cells in it split that width
            // between them.
            Modifier firstRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 0.0F, 1, null);
            Arrangement.HorizontalOrVertical firstRowArrangement = arrangements.a();
            currentComposer.startReplaceableGroup(693286680);
            MeasurePolicy firstRowPolicy = RowKt.rowMeasurePolicy(firstRowArrangement, alignments.getTop(), currentComposer, 6);
            currentComposer.startReplaceableGroup(-1323940314);
            int firstRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
            CompositionLocalMap firstRowLocals = currentComposer.getCurrentCompositionLocalMap();
            Function0 firstRowConstructor = nodeFactory.getConstructor();
            Function3 firstRowMaterializer = LayoutKt.modifierMaterializerOf(firstRowModifier);
            if (!(currentComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(firstRowConstructor);
            } else {
                currentComposer.useNode();
            }
            Composer firstRowUpdater = Updater.a(currentComposer);
            Updater.b(firstRowUpdater, firstRowPolicy, nodeFactory.getSetMeasurePolicy());
            Updater.b(firstRowUpdater, firstRowLocals, nodeFactory.getSetResolvedCompositionLocals());
            Function2 firstRowKeyHashSetter = nodeFactory.getSetCompositeKeyHash();
            if (firstRowUpdater.getInserting() || !Intrinsics.areEqual(firstRowUpdater.rememberedValue(), firstRowKeyHash)) {
                firstRowUpdater.updateRememberedValue(firstRowKeyHash);
                firstRowUpdater.apply(firstRowKeyHash, firstRowKeyHashSetter);
            }
            firstRowMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b(currentComposer)), currentComposer, 0);
            currentComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The solve count is turned into text with String.valueOf. The average time from the
            // state is passed as it is.
            SummaryCell(rowScope, StringResources_androidKt.stringResource(R.string.puzzles_solved, currentComposer, 0), String.valueOf(state.getSolveCount()), currentComposer, 6);
            SummaryCell(rowScope, StringResources_androidKt.stringResource(R.string.average_solve_time, currentComposer, 0), state.getAverageTime(), currentComposer, 6);
            // These four calls close the first row in reverse order: content group, node, key-hash
            // group, then row group.
            currentComposer.endReplaceableGroup();
            currentComposer.endNode();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
            // The second row is built the same way as the first and shows the fastest and longest
            // solve times.
            Modifier secondRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 0.0F, 1, null);
            Arrangement.HorizontalOrVertical secondRowArrangement = arrangements.a();
            currentComposer.startReplaceableGroup(693286680);
            MeasurePolicy secondRowPolicy = RowKt.rowMeasurePolicy(secondRowArrangement, alignments.getTop(), currentComposer, 6);
            currentComposer.startReplaceableGroup(-1323940314);
            int secondRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
            CompositionLocalMap secondRowLocals = currentComposer.getCurrentCompositionLocalMap();
            Function0 secondRowConstructor = nodeFactory.getConstructor();
            Function3 secondRowMaterializer = LayoutKt.modifierMaterializerOf(secondRowModifier);
            if (!(currentComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(secondRowConstructor);
            } else {
                currentComposer.useNode();
            }
            Composer secondRowUpdater = Updater.a(currentComposer);
            Updater.b(secondRowUpdater, secondRowPolicy, nodeFactory.getSetMeasurePolicy());
            Updater.b(secondRowUpdater, secondRowLocals, nodeFactory.getSetResolvedCompositionLocals());
            Function2 secondRowKeyHashSetter = nodeFactory.getSetCompositeKeyHash();
            if (secondRowUpdater.getInserting() || !Intrinsics.areEqual(secondRowUpdater.rememberedValue(), secondRowKeyHash)) {
                secondRowUpdater.updateRememberedValue(secondRowKeyHash);
                secondRowUpdater.apply(secondRowKeyHash, secondRowKeyHashSetter);
            }
            secondRowMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b(currentComposer)), currentComposer, 0);
            currentComposer.startReplaceableGroup(2058660585);
            SummaryCell(rowScope, StringResources_androidKt.stringResource(R.string.fastest_solve_time, currentComposer, 0), state.getMinTime(), currentComposer, 6);
            SummaryCell(rowScope, StringResources_androidKt.stringResource(R.string.longest_solve_time, currentComposer, 0), state.getMaxTime(), currentComposer, 6);
            // These calls close the second row. The next four close the statistics column, and the
            // shared endReplaceableGroup after the if then closes whichever branch group is open.
            currentComposer.endReplaceableGroup();
            currentComposer.endNode();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
            currentComposer.endNode();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
        }
        // Closes the branch group opened in either branch. The eight calls after it close the box
        // and then the outer column, each in reverse order of opening.
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The restart group is closed last, after every group and node opened inside it.
        ScopeUpdateScope endRestartGroup = currentComposer.endRestartGroup();
        if (endRestartGroup != null) {
            final class LoadedContentUpdater extends Lambda implements Function2 {
                LoadedContentUpdater() {
                    super(2);
                }

                @Override
                public Object invoke(Object value, Object changedValue) {
                    recompose((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(Composer nextComposer, int ignored) {
                    // Reruns LoadedContent with the captured state and callback, with bit 0 of
                    // changed set.
                    StatisticsScreenKt.showLoadedContent(state, onEvent, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            endRestartGroup.updateScope(new LoadedContentUpdater());
        }
    }

    /**
     * The only skippable function here. It checks its three arguments and reuses its previous
     * output when none of them changed.
     */
    private static final void SummaryCell(final RowScope modifier, final String title, final String value, Composer composer, final int changed) {
        // Collect which arguments changed so the group can be skipped when nothing did.
        int dirty = changed;
        Composer prevComposer = composer;
        final Composer currentComposer = prevComposer.startRestartGroup(-185907790);
        // Each argument has a three-bit slot. When the caller left a slot empty, the composer's
        // changed() fills it with 4 or 2 for the modifier, 32 or 16 for the title, and 256 or 128
        // for the value. A higher value means the argument changed.
        if ((changed & 0xe) == 0) {
            dirty = (currentComposer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= currentComposer.changed(title) ? 32 : 16;
        }
        int dirtyAll = (changed & 0x380) == 0 ? dirty | (currentComposer.changed(value) ? 256 : 128) : dirty;
        // The mask 0x2db keeps bit 0 and the high bit of each slot. The result equals 146 only
        // when every slot reads unchanged and bit 0 is clear. For example, 2|16|128 = 146 skips,
        // while a changed title gives 2|32|128 = 162, and 162 & 0x2db = 130, so the body runs.
        if ((dirtyAll & 0x2db) == 146 && currentComposer.getSkipping()) {
            currentComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-185907790, dirtyAll, -1, "com.rallatia.skyscrapers.statistics.SummaryCell (StatisticsScreen.kt:138)");
            }
            // A weight of 1.0 lets each cell take an equal share of its row's width, so the two
            // cells in a row are always the same width.
            Modifier cellModifier = RowScope.weight(modifier, Modifier.Companion, 1.0F, false, 2, null);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            currentComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, currentComposer, 48);
            currentComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
            CompositionLocalMap columnLocals = currentComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeFactory.getConstructor();
            Function3 columnMaterializer = LayoutKt.modifierMaterializerOf(cellModifier);
            if (!(currentComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(columnConstructor);
            } else {
                currentComposer.useNode();
            }
            Composer columnUpdater = Updater.a(currentComposer);
            Updater.b(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
            Updater.b(columnUpdater, columnLocals, nodeFactory.getSetResolvedCompositionLocals());
            Function2 columnKeyHashSetter = nodeFactory.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnKeyHashSetter);
            }
            columnMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b(currentComposer)), currentComposer, 0);
            currentComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            TextAlign.Companion textAligns = TextAlign.Companion;
            TextAlign titleAlign = TextAlign.box(textAligns.getCenter());
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int themeKey = MaterialTheme.b;
            // The title's slot is shifted into the first argument slot of Text. For example, 162
            // >> 3 = 20, and 20 & 0xe = 4, which tells Text the title changed.
            TextKt.Text(title, null, 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null,
                    materialTheme.getTypography(currentComposer, themeKey).getHeadlineSmall(), currentComposer, dirtyAll >> 3 & 0xe, 0, 65022);
            // The value's slot is shifted down by 6. For example, 146 >> 6 = 2, and 2 & 0xe = 2,
            // which tells Text the value is unchanged.
            TextKt.Text(value, null, 0L, 0L, null, null, null, 0L, null, TextAlign.box(textAligns.getCenter()), 0L, 0, false, 0, 0, null,
                    materialTheme.getTypography(currentComposer, themeKey).getTitleMedium(), currentComposer, dirtyAll >> 6 & 0xe, 0, 65022);
            // These four closing calls mirror, in reverse, the startReplaceableGroup(-483455358),
            // startReplaceableGroup(-1323940314), startReusableNode() and
            // startReplaceableGroup(2058660585) sequence that opened the column. endNode() pairs
            // with startReusableNode(). Adding or removing a level means changing both sides.
            currentComposer.endReplaceableGroup();
            currentComposer.endNode();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = currentComposer.endRestartGroup();
        if (endRestartGroup != null) {
            final class SummaryCellUpdater extends Lambda implements Function2 {
                SummaryCellUpdater() {
                    super(2);
                }

                @Override
                public Object invoke(Object value, Object changedValue) {
                    recompose((Composer) value, ((Number) changedValue).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(Composer nextComposer, int ignored) {
                    // Reruns SummaryCell with the captured row scope, title and value, and with
                    // bit 0 of changed set.
                    StatisticsScreenKt.showSummaryCell(modifier, title, value, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }
            }
            endRestartGroup.updateScope(new SummaryCellUpdater());
        }
    }

    /**
     * Returns the holder's current value, cast to PuzzleState. Any other stored type fails
     * with ClassCastException.
     */
    private static final PuzzleState collectUiState(State stateHolder) {
        return (PuzzleState) stateHolder.getValue();
    }

    /**
     * Public entry point so that StatisticsContent, which lives in a separate class, can call the
     * private LoadedContent. The restart updaters use it too.
     */
    public static final void showLoadedContent(PuzzleState state, Function1 onEvent, Composer composer, int changed) {
        LoadedContent(state, onEvent, composer, changed);
    }

    /**
     * Public path to StatisticsScaffold, used by ScaffoldUpdater.
     */
    public static final void showStatisticsScaffold(PuzzleState state, Function1 onEvent, Composer composer, int changed) {
        StatisticsScaffold(state, onEvent, composer, changed);
    }

    /**
     * Public path to SummaryCell, used by SummaryCellUpdater.
     */
    public static final void showSummaryCell(RowScope modifier, String title, String value, Composer composer, int changed) {
        SummaryCell(modifier, title, value, composer, changed);
    }
}
