package app.startup

import android.content.Context
import app.content.AppSettings

/**
 * The application context and settings that BaseApplication keeps, under the names its callers
 * use. Reading either before BaseApplication.onCreate (context) or App.initComponents (settings)
 * throws.
 */
object AppContextUtil {

    @JvmStatic
    fun getContext(): Context = BaseApplication.appContext

    @JvmStatic
    fun getAppContext(): Context = BaseApplication.appContext

    @JvmStatic
    fun appContext(): Context = BaseApplication.appContext

    @JvmStatic
    fun context(): Context = BaseApplication.appContext

    @JvmStatic
    fun settings(): AppSettings = BaseApplication.instance!!

    @JvmStatic
    fun getInstance(): AppSettings = BaseApplication.instance!!
}
