/*
 * Downloads a segmented stream into the cache. The manifest is fetched on the executor and
 * optionally narrowed by stream keys, the subclass lists its segments, and contiguous pieces of
 * the same resource are merged. Fully cached segments are skipped, and each remaining segment runs
 * as a SegmentTask on the executor. Every submitted task is registered in activeTasks, whose
 * changes share one lock with cancel() so that cancel() can reach whatever is running. Finished
 * tasks pass their data source and buffer on to later tasks.
 */
package media.download

import app.core.SentryTaskHandler
import app.transform.DownloadRequest
import java.io.IOException
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import upstream.DataSpec
import upstream.ManifestParser
import datacache.Cache
import datacache.CacheDataSourceFactory
import datacache.CacheKeyFactory
import datacache.DataSource
import util.Assertions
import util.CrcTable
import util.FontLoadTask

/**
 * Subclasses supply only getSegments. The request must carry a uri, and any stream keys it has
 * narrow the manifest before segments are listed.
 */
abstract class SegmentDownloader(
    request: DownloadRequest,
    val parser: ManifestParser,
    val cacheDataSourceFactory: CacheDataSourceFactory,
    val executor: Executor
) : Scheduler2 {

    val dataSpec: DataSpec
    val streamKeys: ArrayList<StreamKey>
    val cache: Cache
    val cacheKeyFactory: CacheKeyFactory
    /**
     * Tasks handed to the executor and not yet removed. Changes go through the synchronized
     * helpers below so that cancel() sees a consistent list.
     */
    val activeTasks: ArrayList<FontLoadTask>
    /**
     * Largest gap between Segment.startTimeUs values for which mergeDuplicateSegments still joins
     * two pieces.
     */
    val timeoutMs: Long
    
    /**
     * Written by cancel() on another thread. It is volatile so the download loop and runTask see
     * it without taking the lock.
     */
    @Volatile
    var canceled: Boolean = false

    init {
        val uri = request.localConfiguration.uri
        // Fails before anything is scheduled if the request has no uri.
        Assertions.checkStateNotNull(uri, "The uri must be set.")
        this.dataSpec = DataSpec(uri, 0L, 1, null, emptyMap(), 0L, -1L, null, 1)
        this.streamKeys = ArrayList(request.localConfiguration.streamKeys)
        this.cache = cacheDataSourceFactory.cache
        this.cacheKeyFactory = CacheKeyFactory.DEFAULT
        this.activeTasks = ArrayList()
        this.timeoutMs = CrcTable.msToUs(20000L)
    }

    abstract fun getSegments(dataSource: DataSource, manifest: Playlist): ArrayList<Segment>

    @Throws(IOException::class)
    final override fun download(listener: SentryTaskHandler?) {
        val removedTasks = ArrayDeque<Segment>()
        // Finished tasks whose data source and buffer can be reused, so a new pair is created only
        // when none is free.
        val recycledTasks = ArrayDeque<SegmentTask>()
        var progress: DownloadProgress? = null
        
        try {
            val dataSource = cacheDataSourceFactory.createDataSource()
            val fetcher = ManifestFetcher(this, dataSource, dataSpec)
            // runTask blocks until the fetcher finishes and deregisters it. That leaves only
            // SegmentTasks in activeTasks when the cast in the collection loop runs.
            var manifest = runTask(fetcher) as Playlist

            // An empty key list keeps the whole manifest.
            if (streamKeys.isNotEmpty()) {
                manifest = manifest.copy(streamKeys) as Playlist
            }

            val segments = getSegments(dataSource, manifest)
            Collections.sort(segments)
            // The merge pass lets a segment absorb a later one in this sorted order.
            mergeDuplicateSegments(segments, cacheKeyFactory, timeoutMs)
            
            val totalSegments = segments.size
            var contentLength: Long = 0L
            var contentLengthCached: Long = 0L
            var cachedSegments = 0

            // Walks from the end so removeAt(i) only shifts entries already visited. A segment
            // whose length is known and fully cached is counted and dropped. Once any length stays
            // -1, contentLength is -1 for good; lengths 100, -1 and 50 give -1.
            var i = segments.size - 1
            while (i >= 0) {
                val segment = segments.get(i)
                val segmentDataSpec = segment.dataSpec
                val cacheKey = segmentDataSpec.key ?: segmentDataSpec.uri.toString()
                
                var segmentLength = segmentDataSpec.length
                // For an unknown length, the call on the key's content metadata is tried. If it
                // yields anything but -1, the segment's position is subtracted; 1000 at position
                // 400 gives 600.
                if (segmentLength == -1L) {
                    val segmentLengthLong = kotlin.jvm.internal.k_2.d(cache.getContentMetadata(cacheKey))
                    if (segmentLengthLong != -1L) {
                        segmentLength = segmentLengthLong - segmentDataSpec.position
                    }
                }
                
                // If segmentLength is still -1, the cached bytes are added, but the segment is
                // never counted as complete.
                val cachedBytes = cache.getCachedBytes(segmentDataSpec.position, segmentLength, cacheKey)
                contentLengthCached += cachedBytes
                
                if (segmentLength != -1L) {
                    if (segmentLength == cachedBytes) {
                        cachedSegments++
                        segments.removeAt(i)
                    }
                    if (contentLength != -1L) {
                        contentLength += segmentLength
                    }
                } else {
                    contentLength = -1L
                }
                i--
            }

            // Seeded with the totals and the already cached amounts counted above.
            progress = DownloadProgress(listener, contentLength, totalSegments, contentLengthCached, cachedSegments)
            removedTasks.addAll(segments)
            
            // Each round submits one segment. The flag is checked only here, so a cancel in
            // mid-round acts through the task cancellation in cancel() and the finally block.
            while (!canceled && removedTasks.isNotEmpty()) {
                val threadDataSource: DataSource
                val threadBuffer: ByteArray
                
                if (recycledTasks.isNotEmpty()) {
                    val firstTask = recycledTasks.removeFirst()
                    threadDataSource = firstTask.dataSource
                    threadBuffer = firstTask.buffer
                } else {
                    threadDataSource = cacheDataSourceFactory.createDataSource()
                    // 131072 bytes, that is 128 KiB, for each worker.
                    threadBuffer = ByteArray(131072)
                }
                
                val removedSegment = removedTasks.removeFirst()
                val newTask = SegmentTask(removedSegment, threadDataSource, progress, threadBuffer)
                // addTask throws InterruptedException if cancel() already ran, so the task is then
                // never executed.
                addTask(newTask)
                executor.execute(newTask)
                
                // Collect finished tasks for reuse; once nothing is pending, wait for every active task
                var j = activeTasks.size - 1
                while (j >= 0) {
                    val activeTask = activeTasks.get(j) as SegmentTask
                    // While segments remain, only tasks whose finished condition is open are
                    // collected, so get() returns at once. On the last round every task is waited
                    // for. Scanning from the end keeps removeTaskAt(j) from shifting unvisited
                    // entries.
                    if (removedTasks.isEmpty() || activeTask.finished.isOpen()) {
                        try {
                            activeTask.get()
                            removeTaskAt(j)
                            recycledTasks.addLast(activeTask)
                        } catch (e: ExecutionException) {
                            // The worker's own exception is thrown in place of the
                            // ExecutionException wrapper.
                            val cause = e.cause!!
                            if (cause is IOException) throw cause
                            throw cause
                        }
                    }
                    j--
                }
                
                // Wait until the new task has started
                newTask.started.block()
            }
        } finally {
            // Runs on success, failure and cancel. Every remaining task is cancelled first, then
            // each is waited for with blockUntilFinished and removed from the end of the list.
            var k = 0
            while (k < activeTasks.size) {
                activeTasks.get(k).cancel(true)
                k++
            }
            var l = activeTasks.size - 1
            while (l >= 0) {
                activeTasks.get(l).blockUntilFinished()
                l--
                removeTaskAt(l + 1)
            }
        }
    }

    @Throws(InterruptedException::class)
    fun addTask(task: FontLoadTask) {
        // The check and the add share cancel()'s lock. A task is either refused here, or it is
        // registered before cancel() sweeps the list and is cancelled by it.
        synchronized(activeTasks) {
            if (canceled) {
                throw InterruptedException()
            }
            activeTasks.add(task)
        }
    }

    @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
    fun runTask(task: FontLoadTask): Any {
        if (canceled) {
            throw InterruptedException()
        }
        addTask(task)
        executor.execute(task)
        try {
            return task.get()
        } catch (e: ExecutionException) {
            val cause = e.cause!!
            if (cause is IOException) throw cause
            val sdkInt = CrcTable.SDK_INT
            throw e
        } finally {
            // Waits even when get() has thrown, so the task has finished before it leaves
            // activeTasks.
            task.blockUntilFinished()
            removeTask(task)
        }
    }

    /**
     * Sets the flag and cancels every registered task while holding the lock that addTask also
     * takes.
     */
    final override fun cancel() {
        synchronized(activeTasks) {
            canceled = true
            var i = 0
            while (i < activeTasks.size) {
                activeTasks.get(i).cancel(true)
                i++
            }
        }
    }

    fun removeTaskAt(index: Int) {
        synchronized(activeTasks) {
            activeTasks.removeAt(index)
        }
    }

    fun removeTask(task: FontLoadTask) {
        synchronized(activeTasks) {
            activeTasks.remove(task)
        }
    }

    companion object {
        // Merges segments with the same cache key that directly follow each other and start close together
        @JvmStatic
        fun mergeDuplicateSegments(segments: MutableList<Segment>, cacheKeyFactory: CacheKeyFactory, timeoutMs: Long) {
            // Maps each cache key to the list index of the latest kept segment with that key. A
            // later segment may merge into it even when other segments lie between them.
            val existingSegments = HashMap<String, Int>()
            var uniqueCount = 0
            // Compacts in place: index reads each segment once, and uniqueCount is where the next
            // kept one is written, so uniqueCount never passes index.
            var index = 0
            
            while (index < segments.size) {
                val segment = segments.get(index)
                val segmentDataSpec = segment.dataSpec
                val cacheKey = segmentDataSpec.key ?: segmentDataSpec.uri.toString()
                
                val existingIndex = existingSegments.get(cacheKey)
                val existingSegment = if (existingIndex == null) null else segments.get(existingIndex)
                
                if (existingSegment != null) {
                    val existingStartTime = existingSegment.startTimeUs
                    val currentStartTime = segment.startTimeUs
                    
                    // A merged segment keeps the first piece's start time. A chain therefore
                    // merges only while each piece starts within timeoutMs of the first one.
                    if (currentStartTime <= existingStartTime + timeoutMs) {
                        val existingDataSpec = existingSegment.dataSpec
                        val currentDataSpec = segment.dataSpec
                        
                        if (existingDataSpec.uri == currentDataSpec.uri) {
                            val existingLength = existingDataSpec.length
                            if (existingLength != -1L) {
                                // Merges only when the earlier piece ends exactly where this one
                                // begins and every request attribute matches. Position 0 length
                                // 100 followed by position 100 length 50 becomes position 0 length
                                // 150.
                                if (existingDataSpec.position + existingLength == currentDataSpec.position &&
                                    CrcTable.areEqual(existingDataSpec.key, currentDataSpec.key) &&
                                    existingDataSpec.flags == currentDataSpec.flags &&
                                    existingDataSpec.httpMethod == currentDataSpec.httpMethod &&
                                    existingDataSpec.httpRequestHeaders == currentDataSpec.httpRequestHeaders) {
                                    
                                    val currentLength = currentDataSpec.length
                                    // An unknown length on the later piece makes the merged length
                                    // unknown too.
                                    val mergedLength = if (currentLength == -1L) -1L else existingLength + currentLength
                                    val newDataSpec = existingDataSpec.subrange(0L, mergedLength)
                                    // Update segment
                                    segments.set(existingIndex!!, Segment(existingStartTime, newDataSpec))
                                    // The absorbed segment is not copied forward, so it drops out.
                                    index++
                                    continue
                                }
                            }
                        }
                    }
                }
                
                val newPos = uniqueCount
                // A repeated key that did not merge replaces the map entry, so later pieces are
                // compared with this segment.
                existingSegments[cacheKey] = newPos
                segments[newPos] = segment
                index++
                uniqueCount++
            }
            
            // Drops the leftover tail beyond the compacted entries.
            CrcTable.removeRange(uniqueCount, segments.size, segments)
        }
    }
}
