/*
 * Keeps an index of s4.m_2 entries in a file pair held by d, and also serves as a dispatcher and
 * callback holder by reusing the same fields. Saving writes version 2, zero flags, a count, each
 * entry's id, key and metadata, then the sum of i over all entries. Loading accepts versions 0 to
 * 2, decrypts with b and c when flag bit 0 is set, and keeps the result only if the stored sum
 * matches and nothing follows it. Otherwise both files are deleted. a marks unsaved changes for
 * the index methods, so d writes only after b or f.
 */
package android.support.v4.media.session

import android.os.Handler
import android.util.SparseArray
import app.bridge.wrapper.E_2
import com.google.android.gms.internal.measurement.J1_2
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import u0.B_2
import u4.C_2

class p_2 : s4.o_2 {
    /**
     * Dirty flag for the index methods: b and f set it and only a successful a clears it; p and q
     * read it as a dispatch-in-progress guard.
     */
    @JvmField
    var a = false

    /**
     * Cast per use: a Cipher in g, the lock object in s, a B_2 hit tester in p.
     */
    @JvmField
    var b: Any? = null

    /**
     * Cast per use: the SecretKeySpec in g, the Z9.a_2 tracker in p and q.
     */
    @JvmField
    var c: Any? = null

    /**
     * Cast per use: the d5.e_2 file pair (a is the main file, b the backup) in the index methods,
     * a c2.y_2 in p and q, a WeakReference in s.
     */
    @JvmField
    var d: Any? = null

    /**
     * Cast per use: the s4.s_2 output wrapper in a, the u0.p_2 hit result in p, the K3.d_2 handler
     * in s.
     */
    @JvmField
    var e: Any? = null

    override fun a(map: HashMap<String, s4.m_2>) {
        val atomicFile = d as d5.e_2
        var output: DataOutputStream? = null
        try {
            val fileOutput = atomicFile.z()
            // An existing wrapper is pointed at the new stream instead of being replaced.
            val bufferedOutput = e as s4.s_2?
            if (bufferedOutput == null) {
                e = s4.s_2(fileOutput)
            } else {
                bufferedOutput.a(fileOutput)
            }
            output = DataOutputStream(e as s4.s_2)
            // version 2, no flags
            output.writeInt(2)
            // The flags are 0, so g never takes its cipher branch for a file written here.
            output.writeInt(0)
            output.writeInt(map.size)
            var hashCode = 0
            for (content in map.values) {
                output.writeInt(content.a)
                output.writeUTF(content.b)
                E7.h_2.s(content.e, output)
                // Uses the version 2 hash because version 2 is what is written; the Int sum wraps
                // on overflow the same way when g recomputes it.
                hashCode += i(content, 2)
            }
            output.writeInt(hashCode)
            output.close()
            (atomicFile.b as File).delete()
        } catch (error: Throwable) {
            // Closes the stream quietly before rethrowing; a stays true, so a later d call tries
            // the write again.
            C_2.h(output)
            throw error
        }
        a = false
    }

    override fun b(content: s4.m_2) {
        a = true
    }

    override fun c(): Boolean {
        val atomicFile = d as d5.e_2
        // Reports true if either the main file or the backup survives.
        return (atomicFile.a as File).exists() || (atomicFile.b as File).exists()
    }

    override fun d(map: HashMap<String, s4.m_2>) {
        if (!a) {
            return
        }
        // Skips the write when nothing has changed since the last save.
        this.a(map)
    }

    override fun delete() {
        val atomicFile = d as d5.e_2
        (atomicFile.a as File).delete()
        (atomicFile.b as File).delete()
    }

    override fun e(l: Long) {}

    override fun f(content: s4.m_2, z: Boolean) {
        a = true
    }

    override fun g(map: HashMap<String, s4.m_2>, array: SparseArray<String>) {
        u4.b_2.l(!a)
        val atomicFile = d as d5.e_2
        val exists = (atomicFile.a as File).exists()
        val backup = atomicFile.b as File
        // With neither file present, map and array are left as they were, unlike an invalid file,
        // which clears them.
        if (!exists && !backup.exists()) {
            return
        }
        var input: DataInputStream? = null
        var valid = false
        try {
            val bufferedInput = BufferedInputStream(atomicFile.v())
            var dataInput = DataInputStream(bufferedInput)
            input = dataInput
            val version = dataInput.readInt()
            // Any other version leaves valid false, so the whole index is discarded below.
            if (version in 0..2) {
                var readable = true
                // bit 0 of the flags marks an encrypted index
                if ((dataInput.readInt() and 1) != 0) {
                    val cipher = b as Cipher?
                    if (cipher == null) {
                        // An encrypted index with no cipher configured is treated as invalid and
                        // deleted.
                        readable = false
                    } else {
                        // The 16-byte IV follows the flags unencrypted; only the bytes after it go
                        // through the cipher.
                        val iv = ByteArray(16)
                        dataInput.readFully(iv)
                        val ivSpec = IvParameterSpec(iv)
                        try {
                            cipher.init(Cipher.DECRYPT_MODE, c as SecretKeySpec?, ivSpec)
                        } catch (ex: InvalidKeyException) {
                            // These escape the IOException catch, so after finally closes the
                            // input the exception propagates and no files are deleted.
                            throw IllegalStateException(ex)
                        } catch (ex: InvalidAlgorithmParameterException) {
                            throw IllegalStateException(ex)
                        }
                        dataInput = DataInputStream(CipherInputStream(bufferedInput, cipher))
                        input = dataInput
                    }
                }
                if (readable) {
                    val count = dataInput.readInt()
                    var hashCode = 0
                    for (index in 0 until count) {
                        // A repeated key overwrites the earlier map entry, while array keeps both
                        // ids pointing to that key.
                        val content = r(version, dataInput)
                        val key = content.b
                        map[key] = content
                        array.put(content.a, key)
                        hashCode += i(content, version)
                    }
                    val storedHashCode = dataInput.readInt()
                    // One extra byte after the stored sum makes the file invalid even when the
                    // sums agree.
                    val endOfStream = dataInput.read() == -1
                    // stored hash must match and nothing may follow it
                    valid = storedHashCode == hashCode && endOfStream
                }
            }
        } catch (ex: IOException) {
            // an unreadable index is discarded below
        } finally {
            if (input != null) {
                C_2.h(input)
            }
        }
        if (valid) {
            return
        }
        // This also drops entries the caller had in map and array before the call.
        map.clear()
        array.clear()
        (atomicFile.a as File).delete()
        backup.delete()
    }

