/*
 * Shows a modal dialog built from a view-binding layout on a transparent window; its start button
 * dismisses the dialog and then calls the optional callback's onOk, and it stays open when the
 * user taps outside it.
 */
package com.zenvivel.dtclock.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.zenvivel.clock.databinding.DialogVivoFloatviewGuideBinding

open class VivoFloatViewGuideDialog : Dialog {
    /**
     * When null, the start button only dismisses the dialog.
     */
    var callback: DialogCallBack?
    private lateinit var binding: DialogVivoFloatviewGuideBinding

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    interface DialogCallBack {
        fun onOk()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogVivoFloatviewGuideBinding.inflate(layoutInflater)
        // A colour value of zero is fully transparent, leaving only the layout's own drawing
        // visible.
        window!!.setBackgroundDrawable(ColorDrawable(0))

        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // Dismissal comes first, so the callback runs after the dialog has been asked to close.
        binding.btnStart.setOnClickListener { v: View? ->
            dismiss()
            callback?.onOk()
        }
    }
}
