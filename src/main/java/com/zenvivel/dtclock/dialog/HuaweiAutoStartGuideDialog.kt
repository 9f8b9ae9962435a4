package com.zenvivel.dtclock.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.zenvivel.clock.R
import com.zenvivel.clock.databinding.DialogGuideBinding
import com.to.aboomy.banner.HolderCreator

/**
 * Auto-start guide: a swipeable banner of the steps with a caption that follows the page. The
 * button reports the shown step (1-based) to the caller, the close image only dismisses.
 */
open class HuaweiAutoStartGuideDialog : Dialog {
    var callback: DialogCallBack?
    private lateinit var binding: DialogGuideBinding
    /**
     * 1-based step number. It starts at 1 to match captions[0], shown before any page change.
     */
    var mCurIndex = 1

    /**
     * pages and captions are matched by position and must keep the same length and order.
     */
    private val pages = listOf(R.drawable.guide_huawei_1, R.drawable.guide_huawei_2, R.drawable.guide_huawei_3)
    private val captions = intArrayOf(R.string.guide_huawei_1, R.string.guide_huawei_2, R.string.guide_huawei_3)

    constructor(context: Context, callback: DialogCallBack?) : super(context) {
        this.callback = callback
    }

    interface DialogCallBack {
        fun onOk(index: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGuideBinding.inflate(layoutInflater)
        window!!.setBackgroundDrawable(ColorDrawable(0))

        setContentView(binding.root)
        // Only the button or the close image can end the guide. Back still cancels it.
        setCanceledOnTouchOutside(false)
        binding.imgClose.setImageResource(R.drawable.guide_close)
        binding.txtContent.setText(captions[0])
        binding.btnStart.setText(R.string.guide_go_open)
        initBannerView()
        // Reports the step before dismissing.
        binding.btnStart.setOnClickListener {
            callback?.onOk(mCurIndex)
            dismiss()
        }
        binding.imgClose.setOnClickListener { dismiss() }
    }

    private fun initBannerView() {
        binding.indicator.setIndicatorColor(Color.LTGRAY)
        binding.indicator.setIndicatorSelectorColor(Color.DKGRAY)
        binding.banner.setAutoPlay(false)
        binding.banner.setIndicator(binding.indicator)
            .setHolderCreator(ImageHolderCreator())
            .setPages(ArrayList<Any>(pages))
        binding.banner.setOuterPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // A page without a caption leaves mCurIndex and the text unchanged instead of
                // going out of bounds.
                if (position in captions.indices) {
                    mCurIndex = position + 1
                    binding.txtContent.setText(captions[position])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    inner class ImageHolderCreator : HolderCreator {
        override fun createView(context: Context, position: Int, data: Any): View {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // data must be an Int drawable id, as put in pages. Anything else throws here.
            imageView.setImageResource(data as Int)
            return imageView
        }
    }
}
