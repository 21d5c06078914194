/*
 * Implements many single-method interfaces in one class, and the constructor's kind picks the
 * branch inside the methods that switch on it. The component factory returns Firebase registrar
 * components or an O6.b_2 over a shared O6.c_2. fromBundle rebuilds objects from Bundle entries,
 * with defaults for missing keys. i maps values between linear and sRGB scale. Methods that never
 * read kind act the same for every instance.
 */
package app.support

import android.net.Uri
import android.os.Bundle
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import okhttp3.OkHttpClient

class DispatchingFactory(val kind: Int) : X5.f_2, i6.d_2, R7.c_2, V2.b_2, p4.x_2, f4.k_2, L3.f_2, U5.z_2, q3.f_2, f.c_2, d0.i_2 {

    override fun a(c: f4.c_2) {
        U3.e_2.o
    }

    override fun b(container: C0.l_2): Any {
        // Kinds 3, 4 and 7 to 11 map to fixed factories; any other kind, including 0, falls
        // through to FirebaseSessionsRegistrar.b.
        return when (kind) {
            3 -> FirebaseInstallationsRegistrar.a(container)
            4 -> {
                val set = container.R(O6.a_2::class.java)
                // shared instance, created once under the class lock
                val instance = O6.c_2.b ?: synchronized(O6.c_2::class.java) {
                    O6.c_2.b ?: O6.c_2(0).also { O6.c_2.b = it }
                }
                O6.b_2(set, instance)
            }
            7 -> FirebaseSessionsRegistrar.f(container)
            8 -> FirebaseSessionsRegistrar.e(container)
            9 -> FirebaseSessionsRegistrar.d(container)
            10 -> FirebaseSessionsRegistrar.c(container)
            11 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    override fun c(input: List<*>) {}

    override fun d(input: Any?) {
        input as Boolean
    }

    override fun e(c: L3.c_2) {
        U3.e_2.o
    }

    override fun f(event: E7.h_2, action: F7.a_2): F7.a_2 {
        return action
    }

    override fun fromBundle(b: Bundle): q3.g_2 {
        // Kinds 20, 21 and 22 each read their own keys; every other kind builds a W3.a_2.
        return when (kind) {
            20 -> {
                val u = b.getParcelableArrayList<Bundle>(V3.j0_2.f)
                // A missing list makes this branch's value its last expression, Y5.U_2.e.
                val v = if (u != null) {
                    u4.b_2.w(app.transform.N_2.O0, u)
                } else {
                    Y5.E_2.b
                    Y5.U_2.e
                }
                val s = b.getString(V3.j0_2.g, "")
                V3.j0_2(s, v.toArray(arrayOfNulls<app.transform.N_2>(0)))
            }
            21 -> {
                val u = b.getParcelableArrayList<Bundle>(V3.k0_2.e)
                if (u != null) V3.k0_2(u4.b_2.w(V3.j0_2.h, u).toArray(arrayOfNulls<V3.j0_2>(0))) else V3.k0_2()
            }
            22 -> {
                val u = b.getParcelableArrayList<Bundle>(W3.b_2.h)
                val trackInfos = if (u != null) {
                    val size = u.size
                    val arr = arrayOfNulls<W3.a_2>(size)
                    // Each nested Bundle is decoded through W3.a_2.q and cast back, so a result of
                    // another type throws ClassCastException.
                    for (i in 0 until size) {
                        arr[i] = W3.a_2.q.fromBundle(u[i] as Bundle) as W3.a_2
                    }
                    arr
                } else {
                    arrayOfNulls<W3.a_2>(0)
                }
                val start = b.getLong(W3.b_2.i, 0L)
                val duration = b.getLong(W3.b_2.j, -9223372036854775807L)
                val width = b.getInt(W3.b_2.k, 0)
                W3.b_2(trackInfos, start, duration, width)
            }
            else -> {
                val id = b.getLong(W3.a_2.i)
                val type = b.getInt(W3.a_2.j)
                val category = b.getInt(W3.a_2.p)
                val u = b.getParcelableArrayList<Uri>(W3.a_2.k)
                val intArray = b.getIntArray(W3.a_2.l)
                val start = b.getLongArray(W3.a_2.m)
                val stable = b.getLong(W3.a_2.n)
                val augmented = b.getBoolean(W3.a_2.o)
                // Missing arrays become empty arrays, while missing primitives take the Bundle
                // defaults of 0 or false.
                W3.a_2(id, type, category, intArray ?: IntArray(0), u?.toTypedArray() ?: emptyArray<Uri>(), start ?: LongArray(0), stable, augmented)
            }
        }
    }

    override fun g() {
        U3.e_2.o
    }

    /**
     * Builds a new client on every call instead of reusing one.
     */
    override fun get(): Any {
        return OkHttpClient()
    }

    fun releaseBuffer(input: Any?) {
        (input as V3.X_2).b.release()
    }

    override fun apply(input: Any?): Any? {
        return input as G3.r_2?
    }

    // kind 27: linear to sRGB, kind 28: sRGB to linear; the sign of z is kept
    override fun i(z: Double): Double {
        // Works on the magnitude and restores the sign at the end, so i(-z) equals -i(z).
        var y = z
        if (z < 0.0) {
            y = -z
        }
        return when (kind) {
            28 -> {
                // Below the threshold the curve is linear: z = -0.02 gives y = 0.02, times
                // 0.07739938 ≈ 0.00155, which is returned as -0.00155.
                if (y >= 0.04045) Math.pow(0.9478672985781991 * y + 0.05213270142180095, 2.4) else y * 0.07739938080495357
            }
            27 -> {
                // Above the threshold, y = 0.5 gives (0.5^0.41667 − 0.05213) / 0.94787 ≈ 0.7354.
                if (y >= 0.0031308049535603718) (Math.pow(y, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 else y / 0.07739938080495357
            }
            else -> z
        }.let { Math.copySign(it, z) }
    }

    override fun h() {}
}
