package app.statistics;

import androidx.compose.foundation.layout.j_2;
import androidx.compose.material3.b0_2;
import androidx.compose.material3.x_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.puzzle.selector.PuzzleSpecSelectorKt;
import app.theme.Dimensions;
import app.theme.ThemeKt;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.puzzle.PuzzleSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import q.r_2;
import q.s_2;
import q.t_2;
import q.u_2;

import r1.h_2;

import x0.q_2;

import z.a2_2;
import z.e3_2;
import z.f_2;
import z.h2_2;
import z.j2_2;
import z.j3_2;
import z.m_2;
import z.o_2;
import z.w2_2;
import z.w_2;

import z0.g_2;

public abstract class StatisticsScreenKt {

    public static final void StatisticsScreen(m_2 composer, final int changed) {
        m_2 prevComposer = composer;
        final m_2 restartComposer = prevComposer.v(1918336557);
        // Any nonzero changed forces the body to run. The else branch is reached only when changed
        // is 0 and z() is true.
        if (changed != 0 || !restartComposer.z()) {
            boolean prevTracing = o_2.I();
            if (prevTracing) {
                o_2.T(1918336557, changed, -1, "com.rallatia.skyscrapers.statistics.StatisticsScreen (StatisticsScreen.kt:43)");
            }
            restartComposer.e(1729797275);
            ViewModelStoreOwner viewModelStoreOwner = m2.a_2.a_5.a(restartComposer, 6);
            // Without an owner there is nowhere to keep the view model, so composition fails fast
            // with IllegalStateException.
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            // An owner that is also a HasDefaultViewModelProviderFactory supplies its own creation extras. Any other owner gets
            // the default instance.
            CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel createdViewModel = m2.b_2.b(PuzzleViewModel.class, viewModelStoreOwner, null, null, creationExtras, restartComposer, 36936, 0);
            restartComposer.D();
            PuzzleViewModel viewModel = (PuzzleViewModel) createdViewModel;

            // Bound reference to the view model's onEvent, compared by receiver across recompositions.
            final class OnEventReference extends FunctionReferenceImpl implements Function1 {
                OnEventReference(Object receiver) {
                    super(1, receiver, PuzzleViewModel.class, "onEvent",
                            "onEvent(Lcom/rallatia/skyscrapers/statistics/StatisticsEvent;)V", 0);
                }

                @Override // Function1
                public Object invoke(Object o) {
                    forward((PuzzleEvent) o);
                    return Unit.INSTANCE;
                }

                public final void forward(PuzzleEvent p0) {
                    ((PuzzleViewModel) this.receiver).onEvent(p0);
                }
            }

            // The state holder is read during composition, so a new state value reaches
            // StatisticsScaffold on the next pass.
            StatisticsScaffold(collectUiState(w2_2.b(viewModel.getState(), null, restartComposer, 8, 1)), new OnEventReference(viewModel), restartComposer, 8);
            if (o_2.I()) {
                o_2.S();
            }
        } else {
            restartComposer.d();
        }
        // The restart callback is registered only when K() returns non-null. It reruns this
        // function with the same captured changed, plus bit 0.
        h2_2 endRestartGroup = restartComposer.K();
        if (endRestartGroup != null) {
            final class StatisticsScreenUpdater extends Lambda implements Function2 {
                StatisticsScreenUpdater() {
                    super(2);
                }

                @Override // Function2
                public Object invoke(Object o, Object o1) {
                    recompose((m_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(m_2 nextComposer, int ignored) {
                    // OR-ing in 1 makes changed nonzero, so the rerun never takes the skip branch.
                    StatisticsScreenKt.StatisticsScreen(nextComposer, a2_2.a(changed | 1));
                }
            }
            endRestartGroup.a(new StatisticsScreenUpdater());
        }
    }

    private static final void StatisticsScaffold(final PuzzleState state, final Function1 onEvent, m_2 composer, final int changed) {
        m_2 prevComposer = composer;
        final m_2 restartComposer = prevComposer.v(-1686645395);
        boolean prevTracing = o_2.I();
        if (prevTracing) {
            o_2.T(-1686645395, changed, -1, "com.rallatia.skyscrapers.statistics.StatisticsScreen (StatisticsScreen.kt:50)");
        }
        final class ScaffoldContent extends Lambda implements Function2 {
            ScaffoldContent() {
                super(2);
            }

            @Override // Function2
            public Object invoke(Object o, Object o1) {
                Content((m_2) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }

            public final void Content(m_2 contentComposer, int contentChanged) {
                // Bit 0 is inside the 0xb mask, so a forced rerun (bit 0 set) never compares equal
                // to 2 and always recomposes.
                if ((contentChanged & 0xb) == 2 && contentComposer.z()) {
                    contentComposer.d();
                } else {
                    if (o_2.I()) {
                        o_2.T(1982219235, contentChanged, -1,
                                "com.rallatia.skyscrapers.statistics.StatisticsScreen.<anonymous> (StatisticsScreen.kt:51)");
                    }
                    x_2.a(j_2.f(androidx.compose.ui.e_2.a_5, 0.0F, 1, null), null,
                            androidx.compose.material3.m_2.a.a(contentComposer, androidx.compose.material3.m_2.b).c(), 0L, 0.0F,
                            0.0F, null, g0.c_2.b(contentComposer, 2070761278, true, new StatisticsContent(state, onEvent, changed)),
                            contentComposer, 12582918, 122);
                    if (o_2.I()) {
                        o_2.S();
                    }
                }
            }
        }
        // The scaffold has no skip check of its own, so each call runs the theme and content
        // again.
        ThemeKt.AppTheme(false, g0.c_2.b(restartComposer, 1982219235, true, new ScaffoldContent()), restartComposer, 48, 1);
        if (o_2.I()) {
            o_2.S();
        }
        h2_2 endRestartGroup = restartComposer.K();
        if (endRestartGroup != null) {
            final class ScaffoldUpdater extends Lambda implements Function2 {
                ScaffoldUpdater() {
                    super(2);
                }

                @Override // Function2
                public Object invoke(Object o, Object o1) {
                    recompose((m_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(m_2 nextComposer, int ignored) {
                    // The updater calls the public wrapper with the captured state and onEvent, so
                    // a restart redraws the same data until the caller passes new values.
                    StatisticsScreenKt.showStatisticsScaffold(state, onEvent, nextComposer, a2_2.a(changed | 1));
                }
            }
            endRestartGroup.a(new ScaffoldUpdater());
        }
    }

    private static final void LoadedContent(final PuzzleState state, final Function1 onEvent, m_2 composer, final int changed) {
        m_2 prevComposer = composer;
        final m_2 currentComposer = prevComposer.v(1301046372);
        boolean prevTracing = o_2.I();
        if (prevTracing) {
            o_2.T(1301046372, changed, -1, "com.rallatia.skyscrapers.statistics.LoadedContent (StatisticsScreen.kt:72)");
        }
        androidx.compose.ui.e_2.a_2 modifierCompanion = androidx.compose.ui.e_2.a_5;
        androidx.compose.ui.e_2 columnModifier = j_2.f(modifierCompanion, 0.0F, 1, null);
        currentComposer.e(-483455358);
        q.a_2 arrangements = q.a_2.a;
        q.a_2.l_2 columnArrangement = arrangements.c();
        k0.b_2.a_2 alignments = k0.b_2.a;
        q_2 columnPolicy = q.e_2.a(columnArrangement, alignments.e(), currentComposer, 0);
        currentComposer.e(-1323940314);
        int columnKeyHash = z.j_2.a(currentComposer, 0);
        w_2 columnLocals = currentComposer.p();
        g_2.a_2 nodeFactory = g_2.u;
        Function0 columnConstructor = nodeFactory.a();
        Function3 columnMaterializer = x0.l_2.b(columnModifier);
        // This check runs before any node is emitted. The node steps below expect H() to be an
        // f_2.
        if (!(currentComposer.H() instanceof f_2)) {
            z.j_2.b();
        }
        currentComposer.y();
        // Only the n() branch passes columnConstructor, so a node is built only on that path. The
        // other path builds nothing.
        if (currentComposer.n()) {
            currentComposer.I(columnConstructor);
        } else {
            currentComposer.r();
        }
        m_2 columnUpdater = j3_2.a(currentComposer);
        j3_2.b(columnUpdater, columnPolicy, nodeFactory.e());
        j3_2.b(columnUpdater, columnLocals, nodeFactory.g());
        Function2 columnKeyHashSetter = nodeFactory.b();
        // The key hash is written only when n() is true or the stored value differs from
        // columnKeyHash. This avoids a write on every pass.
        if (columnUpdater.n() || !Intrinsics.areEqual(columnUpdater.f(), columnKeyHash)) {
            columnUpdater.w(columnKeyHash);
            columnUpdater.s(columnKeyHash, columnKeyHashSetter);
        }
        columnMaterializer.invoke(j2_2.a(j2_2.b(currentComposer)), currentComposer, 0);
        currentComposer.e(2058660585);
        q.f_2 columnScope = q.f_2.a;
        q.w_2.a(j_2.i(modifierCompanion, Dimensions.verticalSpacing(currentComposer, 0)), currentComposer, 0);
        PuzzleSpec spec = state.getSpec();
        currentComposer.e(1157296644);
        boolean dimensionChanged = currentComposer.J(onEvent);
        Object dimensionCallback = currentComposer.f();
        // A new listener is made only when the check on onEvent is true or the slot still holds
        // the empty marker. Otherwise the stored instance is reused, so the selector gets the same
        // object on each pass.
        if (dimensionChanged || dimensionCallback == m_2.a.a()) {
            final class DimensionListener extends Lambda implements Function1 {
                DimensionListener() {
                    super(1);
                }

                @Override // Function1
                public Object invoke(Object o) {
                    setDimension(((Number) o).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * The Number argument is narrowed with intValue(), so a fractional value is
                 * truncated.
                 */
                public final void setDimension(int it) {
                    onEvent.invoke(new PuzzleEvent.SetDimension(it));
                }
            }

            dimensionCallback = new DimensionListener();
            currentComposer.w(dimensionCallback);
        }
        currentComposer.D();
        Function1 onDimension = (Function1) dimensionCallback;
        currentComposer.e(1157296644);
        boolean diagonalChanged = currentComposer.J(onEvent);
        Object diagonalCallback = currentComposer.f();
        if (diagonalChanged || diagonalCallback == m_2.a.a()) {
            final class DiagonalListener extends Lambda implements Function1 {
                DiagonalListener() {
                    super(1);
                }

                @Override // Function1
                public Object invoke(Object o) {
                    setDiagonal((Boolean) o);
                    return Unit.INSTANCE;
                }

                /**
                 * The Boolean argument is unboxed here, so a null passed to T throws
                 * NullPointerException.
                 */
                public final void setDiagonal(boolean it) {
                    onEvent.invoke(new PuzzleEvent.SetDiagonal(it));
                }
            }

            diagonalCallback = new DiagonalListener();
            currentComposer.w(diagonalCallback);
        }
        currentComposer.D();
        Function1 onDiagonal = (Function1) diagonalCallback;
        currentComposer.e(1157296644);
        boolean tutorialChanged = currentComposer.J(onEvent);
        Object tutorialCallback = currentComposer.f();
        if (tutorialChanged || tutorialCallback == m_2.a.a()) {
            final class TutorialListener extends Lambda implements Function1 {
                TutorialListener() {
                    super(1);
                }

                @Override // Function1
                public Object invoke(Object o) {
                    setTutorial((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void setTutorial(boolean it) {
                    onEvent.invoke(new PuzzleEvent.SetNumParks(it));
                }
            }

            tutorialCallback = new TutorialListener();
            currentComposer.w(tutorialCallback);
        }
        currentComposer.D();
        PuzzleSpecSelectorKt.PuzzleSpecSelector(spec, onDimension, onDiagonal, (Function1) tutorialCallback, currentComposer, 8);
        q.w_2.a(j_2.i(modifierCompanion, h_2.f(16)), currentComposer, 6);
        androidx.compose.material3.g_2.a(null, 0.0F, 0L, currentComposer, 0, 7);
        androidx.compose.ui.e_2 boxModifier = androidx.compose.foundation.layout.g_2.e(j_2.f(modifierCompanion, 0.0F, 1, null),
                Dimensions.horizontalPadding(currentComposer, 0), 0.0F, 2, null);
        k0.b_2 contentAlignment = alignments.a();
        currentComposer.e(733328855);
        q_2 boxPolicy = androidx.compose.foundation.layout.b_2.h(contentAlignment, false, currentComposer, 6);
        currentComposer.e(-1323940314);
        int boxKeyHash = z.j_2.a(currentComposer, 0);
        w_2 boxLocals = currentComposer.p();
        Function0 boxConstructor = nodeFactory.a();
        Function3 boxMaterializer = x0.l_2.b(boxModifier);
        if (!(currentComposer.H() instanceof f_2)) {
            z.j_2.b();
        }
        currentComposer.y();
        if (currentComposer.n()) {
            currentComposer.I(boxConstructor);
        } else {
            currentComposer.r();
        }
        m_2 boxUpdater = j3_2.a(currentComposer);
        j3_2.b(boxUpdater, boxPolicy, nodeFactory.e());
        j3_2.b(boxUpdater, boxLocals, nodeFactory.g());
        Function2 boxKeyHashSetter = nodeFactory.b();
        if (boxUpdater.n() || !Intrinsics.areEqual(boxUpdater.f(), boxKeyHash)) {
            boxUpdater.w(boxKeyHash);
            boxUpdater.s(boxKeyHash, boxKeyHashSetter);
        }
        boxMaterializer.invoke(j2_2.a(j2_2.b(currentComposer)), currentComposer, 0);
        currentComposer.e(2058660585);
        androidx.compose.foundation.layout.c_2 boxScope = androidx.compose.foundation.layout.c_2.a;
        // The two branches use different group keys, -1721288601 and -1721288550, so switching
        // between them does not mix up their content.
        if (!state.getHasStats()) {
            currentComposer.e(-1721288601);
            androidx.compose.material3.q_2.a(null, 0L, 0.0F, 0L, 0, currentComposer, 0, 31);
        } else {
            currentComposer.e(-1721288550);
            androidx.compose.ui.e_2 statsModifier = j_2.d(modifierCompanion, 0.0F, 1, null);
            q.a_2.e_2 statsArrangement = arrangements.a();
            currentComposer.e(-483455358);
            q_2 statsPolicy = q.e_2.a(statsArrangement, alignments.e(), currentComposer, 6);
            currentComposer.e(-1323940314);
            int statsKeyHash = z.j_2.a(currentComposer, 0);
            w_2 statsLocals = currentComposer.p();
            Function0 statsConstructor = nodeFactory.a();
            Function3 statsMaterializer = x0.l_2.b(statsModifier);
            if (!(currentComposer.H() instanceof f_2)) {
                z.j_2.b();
            }
            currentComposer.y();
            if (currentComposer.n()) {
                currentComposer.I(statsConstructor);
            } else {
                currentComposer.r();
            }
            m_2 statsUpdater = j3_2.a(currentComposer);
            j3_2.b(statsUpdater, statsPolicy, nodeFactory.e());
            j3_2.b(statsUpdater, statsLocals, nodeFactory.g());
            Function2 statsKeyHashSetter = nodeFactory.b();
            if (statsUpdater.n() || !Intrinsics.areEqual(statsUpdater.f(), statsKeyHash)) {
                statsUpdater.w(statsKeyHash);
                statsUpdater.s(statsKeyHash, statsKeyHashSetter);
            }
            statsMaterializer.invoke(j2_2.a(j2_2.b(currentComposer)), currentComposer, 0);
            currentComposer.e(2058660585);
            androidx.compose.ui.e_2 firstRowModifier = j_2.h(modifierCompanion, 0.0F, 1, null);
            q.a_2.e_2 firstRowArrangement = arrangements.a();
            currentComposer.e(693286680);
            q_2 firstRowPolicy = r_2.a(firstRowArrangement, alignments.f(), currentComposer, 6);
            currentComposer.e(-1323940314);
            int firstRowKeyHash = z.j_2.a(currentComposer, 0);
            w_2 firstRowLocals = currentComposer.p();
            Function0 firstRowConstructor = nodeFactory.a();
            Function3 firstRowMaterializer = x0.l_2.b(firstRowModifier);
            if (!(currentComposer.H() instanceof f_2)) {
                z.j_2.b();
            }
            currentComposer.y();
            if (currentComposer.n()) {
                currentComposer.I(firstRowConstructor);
            } else {
                currentComposer.r();
            }
            m_2 firstRowUpdater = j3_2.a(currentComposer);
            j3_2.b(firstRowUpdater, firstRowPolicy, nodeFactory.e());
            j3_2.b(firstRowUpdater, firstRowLocals, nodeFactory.g());
            Function2 firstRowKeyHashSetter = nodeFactory.b();
            if (firstRowUpdater.n() || !Intrinsics.areEqual(firstRowUpdater.f(), firstRowKeyHash)) {
                firstRowUpdater.w(firstRowKeyHash);
                firstRowUpdater.s(firstRowKeyHash, firstRowKeyHashSetter);
            }
            firstRowMaterializer.invoke(j2_2.a(j2_2.b(currentComposer)), currentComposer, 0);
            currentComposer.e(2058660585);
            u_2 rowScope = u_2.a;
            // The solved count is the only number turned into text here. The other three cells
            // take their strings ready-made from the state.
            SummaryCell(rowScope, c1.d_2.a(R.string.puzzles_solved, currentComposer, 0), String.valueOf(state.getSolveCount()), currentComposer, 6);
            SummaryCell(rowScope, c1.d_2.a(R.string.average_solve_time, currentComposer, 0), state.getAverageTime(), currentComposer, 6);
            // Closes this row's four openers in reverse. The same four are needed after the second
            // row, and then again for the stats column.
            currentComposer.D();
            currentComposer.E();
            currentComposer.D();
            currentComposer.D();
            androidx.compose.ui.e_2 secondRowModifier = j_2.h(modifierCompanion, 0.0F, 1, null);
            q.a_2.e_2 secondRowArrangement = arrangements.a();
            currentComposer.e(693286680);
            q_2 secondRowPolicy = r_2.a(secondRowArrangement, alignments.f(), currentComposer, 6);
            currentComposer.e(-1323940314);
            int secondRowKeyHash = z.j_2.a(currentComposer, 0);
            w_2 secondRowLocals = currentComposer.p();
            Function0 secondRowConstructor = nodeFactory.a();
            Function3 secondRowMaterializer = x0.l_2.b(secondRowModifier);
            if (!(currentComposer.H() instanceof f_2)) {
                z.j_2.b();
            }
            currentComposer.y();
            if (currentComposer.n()) {
                currentComposer.I(secondRowConstructor);
            } else {
                currentComposer.r();
            }
            m_2 secondRowUpdater = j3_2.a(currentComposer);
            j3_2.b(secondRowUpdater, secondRowPolicy, nodeFactory.e());
            j3_2.b(secondRowUpdater, secondRowLocals, nodeFactory.g());
            Function2 secondRowKeyHashSetter = nodeFactory.b();
            if (secondRowUpdater.n() || !Intrinsics.areEqual(secondRowUpdater.f(), secondRowKeyHash)) {
                secondRowUpdater.w(secondRowKeyHash);
                secondRowUpdater.s(secondRowKeyHash, secondRowKeyHashSetter);
            }
            secondRowMaterializer.invoke(j2_2.a(j2_2.b(currentComposer)), currentComposer, 0);
            currentComposer.e(2058660585);
            SummaryCell(rowScope, c1.d_2.a(R.string.fastest_solve_time, currentComposer, 0), state.getMinTime(), currentComposer, 6);
            SummaryCell(rowScope, c1.d_2.a(R.string.longest_solve_time, currentComposer, 0), state.getMaxTime(), currentComposer, 6);
            currentComposer.D();
            currentComposer.E();
            currentComposer.D();
            currentComposer.D();
            currentComposer.D();
            currentComposer.E();
            currentComposer.D();
            currentComposer.D();
        }
        // Closes the branch group. The next eight calls close the box and then the outer column,
        // each as D, E, D, D in the reverse order of their openers. An unbalanced count here
        // corrupts everything composed after it.
        currentComposer.D();
        currentComposer.D();
        currentComposer.E();
        currentComposer.D();
        currentComposer.D();
        currentComposer.D();
        currentComposer.E();
        currentComposer.D();
        currentComposer.D();
        // The trace end is guarded by the same check as the start, so the start and end calls
        // always come in pairs.
        if (o_2.I()) {
            o_2.S();
        }
        h2_2 endRestartGroup = currentComposer.K();
        if (endRestartGroup != null) {
            final class LoadedContentUpdater extends Lambda implements Function2 {
                LoadedContentUpdater() {
                    super(2);
                }

                @Override // Function2
                public Object invoke(Object o, Object o1) {
                    recompose((m_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(m_2 nextComposer, int ignored) {
                    StatisticsScreenKt.showLoadedContent(state, onEvent, nextComposer, a2_2.a(changed | 1));
                }
            }
            endRestartGroup.a(new LoadedContentUpdater());
        }
    }

    private static final void SummaryCell(final t_2 modifier, final String title, final String value, m_2 composer, final int changed) {
        // Collect which arguments changed so the group can be skipped when nothing did.
        int dirty = changed;
        m_2 prevComposer = composer;
        final m_2 currentComposer = prevComposer.v(-185907790);
        // Each argument has a three-bit slot: the modifier at 2/4, the title at 16/32 and the
        // value at 128/256. A slot is only worked out here when the caller left it zero.
        if ((changed & 0xe) == 0) {
            dirty = (currentComposer.J(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= currentComposer.J(title) ? 32 : 16;
        }
        int dirtyAll = (changed & 0x380) == 0 ? dirty | (currentComposer.J(value) ? 256 : 128) : dirty;
        // Skipping needs every argument slot at its low value with bit 0 clear: 2 | 16 | 128 = 146
        // under the 0x2db mask. Any 4, 32 or 256, or bit 0, makes the body run.
        if ((dirtyAll & 0x2db) == 146 && currentComposer.z()) {
            currentComposer.d();
        } else {
            if (o_2.I()) {
                o_2.T(-185907790, dirtyAll, -1, "com.rallatia.skyscrapers.statistics.SummaryCell (StatisticsScreen.kt:138)");
            }
            // All four cells pass the same 1.0F factor with false, so both cells in a row are
            // sized alike.
            androidx.compose.ui.e_2 cellModifier = s_2.a(modifier, androidx.compose.ui.e_2.a_5, 1.0F, false, 2, null);
            k0.b_2.b_3 horizontalAlignment = k0.b_2.a.b();
            currentComposer.e(-483455358);
            q_2 columnPolicy = q.e_2.a(q.a_2.a.c(), horizontalAlignment, currentComposer, 48);
            currentComposer.e(-1323940314);
            int columnKeyHash = z.j_2.a(currentComposer, 0);
            w_2 columnLocals = currentComposer.p();
            g_2.a_2 nodeFactory = g_2.u;
            Function0 columnConstructor = nodeFactory.a();
            Function3 columnMaterializer = x0.l_2.b(cellModifier);
            if (!(currentComposer.H() instanceof f_2)) {
                z.j_2.b();
            }
            currentComposer.y();
            if (currentComposer.n()) {
                currentComposer.I(columnConstructor);
            } else {
                currentComposer.r();
            }
            m_2 columnUpdater = j3_2.a(currentComposer);
            j3_2.b(columnUpdater, columnPolicy, nodeFactory.e());
            j3_2.b(columnUpdater, columnLocals, nodeFactory.g());
            Function2 columnKeyHashSetter = nodeFactory.b();
            if (columnUpdater.n() || !Intrinsics.areEqual(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.w(columnKeyHash);
                columnUpdater.s(columnKeyHash, columnKeyHashSetter);
            }
            columnMaterializer.invoke(j2_2.a(j2_2.b(currentComposer)), currentComposer, 0);
            currentComposer.e(2058660585);
            q.f_2 columnScope = q.f_2.a;
            q1.i_2.a_2 textAligns = q1.i_2.b;
            q1.i_2 titleAlign = q1.i_2.g(textAligns.a());
            androidx.compose.material3.m_2 materialTheme = androidx.compose.material3.m_2.a;
            int themeKey = androidx.compose.material3.m_2.b;
            b0_2.b(title, null, 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null,
                    materialTheme.c(currentComposer, themeKey).o(), currentComposer, dirtyAll >> 3 & 0xe, 0, 65022);
            b0_2.b(value, null, 0L, 0L, null, null, null, 0L, null, q1.i_2.g(textAligns.a()), 0L, 0, false, 0, 0, null,
                    materialTheme.c(currentComposer, themeKey).f(), currentComposer, dirtyAll >> 6 & 0xe, 0, 65022);
            // These four closing calls mirror, in reverse, the e(-483455358), e(-1323940314), y()
            // and e(2058660585) sequence that opened the column. E() pairs with y(). Adding or
            // removing a level means changing both sides.
            currentComposer.D();
            currentComposer.E();
            currentComposer.D();
            currentComposer.D();
            if (o_2.I()) {
                o_2.S();
            }
        }
        h2_2 endRestartGroup = currentComposer.K();
        if (endRestartGroup != null) {
            final class SummaryCellUpdater extends Lambda implements Function2 {
                SummaryCellUpdater() {
                    super(2);
                }

                @Override // Function2
                public Object invoke(Object o, Object o1) {
                    recompose((m_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void recompose(m_2 nextComposer, int ignored) {
                    // OR-ing in 1 sets bit 0, which the 0x2db mask includes, so the rerun cannot
                    // take the skip branch.
                    StatisticsScreenKt.showSummaryCell(modifier, title, value, nextComposer, a2_2.a(changed | 1));
                }
            }
            endRestartGroup.a(new SummaryCellUpdater());
        }
    }

    /**
     * Returns the holder's current value, cast to PuzzleState. Any other stored type fails
     * with ClassCastException.
     */
    private static final PuzzleState collectUiState(e3_2 stateHolder) {
        return (PuzzleState) stateHolder.getValue_2();
    }

    /**
     * Public entry points for the private composables, used by the updater classes and by
     * StatisticsContent, which lives in another file.
     */
    public static final void showLoadedContent(PuzzleState state, Function1 onEvent, m_2 composer, int changed) {
        LoadedContent(state, onEvent, composer, changed);
    }

    public static final void showStatisticsScaffold(PuzzleState state, Function1 onEvent, m_2 composer, int changed) {
        StatisticsScaffold(state, onEvent, composer, changed);
    }

    public static final void showSummaryCell(t_2 modifier, String title, String value, m_2 composer, int changed) {
        SummaryCell(modifier, title, value, composer, changed);
    }
}
