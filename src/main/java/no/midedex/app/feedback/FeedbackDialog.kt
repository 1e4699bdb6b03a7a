/*
 * Builds and shows a feedback dialog from an inflated layout. The send button reads the text
 * field, passes the text to sendFeedback and dismisses the dialog. The close button only dismisses
 * it.
 */
package no.midedex.app.feedback

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton

import com.google.android.material.textfield.TextInputEditText

import no.midedex.app.R

class FeedbackDialog {
    companion object {
        fun show(context: Context, customerNumber: String?, layoutId: Int = R.layout.feedback_dialog): AlertDialog {
            val customTheme = LayoutInflater.from(context).inflate(layoutId, null)
            val alertDialogBuilder = AlertDialog.Builder(context)
                .setView(customTheme)
            // The dialog is created before the listeners are attached so both click handlers can
            // dismiss this same instance. The caller also receives it once it is shown.
            val dialog = alertDialogBuilder.create()
            customTheme.findViewById<Button>(R.id.send_button)!!.setOnClickListener {
                // The text is read when send is clicked, not when the dialog opens, so it holds
                // whatever the user has typed by then.
                val description = customTheme.findViewById<TextInputEditText>(R.id.feedback)!!.text.toString()
                sendFeedback(context, "disabled", description)
                dialog.dismiss()
            }
            customTheme.findViewById<ImageButton>(R.id.close_button)!!.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            return dialog
        }
    }
}
