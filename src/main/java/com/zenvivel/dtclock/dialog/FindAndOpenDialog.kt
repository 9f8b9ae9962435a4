package com.zenvivel.dtclock.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.zenvivel.clock.R
import com.zenvivel.clock.databinding.DialogFindClockBinding

/**
 * Tells the user to find this app in the overlay permission list and switch it on; the button
 * reports the press to the caller, which opens the permission page.
 */
open class FindAndOpenDialog : Dialog {
    var callback: DialogCallBack?
    private lateinit var binding: DialogFindClockBinding

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    interface DialogCallBack {
        fun onOk()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFindClockBinding.inflate(layoutInflater)
        // A transparent window background, so only the layout's own drawing shows.
        window!!.setBackgroundDrawable(ColorDrawable(0))

        setContentView(binding.root)
        binding.img1.setImageResource(R.drawable.guide_find_clock)
        binding.btnStart.setText(R.string.guide_go_open)
        // Dismisses before notifying. The callback may open another screen.
        binding.btnStart.setOnClickListener { v: View? ->
            dismiss()
            callback?.onOk()
        }
    }
}
