/*
 * Click action for one size chip: when invoked, it passes the stored value to onSelect as an
 * Integer and returns Unit.
 */
package app.puzzle.selector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SpecSelectAction extends Lambda implements Function0 {
    final Function1 onSelect;
    final int value;

    SpecSelectAction(Function1 onSelect, int value) {
        super(0);
        this.onSelect = onSelect;
        this.value = value;
    }

    public final void select() {
        onSelect.invoke(value);
    }

    @Override
    public Object invoke() {
        select();
        return Unit.INSTANCE;
    }
}
