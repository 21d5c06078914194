/*
 * Implements several unrelated interfaces in one class, and a type code chooses which value g()
 * reads. Each g() branch first calls get() on one holder, then reads a value through a(). It casts
 * that value to Boolean, String or Long, or narrows a Long to Int. Companion helpers turn strings,
 * files and NIO paths into okio paths, filter out class files, rebase paths and build
 * straight-line graphics paths.
 */
package app.tv.util

import C0.l_2

import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Y2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import i6.d_2

import io.sentry.android.core.G_2

import java.io.File

import mb.f_2
import mb.h_2

import o.m_2
import o.x_2

import okio.Buffer
import okio.Path

import app.cellinfo.z_2

import v0.r_2

class PathFlagHelper(@JvmField val type: Int) : d_2, G_2, k0.a_2, o3.a_2, x_2, z_2 {
    /**
     * Ignores its argument and sets type to 4, which matches no numbered branch in g(), so g()
     * uses the else branch.
     */
    constructor(value: r_2) : this(4)

    override fun a(): Long = System.currentTimeMillis()

    override fun b(container: l_2): Any? = AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun d(menu: m_2, flag: Boolean) {}

    // Returns the flag value selected by type.
    override fun g(): Any? = when (type) {
        // Types 12, 13 and 14 make the same get() call and differ only in which value they read.
        12 -> {
            d4_2.b.get()
            f4_2.h.a() as Boolean
        }
        13 -> {
            d4_2.b.get()
            f4_2.e.a() as Boolean
        }
        14 -> {
            d4_2.b.get()
            f4_2.k.a() as Boolean
        }
        15 -> {
            n3_2.b.get()
            p3_2.b.a() as Boolean
        }
        16 -> {
            L3_2.b.get()
            N3_2.b.a() as Boolean
        }
        // toInt() keeps only the low 32 bits, so a Long outside the Int range changes value.
        17 -> {
            W2_2.b.get()
            (Y2.V.a() as Long).toInt()
        }
        18 -> {
            V2_2.b.get()
            X2_2.a.a() as Boolean
        }
        19 -> {
            c3_2.b.get()
            e3_2.a.a() as Boolean
        }
        20 -> {
            W2_2.b.get()
            (Y2.S.a() as Long).toInt()
        }
        21 -> {
            W2_2.b.get()
            // This is the only branch that returns a nullable String, and the cast accepts null.
            Y2.l.a() as String?
        }
        22 -> {
            W2_2.b.get()
            Y2.b.a() as Long
        }
        23 -> {
            W2_2.b.get()
            Y2.x.a() as Long
        }
        24 -> {
            W2_2.b.get()
            Y2.O.a() as Long
        }
        25 -> {
            W2_2.b.get()
            Y2.y.a() as Long
        }
        26 -> {
            W2_2.b.get()
            (Y2.r.a() as Long).toInt()
        }
        27 -> {
            X3_2.b.get()
            Z3_2.e.a() as Long
        }
        28 -> {
            W2_2.b.get()
            Y2.e.a() as Long
        }
        else -> {
            // Used for type 4 from the secondary constructor and for any other code outside 12 to
            // 28.
            W2_2.b.get()
            (Y2.o.a() as Long).toInt()
        }
    }

    override fun w(menu: m_2): Boolean = false

    companion object {
        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            val name = path.name
            // The match ignores case, so Foo.CLASS counts as a class file and the result is false.
            return !name.endsWith(".class", true)
        }

        @JvmStatic
        fun stringToPath(str: String, windows: Boolean): Path {
            // Writes the string as UTF-8 into a new buffer, then passes the buffer and the windows
            // flag to f_2.d.
            val buffer = Buffer().writeUtf8(str)
            return f_2.d(buffer, windows)
        }

        @JvmStatic
        fun fileToPath(file: File): Path = stringToPath(file.toString(), false)

        @JvmStatic
        fun nioPathToPath(nio: java.nio.file.Path): Path = stringToPath(nio.toString(), false)

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): android.graphics.Path {
            val path = android.graphics.Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        // Strips the base prefix and resolves the rest, with forward slashes, against the root path.
        @JvmStatic
        fun stripBase(path: Path, base: Path): Path {
            val baseText = base.toString()
            // Example: base /lib and path /lib\sub\A.class leave \sub\A.class, which becomes
            // /sub/A.class before it is resolved. A path that does not start with the base text
            // keeps all of its text.
            return h_2.d.resolve(path.toString().removePrefix(baseText).replace('\\', '/'))
        }
    }
}
