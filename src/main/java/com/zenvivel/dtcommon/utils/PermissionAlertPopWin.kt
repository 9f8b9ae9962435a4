/*
 * Builds a full-screen, non-focusable popup with a message and one button. The button forwards to
 * the caller's onClickAgree, and tapping the body dismisses the popup. The constructor does all
 * setup, so the window is ready to show once built.
 */
package com.zenvivel.dtcommon.utils

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvivel.dtcommon.R

class PermissionAlertPopWin(
    context: Context?,
    val msg:String,
    btnName:String = decodeString(10, 12, 9136),
    var itemsOnClick: onClickCallback?
) : PopupWindow() {
    private var view: View? = null
    private var agreeBtn: TextView? = null
    private var msgTxt: TextView? = null

    interface onClickCallback {
        fun onClickAgree()
    }

    init {
        view = LayoutInflater.from(context).inflate(R.layout.popwin_permission_alert, null)
        agreeBtn = view?.findViewById(R.id.btn_agree)
        msgTxt = view?.findViewById(R.id.txt_msg)
        val layout = view?.findViewById<RelativeLayout>(R.id.permission_body)
        // Tapping the body only dismisses the popup; the agree callback is not called.
        layout?.setOnClickListener { dismiss() }
        // An empty msg keeps the layout's own text, and the same holds for btnName below.
        if (!TextUtils.isEmpty(msg)){
            msgTxt?.text = msg
        }
        if (!TextUtils.isEmpty(btnName)){
            agreeBtn?.text = btnName
        }

        // itemsOnClick is read at click time, so a later reassignment takes effect and a null
        // value makes the tap do nothing; the popup is not dismissed here.
        agreeBtn?.setOnClickListener { itemsOnClick?.onClickAgree() }

        // 导入布局
        contentView = view
        // 设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体不可获取焦点
        isFocusable = false
        // 设置弹出窗体动画效果
        animationStyle = R.style.popwin_anim
    }
    companion object{
        /**
         * Table for decodeString; the default button label is elements 10 and 11, each XORed with
         * 9136.
         */
        private val encodedStrings = shortArrayOf(
            2153, 2167, 2147, 9786, 9772, 9782,
            9750, 9785, 9781, 9789, 30652, 17087,
            -15380, -15376, -15375, -15381, -15428, -15448)

        // XOR-decodes the slice [start, end) of encodedStrings with the given key
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val decodedString = CharArray(end - start)
            for (index in 0 until end - start) {
                decodedString[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(decodedString)
        }
    }

}
