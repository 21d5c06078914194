/*
 * Turns player callbacks into binary playback reports. Callbacks go through dispatch, which either
 * sends a report at once through sendReport or appends a stats record to statsBuffer via
 * writeStats. A report packs a metadata frame (tag 2), a counters frame (tag 3) and the batched
 * stats frame (tag 4) into one PacketBuffer, then starts a new batch. It then queues an
 * UploadRequest whose URI PaywallEvent.appendParams builds from that packet. statsBuffer is shared
 * state guarded by synchronizing on itself.
 */
package app.tracking;

import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.SystemClock;

import java.util.Locale;

import persist.BundleStore;

public final class PlaybackTracker {
    public long lastReportTime;
    public final PacketBuffer statsBuffer;
    public short format;
    public int sequence;
    public int bitrate;
    public int reportIntervalMs;
    public long totalBytes;
    public int eventCount;
    public Integer bufferPercent;
    public long bufferStartTime;
    public int rebufferCount;
    public boolean wasFull;
    public final BundleStore store;
    public byte playerType;
    public volatile String streamId;
    public volatile boolean active;
    public volatile boolean closed;
    public String sessionId;
    public String mediaId;
    public boolean autoReport;
    public final NetworkProbe probe;
    public boolean seeking;
    public boolean isLive;

    public PlaybackTracker(NetworkProbe probe) {
        lastReportTime = 0L;
        sequence = 0;
        reportIntervalMs = 30000;
        wasFull = false;
        seeking = false;
        active = false;
        closed = false;
        autoReport = true;
        statsBuffer = PacketBuffer.obtain();
        statsBuffer.startTag((short) 4);
        store = new BundleStore(3);
        this.probe = probe;
        // A probe whose sessionKey starts with "5d" begins with active true. That skips the
        // buffering, start and stop reports until onPlaybackPause clears the flag.
        if (probe.sessionKey.startsWith("5d")) {
            active = true;
        }
    }

    public final void onBuffering(long playbackPosition, long duration, int bufferPct) {
        if (!active) {
            long now = SystemClock.elapsedRealtime();
            bufferPercent = bufferPct;
            // Reports when the interval has passed since the last report, or when the buffer first
            // reaches 100. Example: with wasFull false, a value of 100 reports and sets wasFull,
            // and another 100 within 30 s does not. wasFull changes only when a report is made.
            if (((long) reportIntervalMs) < (now - lastReportTime) || (!wasFull && 100 == bufferPct)) {
                wasFull = 100 == bufferPct;
                Context ctx = AppContext.context;
                dispatch((byte) -7, duration, playbackPosition, now);
            }
        }
    }

    public final void onPlaybackStart(long playbackPosition, long duration) {
        if (!active) {
            AppContext.metrics.begin();
            dispatch((byte) 4, duration, playbackPosition, SystemClock.elapsedRealtime());
        }
        active = true;
        if (autoReport) {
            // With autoReport the interval becomes unreachable until onPlaybackPause restores
            // 30000. Otherwise lastReportTime 0 makes the next check measure from boot.
            reportIntervalMs = Integer.MAX_VALUE;
        } else {
            lastReportTime = 0L;
        }
    }

    public final  void onPlaybackStop(long playbackPosition, long duration){
        String.format(Locale.getDefault(), "onPlaybackStop: duration %d, position %d, %d bufferPct", playbackPosition, duration, bufferPercent);
        Context ctx = AppContext.context;
        if (!active) {
            AppContext.metrics.begin();
            dispatch((byte) 9, duration, playbackPosition, SystemClock.elapsedRealtime());
            lastReportTime = 0L;
            AppContext.paywallEvent.getClass();
        }
        if(bufferStartTime > 0L) {
            SystemClock.elapsedRealtime();
        }
    }

    public final void onPlaybackPause(long playbackPosition, long duration){
        if (active) {
            AppContext.metrics.end();
            // Type 5 is not an immediate type, so the pause is queued in statsBuffer unless
            // streamId is null.
            dispatch((byte) 5, duration, playbackPosition, SystemClock.elapsedRealtime());
        }
        active = false;
        reportIntervalMs = 30000;
    }

