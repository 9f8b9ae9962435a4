/*
 * Shows a modal dialog built from a view-binding layout on a transparent window, with a start
 * button that first dismisses the dialog and then calls the optional callback's onOk, and it stays
 * open when the user taps outside it.
 */
package com.zenvivel.dtclock.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.zenvivel.clock.databinding.DialogRemoveLimitBinding

open class RemoveLimitDialog : Dialog {
    /**
     * May be null, in which case clicking the start button only dismisses the dialog.
     */
    var callback: DialogCallBack?
    private lateinit var binding: DialogRemoveLimitBinding

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    interface DialogCallBack {
        fun onOk()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRemoveLimitBinding.inflate(layoutInflater)
        // A colour value of zero is fully transparent, so only the inflated layout's own shapes
        // are drawn.
        window!!.setBackgroundDrawable(ColorDrawable(0))

        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.btnStart.setOnClickListener { v: View? ->
            dismiss()
            callback?.onOk()
        }
    }
}
