/*
 * A single Function0 that dispatches on selector to one of many unrelated bodies, each casting the
 * stored object to the type that branch expects. Several branches return the object as a fragment
 * or ViewModelStoreOwner, or invoke a nested SwitchFunction0 or ProducerFunction. Others build
 * error messages, bump a counter, open a database helper, create a video MediaFormat, rebuild the
 * HTTP client or list classpath roots. The selector must match the object's runtime type,
 * otherwise the cast throws ClassCastException. Any selector outside 0 to 28 falls to the else
 * branch, which treats the object as another SwitchFunction0.
 */
package app.billing.card

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper

import androidx.lifecycle.ViewModelStoreOwner

import counters.CounterState

import app.debugmenu.DebugMenuFragment

import errors.ErrorSource
import errors.RequestFailure

import goodslist.GoodsListFragment

import http.HttpClientProvider
import http.RequestLoggingInterceptor

import io.sentry.android.replay.video.a_2
import io.sentry.g1_2
import io.sentry.u1_2
import io.sentry.w_2

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import kotlinx.coroutines.CoroutineScope

import logging.LogLevel

import main.MainScreen

import modules.Module
import modules.ModuleSet

import network.ClientHolder
import network.NetworkConfig

import okhttp3.OkHttpClient

import okio.buffer

import paths.PathSupport

import app.navigation2.PaywallFragment

import producers.ProducerFunction

import providers.ValueProvider

import app.seasons.PurchaseFragment

import records.DirectoryRecord

import scopes.ScopeHolder

import shared.PaymentEvent
import shared.VideoEncoderState

import signals.ToggleSignal

import sqlite.DatabaseReference
import sqlite.OpenHelper
import sqlite.OpenHelperConfig

import subscriptions.SubscriptionsFragment

import app.tv.home.TvFragment

import util.Support

import zip.ClasspathFileSystem
import zip.ZipReading
import zip.ZipRecord

