/*
 * Supplies the PICKER_MODE default by reading an integer resource from the application instance on
 * each call, so the value follows the current resource configuration.
 */
package app.ui;

import com.rallatia.skyscrapers.R;
import com.rallatia.skyscrapers.SkyscrapersApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PickerModeDefault extends Lambda implements Function0 {
    public static final PickerModeDefault INSTANCE = new PickerModeDefault();

    PickerModeDefault() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return SkyscrapersApplication.getInstance()
                .getResources()
                .getInteger(R.integer.default_picker_mode);
    }
}
