/*
 * Shows a modal guide dialog with a three-image carousel, a page indicator, a caption that follows
 * the selected page, a start button and a close icon. onCreate looks up the views and calls
 * initBannerView, whose page-change listener keeps mCurIndex and the caption in step with the
 * carousel. The start button reads mCurIndex, so the callback gets the page number the user was
 * last on, while the close icon dismisses without calling back. The indicator colours and the
 * captions are built at run time by XOR-decoding short arrays with per-call keys.
 */
package com.zenvivel.dtclock.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.zenvivel.clock.R
import com.zenvivel.dtclock.utils.UIUtil
import com.to.aboomy.banner.Banner
import com.to.aboomy.banner.HolderCreator
import com.to.aboomy.banner.IndicatorView
import com.to.aboomy.banner.ScaleInTransformer

open class VivoBackgroundRunGuideDialog : Dialog {

    var callback: DialogCallBack?
    var btnStart: Button? = null
    /**
     * These view fields stay null until onCreate has set the content view and looked them up.
     */
    var imgClose: ImageView? = null
    var txtContent: TextView? = null
    private var mBanner: Banner? = null
    /**
     * Starts at 1, the first page; it holds the selected page position plus one.
     */
    var mCurIndex = 1

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    interface DialogCallBack {
        fun onOk(index: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setBackgroundDrawable(ColorDrawable(0))
        setContentView(R.layout.dialog_guide)
        setCanceledOnTouchOutside(false)
        // The lookups must follow setContentView; before it, findViewById finds nothing.
        btnStart = findViewById(R.id.btn_start)
        imgClose = findViewById(R.id.img_close)
        txtContent = findViewById(R.id.txt_content)
        initBannerView()
        // Unlike the close icon, this path reports mCurIndex to the callback before dismissing.
        btnStart?.setOnClickListener {
            callback?.onOk(mCurIndex)
            dismiss()
        }
        imgClose?.setOnClickListener { dismiss() }
    }

    private fun initBannerView() {
        mBanner = findViewById(R.id.banner)
        // Drawable resource ids in page order; their positions 0 to 2 are the cases that
        // onPageSelected handles.
        val data = ArrayList<Any>()
        data.add(R.drawable.vivo_backrun_1)
        data.add(R.drawable.vivo_backrun_2)
        data.add(R.drawable.vivo_backrun_3)
        val view = findViewById<IndicatorView>(R.id.indicator)
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
        // string it accepts.
        view.setIndicatorColor(Color.parseColor(decodeString(7, 14, -3019)))
        view.setIndicatorSelectorColor(Color.parseColor(decodeString(14, 21, -2594)))
        // With autoplay off, pages change only when the user swipes, so every selection comes from
        // the user.
        mBanner?.setAutoPlay(false)
        mBanner?.setIndicator(view)
            ?.setHolderCreator(ImageHolderCreator())
            ?.setPageMargin(UIUtil.dip2px(context, 5.0), UIUtil.dip2px(context, 5.0), UIUtil.dip2px(context, 5.0))
            ?.setPageTransformer(true, ScaleInTransformer())
            ?.setPages(data)
        val listener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
            // A separate table from the companion's; inside this object the local decodeString
            // shadows the companion one and reads only this array.
            private val encodedChars = shortArrayOf(
                23956, 23945, 11550, 3164, 3302, -10721, 2473, 3671, -14465, -8784, 10386,
                25033, 25045, 901, 13259, 1787, 7797, -3070, -2716, 21329, 21326, 9177, 667, 1902, 144, -11401,
                9813, 10433, 10086
            )

            // Takes the elements from start up to but not including end, XORs each with key and
            // keeps the low 16 bits as a character; for (19, 29, k) that gives 29 - 19 = 10
            // characters from indices 19 to 28, and an end below start or past the array throws.
            private fun decodeString(start: Int, end: Int, key: Int): String {
                val length = end - start
                return CharArray(length).also { chars ->
                    for (i in 0 until length) {
                        chars[i] = (encodedChars[start + i].toInt() xor key).toChar()
                    }
                }.concatToString()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Converts the zero-based position to the one-based page number, so position 2
                // stores 3.
                mCurIndex = position + 1
                // Positions outside 0 to 2 would leave the caption unchanged.
                when (position) {
                    0 -> txtContent?.text = decodeString(19, 29, 21344)
                    1 -> txtContent?.text = decodeString(11, 19, 25083)
                    2 -> txtContent?.text = decodeString(0, 11, 23975)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        mBanner?.setOuterPageChangeListener(listener)
    }

    inner class ImageHolderCreator : HolderCreator {
        /**
         * Each page is a fit-centre ImageView into which Glide loads the drawable id taken from
         * the data list.
         */
        override fun createView(context: Context, position: Int, data: Any): View {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(imageView).load(data).into(imageView)
            imageView.setOnClickListener { }
            return imageView
        }
    }

    companion object {
        /**
         * Holds only the encoded characters for the two indicator colours.
         */
        private val encodedChars = shortArrayOf(
            1036, 1024, 1025, 1051, 1034, 1047, 1051, -3050, -2959, -3059, -2959, -3059,
            -2959, -3059, -2563, -2584, -2662, -2657, -2659, -2659, -2586, 14695, 14715, 14714, 14688, 14647,
            14627, 4022, 4010, 4011, 4017, 4070, 4082
        )

        /**
         * Uses the same XOR scheme as the listener's decoder but reads the companion array, for
         * example (7, 14, key) decodes indices 7 to 13 into seven characters.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val length = end - start
            return CharArray(length).also { chars ->
                for (i in 0 until length) {
                    chars[i] = (encodedChars[start + i].toInt() xor key).toChar()
                }
            }.concatToString()
        }
    }
}
