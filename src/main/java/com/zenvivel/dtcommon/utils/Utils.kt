package com.zenvivel.dtcommon.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object Utils {

    /**
     * Opens a mail app (through a chooser) with the recipient and subject filled in.
     */
    fun sendEmail(context: Context, to: String, subject: String) {
        // SENDTO with a mailto uri lets only mail apps answer the intent.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        val chooser = Intent.createChooser(intent, subject)
        if (context !is Activity) {
            // Starting an activity from a non-Activity context needs a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
