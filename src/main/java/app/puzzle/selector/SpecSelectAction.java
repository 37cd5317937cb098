package app.puzzle.selector;

import l6.Function0;
import l6.Function1;

import m6.Lambda;

import z5.Unit;

/**
 * Click callback bound to one value. Each call passes that same value to onSelect.
 */
final class SpecSelectAction extends Lambda implements Function0 {
    final Function1 onSelect;
    final int value;

    SpecSelectAction(Function1 onSelect, int value) {
        super(0);
        this.onSelect = onSelect;
        this.value = value;
    }

    public final void select() {
        onSelect.T(value);
    }

    @Override
    public Object r() {
        select();
        return Unit.a;
    }
}
