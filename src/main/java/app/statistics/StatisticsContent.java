package app.statistics;

import androidx.compose.foundation.layout.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x0.q_2;

import z.f_2;
import z.j2_2;
import z.j3_2;
import z.m_2;

import z0.g_2;

/**
 * Content lambda for the scaffold surface. It keeps the state, the callback and the scaffold's
 * changed flags so the body can be re-run later with the same inputs.
 */
final class StatisticsContent extends Lambda implements Function2 {
    final PuzzleState state;
    final Function1 onEvent;
    final int changed;

    StatisticsContent(PuzzleState statisticsUiState, Function1 onEventCallback, int i) {
        super(2);
        this.state = statisticsUiState;
        this.onEvent = onEventCallback;
        this.changed = i;
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        Content((m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(m_2 composer, int contentChanged) {
        // With bit 0 set, the masked value can never equal 2, so a forced rerun always redraws.
        if ((contentChanged & 0xb) == 2 && composer.z()) {
            composer.d();
        } else {
            if (z.o_2.I()) {
                z.o_2.T(2070761278, contentChanged, -1, "com.rallatia.skyscrapers.statistics.StatisticsScreen.<anonymous>.<anonymous> (StatisticsScreen.kt:55)");
            }
            androidx.compose.ui.e_2 boxModifier = j_2.f(androidx.compose.ui.e_2.a_5, 0.0F, 1, null);
            k0.b_2 contentAlignment = k0.b_2.a.a();
            final PuzzleState state = this.state;
            Function1 onEvent = this.onEvent;
            int changed = this.changed;
            composer.e(733328855);
            q_2 boxPolicy = androidx.compose.foundation.layout.b_2.h(contentAlignment, false, composer, 6);
            composer.e(-1323940314);
            int boxKeyHash = z.j_2.a(composer, 0);
            z.w_2 boxLocals = composer.p();
            g_2.a_2 nodeFactory = g_2.u;
            Function0 boxConstructor = nodeFactory.a();
            Function3 materializer = x0.l_2.b(boxModifier);
            if (!(composer.H() instanceof f_2)) {
                z.j_2.b();
            }
            composer.y();
            if (composer.n()) {
                composer.I(boxConstructor);
            } else {
                composer.r();
            }
            m_2 boxUpdater = j3_2.a(composer);
            j3_2.b(boxUpdater, boxPolicy, nodeFactory.e());
            j3_2.b(boxUpdater, boxLocals, nodeFactory.g());
            Function2 boxKeyHashSetter = nodeFactory.b();
            if (boxUpdater.n() || !Intrinsics.areEqual(boxUpdater.f(), boxKeyHash)) {
                boxUpdater.w(boxKeyHash);
                boxUpdater.s(boxKeyHash, boxKeyHashSetter);
            }
            materializer.invoke(j2_2.a(j2_2.b(composer)), composer, 0);
            composer.e(2058660585);
            androidx.compose.foundation.layout.c_2 boxScope = androidx.compose.foundation.layout.c_2.a;
            // While the state is empty, only the q_2 element is shown and LoadedContent is not
            // called.
            if (state.isLoading()) {
                // The two branches have distinct keys, -675914407 and -675914352, so switching
                // between them does not reuse the other branch's content.
                composer.e(-675914407);
                androidx.compose.material3.q_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
            } else {
                composer.e(-675914352);
                // 112 keeps only bits 4–6 of the outer flags, which is onEvent's slot. 8 is then
                // set in the first slot. Bit 0 is not carried over.
                StatisticsScreenKt.showLoadedContent(state, onEvent, composer, (changed & 112) | 8);
            }
            // The first D() closes the branch group. The next four close the box openers in
            // reverse, as D, E, D, D.
            composer.D();
            composer.D();
            composer.E();
            composer.D();
            composer.D();
            if (z.o_2.I()) {
                z.o_2.S();
            }
        }
    }
}
