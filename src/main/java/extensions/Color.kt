package extensions

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of a resource, in this view's theme. */
fun View.color(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
