package ui.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.content.AppSettings
import app.content.PolicyRepository
import app.ui.StatusBarHelper
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import device.ActivityViewModelFactories
import tv.obteza.tv.R

/**
 * A base activity with ViewBinding provide
 */
abstract class ViewBindingActivity(private val inflate: (LayoutInflater) -> ViewBinding) : AppCompatActivity() {

	/**
	 * Null before onCreate inflates it and again after onDestroy.
	 */
	var binding: ViewBinding? = null

	/**
	 * These lateinit fields must be assigned before onCreate runs, or reading them throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var debugStatusBarHelper: StatusBarHelper
	lateinit var appSettings: AppSettings
	lateinit var policyRepository: PolicyRepository

	override fun onCreate(savedInstanceState: Bundle?) {
		// Handle edge-to-edge: transparent bars with light icons on both. Setup runs before
		// super.onCreate, so the window is already configured when the base class starts.
		enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))

		super.onCreate(savedInstanceState)

		// Orientation comes from resource flags, except on API 26
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
			requestedOrientation = when {
				resources.getBoolean(R.bool.is_landscape_allow) -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				resources.getBoolean(R.bool.is_reverse_landscape) -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
				else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			}

		// Block screen capture when the policy asks for it, except on a TV; an error reading the
		// stored policy counts as yes
		if (!ActivityViewModelFactories.isTvDevice(this)) {
			// onCreate blocks here until the stored flags are read, so no frame is drawn before the
			// flag is set.
			val enabled = runBlocking {
				try {
					policyRepository.getFeatureFlags().isBlockScreenshots
				} catch (e: Exception) {
					true
				}
			}
			if (enabled) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
		}

		debugStatusBarHelper.activity = this
		binding = inflate(layoutInflater)
		// Cannot be null here because it was assigned on the previous line.
		setContentView(binding!!.root)

		// Set up window insets listener: it consumes all window insets
		findViewById<View>(contentContainerId)?.let { ViewCompat.setOnApplyWindowInsetsListener(it) { _, _ -> WindowInsetsCompat.CONSUMED } }
	}

	override fun onDestroy() {
		// Cleared before super so no binding is held past destruction.
		binding = null
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		// lifecycleScope cancels this coroutine when the activity is destroyed.
		lifecycleScope.launch {
			val statusBar = debugStatusBarHelper
			withContext(Dispatchers.Main) { statusBar.reload() }
		}
	}

	/**
	 * The content container's view id.
	 */
	val contentContainerId = R.id.content_container
}
