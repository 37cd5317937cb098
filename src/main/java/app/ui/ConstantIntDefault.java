/*
 * Zero-argument function that returns the int fixed at construction, used as a constant default
 * for IntPreference.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConstantIntDefault extends Lambda implements Function0 {

    final int value;

    ConstantIntDefault(int value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Integer invoke() {
        return value;
    }
}
