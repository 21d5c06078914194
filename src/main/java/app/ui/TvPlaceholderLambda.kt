/*
 * Suspend extension on StatusBarHelper that reads the current server address and a config flag. It
 * then either attaches a label view to a container in the activity or removes it, keeping the view
 * in placeholder between calls.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.obteza.tv.R

// Shows a server label unless the production host is in use and the flag is off.
suspend fun StatusBarHelper.updatePlaceholder() {
    val server = this.networkRepository.fetchServer().ip
    val isDebug = this.appConfigRepository.loadConfig() as Boolean
    if (isDebug || server != "api.service.example") {
        // The label is built once. Because placeholder is assigned before the container lookup,
        // later calls skip creation even when no container was found.
        if (placeholder == null) {
            val context = activity as Context
            val textView = TextView(context)
            textView.textSize = 18.0f
            val color = ContextCompat.getColor(textView.context, R.color.server_label_text)
            textView.setTextColor(color)
            textView.setText(R.string.server_label)
            placeholder = textView
            val layout = activity.findViewById<ViewGroup?>(2131427575)
            if (layout != null) {
                var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.BOTTOM or Gravity.END
                layout.addView(textView, params)
            }
        }
    } else {
        val layout = activity.findViewById<ViewGroup?>(2131427575)
        layout?.removeView(placeholder)
        placeholder = null
    }
}