    public final void sendReport(byte event, long playbackPosition, long duration, long now) {
        PacketBuffer counters = PacketBuffer.obtain();
        counters.startTag((short) 3);
        try {
            counters.writeString(streamId);
            counters.writeLong(totalBytes);
            counters.writeShort((short) eventCount);
            counters.finishTag();
            counters.endTag();
        } catch (Exception err) {
            // A failure drops the counters payload but keeps its header, so the frame is still
            // appended.
            counters.reset();
        }

        int tagCount = 2;
        PacketBuffer metadata = PacketBuffer.obtain();
        // The metadata payload is 20 bytes plus the UTF-8 lengths of mediaId and sessionId. With
        // both null it is 20, so the frame with its 4-byte header and closing byte is 25 bytes.
        metadata.startTag((short)tagCount);
        String mediaIdLocal;
        String sessionIdLocal;
        PacketBuffer packet;
        try {
            byte bv = 1;
            Context ctx = AppContext.context;
            metadata.writeByte(bv);
            metadata.writeByte( playerType);
            metadata.writeInt( bitrate);
            // The sentinel Long.MIN_VALUE + 1 is written as duration 0.
            if (duration == -9223372036854775807L) {
                duration = 0L;
            }
            metadata.writeInt( (int) (duration));
            mediaIdLocal = mediaId;
            if (mediaIdLocal == null) {
                mediaIdLocal = "";
            }
            metadata.writeString(mediaIdLocal);
            metadata.writeShort( format);
            sessionIdLocal = sessionId;
            if (sessionIdLocal == null) {
                sessionIdLocal = "";
            }
            metadata.writeString( sessionIdLocal);

            metadata.writeString("");

            metadata.writeString("");

            metadata.finishTag();
            metadata.endTag();
        } catch (Exception err) {
            metadata.reset();
        }

        packet = PacketBuffer.obtain();
        synchronized (statsBuffer) {
            try {
                lastReportTime = now;
                // The triggering event joins the batch first. The packet is then assembled as
                // metadata, counters, stats, and the stats buffer is reset and reopened so the
                // next batch starts empty.
                writeStats(statsBuffer, event, now, playbackPosition);
                packet.append(metadata);
                packet.append(counters);
                statsBuffer.endTag();
                packet.append(statsBuffer);
                statsBuffer.reset();
                statsBuffer.startTag((short)4);
            } catch (Exception err) {

            } finally {
                // append copies the bytes, so both frames can go back to their pool once appended.
                metadata.release();
                counters.release();
            }
        }

        Uri.Builder uriBuilder;
        PaywallEvent session2;
        String sessionKey;
        String streamIdLocal;
        BundleStore store;
        NetworkProbe origin;
        try {
            origin = probe;
            origin.getClass();
            session2 = AppContext.paywallEvent;
            uriBuilder = Uri.parse("https://api.telemetry.example/stats/3/notify").buildUpon();
            sessionKey = origin.sessionKey;
            streamIdLocal = this.streamId;
            store = this.store;
            origin.getClass();
            // Any failure here, such as a missing PaywallEvent, drops this report.
            Uri uri = session2.appendParams( uriBuilder, sessionKey, streamIdLocal, packet, store).build();

            UploadRequest upload = new UploadRequest();
            upload.uri = uri;
            upload.timestamp = System.currentTimeMillis();

            NetworkProbe.sharedTask.enqueue(upload);

        } catch (Exception err) {
            Context ctx = AppContext.context;


        }
    }

    // Some events are reported at once; the rest are queued in the stats buffer.
    public final void dispatch(byte type, long duration, long playbackPosition, long now) {
        if (streamId == null) {
            type = 7;
        }
        // Immediate types are -7 (sent as 7), 1, 3, 4, 9 and 10, and a null streamId forces 7.
        // Type 2 goes out at once only while rebufferCount is 0. writeStats then raises the count,
        // so a second rebuffer is queued.
        if (type == -7 || type == 1 || type == 3 || type == 4 || type == 9 || type == 10) {
            if (type == -7) {
                type = 7;
            }
            sendReport(type, playbackPosition, duration, now);
        } else {
            if (type == 2 && rebufferCount == 0) {
                sendReport(type, playbackPosition, duration, now);
            } else {
                synchronized (statsBuffer) {
                    writeStats(statsBuffer, type, now, playbackPosition);
                }
            }
        }
    }

    public final void writeStats(PacketBuffer buffer, byte eventType, long now, long playbackPosition) {
        try {
            buffer.writeByte( eventType);
            buffer.writeInt( ++sequence);
            buffer.writeInt( (int)(now));
            // Record layout: a type byte; sequence, now, position and buffer level as ints; total
            // and per-uid received bytes as longs; session id and bitrate ints; and a buffering
            // flag byte. That makes 42 bytes before the type-specific tail. now is truncated to
            // int, and the sentinel position becomes -1.
            int position = playbackPosition == -9223372036854775807L ? -1 : (int) (playbackPosition);
            buffer.writeInt( position);
            Integer percent = bufferPercent;
            // The percent is scaled by a million, so 50 gives 50000000; an unset value gives -1.
            int buffered = percent != null ? percent * 1000000 : -1;
            buffer.writeInt( buffered);
            long totalBytes = TrafficStats.getTotalRxBytes();
            buffer.writeLong( totalBytes);
            long rxBytes = TrafficStats.getUidRxBytes(AppContext.uid);
            buffer.writeLong( rxBytes);
            buffer.writeInt( PaywallEvent.nextSessionId());
            buffer.writeInt( bitrate);
            byte isBuffering = bufferStartTime != 0L ? (byte) 1 : (byte) 0;
            buffer.writeByte( isBuffering);
            TrafficStats.getTotalRxBytes();
            // Type 3 adds the rebuffer count and the time since bufferStartTime, type 2 adds the
            // incremented count, and type 10 adds an empty string.
            if (3 == eventType) {
                buffer.writeInt( rebufferCount);
                buffer.writeInt( (int)(now - bufferStartTime));
            } else if (2 == eventType) {
                buffer.writeInt( ++rebufferCount);
            } else if (10 == eventType) {
                buffer.writeString( "");
            }
            buffer.finishTag();
        } catch (Exception err) {
            // reset rewrites only the header, so a failure here discards every record queued in
            // this batch, not just the current one.
            buffer.reset();
        }
    }
}
