package callfilter.app.services

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.callbacks.ViewActionClickListener
import callfilter.app.R

class AlertService : Service() {
    private var overlay: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An overlay that is already showing is reused, so a second ring only updates the number
        // instead of adding a window.
        val view = overlay ?: LayoutInflater.from(this).inflate(R.layout.alert_overlay, null).also {
            it.findViewById<View>(R.id.alertClose).setOnClickListener(ViewActionClickListener(8, this))
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
            getSystemService(WindowManager::class.java).addView(it, WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT))
            overlay = it
        }
        view.findViewById<TextView>(R.id.alertPhone).text = intent?.getStringExtra("phone")
        // The service is not restarted if killed, because the overlay belongs to one ring.
        return START_NOT_STICKY
    }

    fun removeOverlay() {
        overlay?.let { getSystemService(WindowManager::class.java).removeView(it) }
        // The field is cleared so the next start inflates a new overlay. When none exists, the
        // window manager is not called.
        overlay = null
        stopSelf()
    }
}
