/*
 * Per-instance in-flight flag with hit and miss counters, beside one static object shared by every
 * instance.
 */
package app.tracking;

import com.google.android.gms.internal.measurement.J1_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.cellinfo.PlayerViewModel;

public final class ProbeState {

  public static final J1_2 sharedCache = new J1_2(new PlayerViewModel(13));

  public final AtomicBoolean inFlight = new AtomicBoolean();

  public int hits;

  public int misses;
}