    fun h(session: s_2, handler: Handler) {
        if (!a) {
            return
        }
        // Clears the flag before removing pending what=1 messages, so a repeat call returns early.
        a = false
        handler.removeMessages(1)
        val state = session.d()
        if (state != null) {
            val actions = state.e
        }
        if (state != null) {
            val playbackState = state.a
        }
    }

    fun j(s: String) {}

    fun k() {}

    fun l() {}

    fun m(l: Long) {}

    fun n() {}

    fun o() {}

    /**
     * Returns a bitmask: 1 when tracker.z accepts the event and 2 when a change passes the
     * b0.c_2.b and change.b() test below; both give 3.
     */
    fun p(event: d5.e_2, positionCalculator: v0.r_2, isInBounds: Boolean): Int {
        val hitResult = e as u0.p_2
        // set while an event is being dispatched; nested calls are ignored
        if (a) {
            return 0
        }
        try {
            a = true
            val internalEvent: J1_2 = (d as c2.y_2).J(event, positionCalculator)
            val changes = internalEvent.b as v.l_2
            // Stays true only if no change has d or h set; then every change is hit-tested, not
            // just those o0.r_2.a accepts.
            var allChanges = true
            for (index in 0 until changes.j()) {
                val change = changes.k(index) as o0.m_2
                if (change.d || change.h) {
                    allChanges = false
                    break
                }
            }
            val tracker = c as Z9.a_2
            for (index in 0 until changes.j()) {
                val change = changes.k(index) as o0.m_2
                if (allChanges || o0.r_2.a(change)) {
                    val isMouse = o0.r_2.d(change.i, 1)
                    (b as B_2).J(change.c, e as u0.p_2, isMouse, true)
                    // The hit result is shared across changes, so it is handed to the tracker and
                    // emptied before the next change.
                    if (!hitResult.isEmpty()) {
                        tracker.l(change.a, o0.r_2.a(change), hitResult)
                        hitResult.clear()
                    }
                }
            }
            (tracker.c as E_2).O()
            // E_2.O() runs on every call before tracker.z sees the event.
            val dispatched = if (tracker.z(internalEvent, isInBounds)) 1 else 0
            var moved = 0
            for (index in 0 until changes.j()) {
                val change = changes.k(index) as o0.m_2
                if (!b0.c_2.b(o0.r_2.e(change, true), 0L) && change.b()) {
                    moved = 2
                    break
                }
            }
            return dispatched or moved
        } finally {
            // Resets the guard even when dispatch throws, so later calls are not ignored forever.
            a = false
        }
    }

    fun q() {
        // Does nothing while p is running.
        if (!a) {
            ((d as c2.y_2).b as v.l_2).b()
            val tracker = c as Z9.a_2
            val nodes = (tracker.c as E_2).b as M.d_2
            val size = nodes.c
            if (size > 0) {
                val content = nodes.a
                var index = 0
                do {
                    (content[index] as o0.f_2).R()
                } while (++index < size)
            }
            ((tracker.c as E_2).b as M.d_2).i()
        }
    }

    fun s(session: s_2?, handler: Handler?) {
        // b must be non-null here, or !! throws before any state changes.
        synchronized(b!!) {
            d = WeakReference(session)
            val callbackHandler = e as K3.d_2?
            callbackHandler?.removeCallbacksAndMessages(null)
            // A new handler exists only when both session and handler are given; otherwise e
            // becomes null.
            e = if (session != null && handler != null) K3.d_2(this, handler.looper, 2) else null
        }
    }

    companion object {
        @JvmStatic
        fun i(content: s4.m_2, version: Int): Int {
            // Example for version 2 with id 1 and key "a" (hash 97): 1*31+97 = 128, then 128*31 +
            // metadata hash = 3968 + that hash.
            val result = content.a * 31 + content.b.hashCode()
            return if (version < 2) {
                val length = kotlin.jvm.internal.k_2.d(content.e)
                result * 31 + (length xor (length ushr 32)).toInt()
            } else {
                result * 31 + content.e.hashCode()
            }
        }

        @JvmStatic
        fun r(version: Int, input: DataInputStream): s4.m_2 {
            val id = input.readInt()
            val key = input.readUTF()
            val metadata: s4.q_2
            // Versions 0 and 1 store a bare long, which becomes metadata holding it under
            // "exo_len".
            if (version < 2) {
                val length = input.readLong()
                val mutations = s4.g_2()
                mutations.a(length, "exo_len")
                metadata = s4.q_2.c.a(mutations)
            } else {
                metadata = E7.h_2.r(input)
            }
            return s4.m_2(id, key, metadata)
        }
    }
}
