package com.zenvivel.dtclock.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.zenvivel.clock.R
import com.zenvivel.clock.databinding.DialogGuideOppoBinding

/**
 * One-page guide to the OPPO power settings; the button reports the press to the caller, the
 * close image only dismisses.
 */
open class OppoAutoStartGuideDialog : Dialog {
    var callback: DialogCallBack?
    private lateinit var binding: DialogGuideOppoBinding

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    interface DialogCallBack {
        fun onOk(index: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGuideOppoBinding.inflate(layoutInflater)
        // A transparent window background, so only the layout's own drawing shows.
        window!!.setBackgroundDrawable(ColorDrawable(0))

        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.banner.setImageResource(R.drawable.guide_oppo_power)
        binding.imgClose.setImageResource(R.drawable.guide_close)
        binding.txtContent.setText(R.string.guide_oppo_power)
        binding.btnStart.setText(R.string.guide_go_open)
        binding.btnStart.setOnClickListener {
            // Always step 1, since this guide has a single page.
            callback?.onOk(1)
            dismiss()
        }
        binding.imgClose.setOnClickListener { dismiss() }
    }
}
