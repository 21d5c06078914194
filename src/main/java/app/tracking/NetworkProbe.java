/*
 * Tracks one playback session per instance. Each instance registers itself in AppContext.probes
 * under a sequential id. start resets a fresh PlaybackTracker and the per-session flags, sends an
 * opening report, schedules a PeriodicTask once a second and attaches a ParcelCreator listener to
 * the session. initGlobal lazily builds the process-wide holder and config registry and restores
 * null session keys on registered probes.
 */
package app.tracking;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cellinfo.PlayerViewModel;
import app.config.ConfigRegistry;
import app.lazy.LazyHolder;
import app.repository.PackageRepository;
import app.scheduling.PeriodicTask;
import app.transform.PaymentSession;
import app.transform.Session;

public final class NetworkProbe {
  /**
   * Next id to hand out. It is incremented only while holding the AppContext.probes lock, so ids
   * are unique and count up from 0.
   */
  public static volatile int instanceCount = 0;

  public static final PackageRepository sharedTask = new PackageRepository(4);
  public static final Thread workerThread = new Thread(sharedTask);

  public final int id;

  public ParcelCreator listener;
  /**
   * Holds the session weakly so the probe does not keep it alive; getSession returns null before
   * start or once the session is collected.
   */
  public WeakReference sessionRef;

  /**
   * Set only by start, which treats a non-null value as already started.
   */
  public ScheduledThreadPoolExecutor scheduler;

  public String sessionKey = "";

  public int phase = 1;

  // Dati di stato
  public boolean connected;
  public boolean paused;

  public PlaybackTracker tracker;

  public long startTime;
  public long lastTime;

  public int sampleCount;

  public boolean reportPending;
  public boolean signalPending;

  public volatile boolean stopped;

  public NetworkProbe() {
    tracker = new PlaybackTracker(this);
    startTime = 0L;
    lastTime = 0L;
    sampleCount = 0;
    reportPending = true;
    signalPending = true;
    connected = true;
    paused = false;
    stopped = false;
    scheduler = null;

    sessionKey = "900d";

    // Taking the id and registering the probe share one lock, so no thread sees an id without its
    // entry.
    synchronized (AppContext.probes) {
      id = instanceCount++;
      AppContext.probes.append(id, this);
    }
  }

  /**
   * Synchronized on the class, so concurrent callers create the holder and registry at most once.
   */
  public static synchronized void initGlobal() {
    if (AppContext.holder == null) {
      AppContext.holder = new LazyHolder(new PlayerViewModel(19));
    }

    if (AppContext.configRegistry == null) {
      AppContext.configRegistry = new ConfigRegistry(0);
      AppContext.configRegistry.reload();
    } else if (((HashMap) AppContext.configRegistry.entries).get("900d") == null) {
      AppContext.configRegistry.reload();
    }

    synchronized (AppContext.probes) {
      for (int i = 0; i < AppContext.probes.size(); i++) {
        NetworkProbe p = (NetworkProbe) AppContext.probes.get(AppContext.probes.keyAt(i));

        if (p != null && p.sessionKey==null) {
          p.sessionKey = "900d";
        }
      }
    }
  }

  public final Session getSession() {
    return sessionRef!=null ? (Session)sessionRef.get() : null;
  }

  public final void start(PaymentSession session, String url, String sessionId) {
    // The key is read before any reset, and it is this value that the periodic task receives.
    String key = sessionKey;
    // Without a reporter, or when a scheduler already exists, start returns before changing any
    // state, so calling it again on a running probe does nothing.
    if (AppContext.reporter == null) return;
    if (this.scheduler != null) return;

    // Each start gets a new tracker, so counts from an earlier session never carry over; the
    // stream id is a fresh random UUID.
    tracker = new PlaybackTracker(this);
    tracker.streamId = UUID.randomUUID().toString();

    tracker.buffer.startTag((short) 4);

    tracker.quality = 100;
    tracker.bitrate = -1;

    tracker.sessionId = sessionId;

    tracker.seeking = false;
    tracker.totalBytes = 0L;
    tracker.buffering = false;
    tracker.stallCount = 0;
    tracker.seekCount = 0;
    tracker.openedAt = 0L;
    tracker.lastError = null;

    tracker.startedAtMillis = System.currentTimeMillis();
    SystemClock.elapsedRealtime();
    // Gives the zone offset at the start instant in minutes, daylight saving included: UTC+2 gives
    // 7200000 ms / 60000 = 120.
    tracker.utcOffsetMinutes = Calendar.getInstance().getTimeZone().getOffset(tracker.startedAtMillis)/60000;

    tracker.errorCount = 0;
    tracker.paused = false;
    tracker.ended = false;

    // the host is only reported again when it has changed
    if (url != null) {
      Uri uri = Uri.parse(url);
      boolean sameHost = false;
      if (uri == null) {
        tracker.host = null;
      } else {
        try {
          String host = uri.getHost();
          if (tracker.host != null && tracker.host.equals(host)) {
            sameHost = true;
          } else {
            tracker.host = host;
          }
        } catch (Exception ignored) {
        }
      }
      if (!sameHost) {
        ReflectionUtils.updateHost(1, tracker.host);
      }
    } else {
      ReflectionUtils.updateHost(1, null);
    }

    AppContext.monitor.reset();

    connected = true;
    reportPending = true;
    signalPending = true;
    paused = false;
    startTime = 0L;
    lastTime = 0L;
    sampleCount = 0;

    // The counters and the stopped flag are reset under the counters lock, so a reader holding
    // that lock sees them change together.
    synchronized (ReflectionUtils.counters) {
      ReflectionUtils.counters.a = 0;
      ReflectionUtils.counters.b = 0L;


      stopped = false;
    }

    phase = 1;

    tracker.closed = false;
    ReflectionUtils reporter = AppContext.reporter;
    try {
      reporter.running = true;
    } catch (Exception ignored) {
    }

    // The opening report goes out before openedAt is set.
    tracker.sendReport((byte) 1, -1L, 0L,
        SystemClock.elapsedRealtime());

    tracker.openedAt = SystemClock.elapsedRealtime();

    sessionRef = new WeakReference(session);
    Handler handler = new Handler(session.looper);
    if (AppContext.reporter != null) {
      // A single-thread scheduler runs PeriodicTask every 1000 ms after a 1000 ms delay. Both
      // shutdown policies are false, so once it is shut down no delayed or periodic run fires
      // again.
      scheduler = new ScheduledThreadPoolExecutor(1);
      scheduler.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
      scheduler.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
      scheduler.scheduleAtFixedRate(
          new PeriodicTask(this,handler, key, 16, false), 1000L,1000L, TimeUnit.MILLISECONDS);

      listener = new ParcelCreator(this, session);
      session.listeners.add(listener);
    }
  }
}
