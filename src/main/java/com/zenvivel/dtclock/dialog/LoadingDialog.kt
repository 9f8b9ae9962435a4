package com.zenvivel.dtclock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with a message, shown while an ad loads. It cannot be dismissed by touching outside.
 */
class LoadingDialog(context: Context, private val msg: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp in pixels, truncated. For example, density 2.75 gives 44.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(ProgressBar(context))
        val text = TextView(context)
        text.text = msg
        text.setPadding(padding, 0, 0, 0)
        layout.addView(text)
        setContentView(layout)
        // Only touch-outside cancel is turned off. Back still cancels the dialog.
        setCanceledOnTouchOutside(false)
    }
}