class SwitchFunction0(
	@JvmField val `object`: Any?,
	@JvmField val selector: Int,
) : Function0<Any?> {
	override fun invoke(): Any? = when (selector) {
		0 -> (`object` as ProducerFunction).invoke() as ViewModelStoreOwner
		1 -> (`object` as PaymentEvent).remainingSalt()
		// Copies the config's modules and appends a fresh Module last. For example, modules [a, b]
		// give ModuleSet([a, b, Module()]).
		2 -> ModuleSet(listOf(*(`object` as NetworkConfig)
			.modules
			.toTypedArray(), Module()))
		3 -> `object` as GoodsListFragment
		4 -> (`object` as SwitchFunction0).invoke() as ViewModelStoreOwner
		5 -> `object` as DebugMenuFragment
		6 -> (`object` as SwitchFunction0).invoke() as ViewModelStoreOwner
		// Forces a non-null delegate, throwing NullPointerException if it is null, then returns 0.
		7 -> run {
			(`object` as ErrorSource).delegate!!
			0
		}
		// For example, section "catalog" gives "Internal server error occurred while executing
		// catalog.".
		8 -> buildString {
			append("Internal server error occurred while executing ")
			append((`object` as RequestFailure).section)
			append('.')
		}
		9 -> buildString {
			append("Section temporary unavailable for ")
			append((`object` as RequestFailure).section)
			append('.')
		}
		10 -> `object` as SubscriptionsFragment
		11 -> (`object` as SwitchFunction0).invoke() as ViewModelStoreOwner
		12 -> `object` as PurchaseFragment
		13 -> (`object` as SwitchFunction0).invoke() as ViewModelStoreOwner
		14 -> run {
			val `object` = `object` as CounterState
			// Increments only while the counter still equals expected, and returns Unit. With
			// expected 3, counter 3 becomes 4; with expected 3 and counter 4, it stays 4.
			if (`object`.expected == `object`.counter.intValue()) {
				`object`.counter.setIntValue(`object`.counter.intValue() + 1)
			}
		}
		15 -> run {
			val `object` = `object` as OpenHelperConfig
			// With a name and the no-backup flag set, the helper gets an absolute path under
			// noBackupFilesDir. Otherwise the name is passed as is, null included. Write-ahead
			// logging is applied to either helper.
			if (`object`.name != null && `object`.useNoBackupDirectory) {
				OpenHelper(
					`object`.context, File(
						`object`.context.noBackupFilesDir,
						`object`.name,
					).absolutePath, DatabaseReference(), `object`.callback, `object`.allowDataLoss
				)
			} else {
				OpenHelper(
					`object`.context, `object`.name, DatabaseReference(), `object`.callback, `object`.allowDataLoss
				)
			}.apply { setWriteAheadLoggingEnabled(`object`.writeAheadLoggingEnabled) }
		}
		16 -> `object` as TvFragment
		17 -> (`object` as SwitchFunction0).invoke() as ViewModelStoreOwner
		// Returns the given executor when non-null. Otherwise it creates a single-thread scheduled
		// executor using w_2(4) as its thread factory.
		18 -> (`object` as ScheduledExecutorService?) ?: Executors.newSingleThreadScheduledExecutor(
				w_2(4)
			)
		19 -> run {
			val encoderState = `object` as VideoEncoderState
			val config = encoderState.config as a_2
			val options = encoderState.options as u1_2
			// Starts from the configured bitrate and clamps it only when the encoder's range
			// excludes it. For example, a range of 1000 to 5000 turns 8000 into 5000.
			var bitRate = config.e
			try {
				val videoCapabilities = (encoderState.codec as MediaCodec).codecInfo.getCapabilitiesForType(
					config.f
				).videoCapabilities
				if (!videoCapabilities.bitrateRange.contains(bitRate)) {
					options.logger.r(
						g1_2.DEBUG, "Encoder doesn't support the provided bitRate: " + bitRate + ", the value will be clamped to the closest one"
					)
					bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
				}
			} catch (throwable: Throwable) {
				// Any failure reading codec capabilities is logged, and the unclamped bitrate is
				// kept.
				options.logger.i(g1_2.DEBUG, "Could not retrieve MediaCodec info", throwable)
			}
			// config.f is the MIME type and config.b and config.c the width and height. Input
			// comes from a surface, and a negative i-frame interval asks for no key frames after
			// the first.
			MediaFormat.createVideoFormat(
				config.f, config.b, config.c
			).apply {
				setInteger(
					"color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
				)
				setInteger("bitrate", bitRate)
				setFloat("frame-rate", config.d)
				setInteger("i-frame-interval", -1)
			}
		}
		20 -> run {
			(`object` as MainScreen).viewModel.events.post(ToggleSignal(false))
			Unit
		}
		21 -> Support.adapt((`object` as RequestLoggingInterceptor)
			.logger)
		// Builds the HTTP client off the main thread and stores it on the holder.
		22 -> run {
			// Comparing loopers makes a call on the main thread fail with IllegalStateException
			// instead of doing the work there.
			if (Looper.getMainLooper() == Looper.myLooper()) {
				throw IllegalStateException("UI thread")
			}
			val provider = `object` as HttpClientProvider
			val holder = (provider.parent.config as NetworkConfig).clientHolder as ClientHolder
			// Starts from the holder's current client so its settings carry over. The logging
			// interceptor is added only when the lazily resolved log level is not NONE.
			val builder: OkHttpClient.Builder = holder.currentClient().newBuilder()
			if (LogLevel.NONE != ((provider.parent.config as NetworkConfig).logger.logLevel as Lazy<*>).value) {
				val config = provider.parent.config as NetworkConfig
				builder.addInterceptor(
					RequestLoggingInterceptor(
						config.verboseLogging, config.logger, config.loggingPrefixer
					)
				)
			}
			// The new client replaces the holder's, and the branch returns the config's
			// clientHolder.
			holder.client = builder.build()
			(provider.parent.config as NetworkConfig).clientHolder
		}
		23 -> `object` as List<*>
		24 -> `object` as URL
		// Classpath roots: plain directories and the jar files that carry a manifest.
		25 -> run {
			val fileSystem = `object` as ClasspathFileSystem
			val classLoader = fileSystem.classLoader
			val systemFileSystem = fileSystem.systemFileSystem
			// Only file: URLs for the empty resource name become directory roots, each paired with
			// the system file system.
			val directoryRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
				if (url.protocol != "file") null
				else systemFileSystem to PathSupport.fromFile(File(url.toURI()))
			}
			val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
				val location = url.toString()
				// Only jar:file: URLs qualify. substring(4, separator) drops the jar: prefix and
				// the entry after the last "!", so jar:file:/a/b.jar!/META-INF/MANIFEST.MF yields
				// file:/a/b.jar.
				if (!location.startsWith("jar:file:")) return@mapNotNull null
				val separator = location.lastIndexOf("!")
				if (separator == -1) return@mapNotNull null
				val zipPath = PathSupport.fromFile(File(URI.create(location.substring(4, separator))))
				val fileHandle = systemFileSystem.openReadOnly(zipPath)
				val zipFileSystem = try {
					// The record needs at least 22 bytes, so a shorter file is rejected and the
					// scan starts 22 bytes before the end.
					var scanOffset = fileHandle.size() - 22
					if (scanOffset < 0L) {
						throw IOException("not a zip: size=" + fileHandle.size())
					}
					// The search reaches back at most 65536 bytes, clamped at the file start. A
					// 100-byte file scans offsets 78 down to 0.
					val stopOffset = maxOf(scanOffset - 65536L, 0L)
					lateinit var record: DirectoryRecord
					var commentLength = 0
					// Scans backwards for the end of central directory record.
					while (true) {
						val source = fileHandle.source(scanOffset).buffer()
						try {
							if (source.readIntLe() == 101010256) {
								val diskNumber = source.readShortLe().toInt() and 0xffff
								val diskWithDirectory = source.readShortLe().toInt() and 0xffff
								val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
								val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
								// Multi-disk archives are rejected: both counts must agree and
								// both disk numbers must be 0.
								if (entryCount != totalEntryCount || diskNumber != 0 || diskWithDirectory != 0) {
									throw IOException("unsupported zip: spanned")
								}
								source.skip(4L)
								// Masking keeps 32-bit offsets above 2^31 positive.
								val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
								commentLength = source.readShortLe().toInt() and 0xffff
								record = DirectoryRecord(entryCount, directoryOffset, commentLength)
								// Skips the archive comment.
								source.skip(commentLength.toLong())
								break
							}
						} finally {
							source.close()
						}
						// Each miss moves back one byte, and passing below stopOffset throws.
						scanOffset--
						if (scanOffset < stopOffset) {
							throw IOException("not a zip: end of central directory signature not found")
						}
					}
					// A zip64 locator right before the record replaces its counts and offset.
					val locatorOffset = scanOffset - 20
					// Checked only when the record starts more than 20 bytes in. On a locator
					// match, the zip64 record must carry its signature, and its 64-bit count and
					// offset replace the classic ones while the comment length is kept.
					if (locatorOffset > 0L) {
						fileHandle.source(locatorOffset).buffer().use { locator ->
							if (locator.readIntLe() == 117853008) {
								val diskWithDirectory = locator.readIntLe()
								val zip64Offset = locator.readLongLe()
								// The total disk count must be 1, with the directory on disk 0.
								if (locator.readIntLe() != 1 || diskWithDirectory != 0) {
									throw IOException("unsupported zip: spanned")
								}
								fileHandle.source(zip64Offset).buffer().use { zip64 ->
									val signature = zip64.readIntLe()
									if (signature != 101075792) {
										throw IOException(
											"bad zip: expected " + ZipReading.hex(101075792) + " but was " + ZipReading.hex(signature)
										)
									}
									zip64.skip(12L)
									val diskNumber = zip64.readIntLe()
									val zip64DiskWithDirectory = zip64.readIntLe()
									val entryCount = zip64.readLongLe()
									if (entryCount != zip64.readLongLe() || diskNumber != 0 || zip64DiskWithDirectory != 0) {
										throw IOException("unsupported zip: spanned")
									}
									zip64.skip(8L)
									val directoryOffset = zip64.readLongLe()
									record = DirectoryRecord(entryCount, directoryOffset, commentLength)
								}
							}
						}
					}
					val entries = ArrayList<ZipRecord>()
					// Reads entryCount entries from the directory start. Every local header must
					// lie before the directory, and only paths accepted by PathSupport.isKept are
					// indexed.
					fileHandle.source(record.offset).buffer().use { directory ->
						for (index in 0L until record.entryCount) {
							val entry = ZipReading.readEntry(directory)
							if (entry.offset >= record.offset) {
								throw IOException("bad zip: local file header offset >= central directory offset")
							}
							if (PathSupport.isKept(entry.path)) {
								entries.add(entry)
							}
						}
					}
					okio.c_2(zipPath, systemFileSystem, ZipReading.buildIndex(entries))
				} catch (throwable: Throwable) {
					try {
						fileHandle.close()
					} catch (closeError: Throwable) {
						throwable.addSuppressed(closeError)
					}
					throw throwable
				}
				// A failed close after a successful read is ignored.
				try {
					fileHandle.close()
				} catch (ignored: Throwable) {
				}
				// Each jar root is paired with ClasspathFileSystem.root.
				zipFileSystem to ClasspathFileSystem.root
			}
			// Directory roots come first, then jar roots, each in the class loader's order.
			directoryRoots + jarRoots
		}
		26 -> ((`object` as ScopeHolder).scope as CoroutineScope)
		27 -> (`object` as ValueProvider).provide()
		28 -> `object` as PaywallFragment
		else -> (`object` as SwitchFunction0).invoke() as ViewModelStoreOwner
	}
}
