package app.lifecycle

import androidx.lifecycle.v_2
import derivedstate.LocalValue
import derivedstate.StaticLocalValue
import r9.a_2

// Uses the platform's local when it is available and not marked, else a local that fails when read
val lifecycleOwnerLocal: LocalValue<*> = runCatching {
    val loader = v_2::class.java.classLoader!!
    val clazz = loader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
    val method = clazz.getMethod("getLocalLifecycleOwner")
    val isLocalValue = method.annotations.any { it is a_2 }
    if (!isLocalValue) method.invoke(null) as? LocalValue<*> else null
}.getOrNull() ?: StaticLocalValue(LifecycleOwnerFallback)
