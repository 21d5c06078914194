/*
 * Turns Android cell-tower identities and signal readings into tagged PacketBuffer records, and
 * also implements several small interfaces: a flag lookup chosen by type, readers for auth intent
 * extras, a one-time time-base initializer, a settings JSON parser and a stack trace trimmer. Cell
 * data enters through a write*CellInfo method, which checks MCC, MNC and area code and writes an
 * identity record into the caller's buffer. It then builds the signal part in a separate buffer
 * through the matching write*Signal method and appends it. On API 30 and up the write*Identity
 * methods emit the identity alone, and writeCellRecord replays a captured RegisteredCell in the
 * same layouts. Records start with byte 1 for GSM, 2 for WCDMA, 3 for LTE and 4 for NR, and fields
 * that cannot be read are written as fixed markers such as -1 or 32767.
 */
package app.cellinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;

import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.Y2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.s4_2;

import app.analytics.AnalyticsModule;
import app.auth.Reader;
import app.authsdk.AuthError;
import app.authsdk.AuthToken;
import app.crash.Listener;
import app.identity.Identity;
import app.provider.Provider;
import app.session.SessionSettings;
import app.settings.FeatureFlags;
import app.settings.Parser;
import app.settings.Settings2;
import app.timing.TimeBase;
import app.tracking.AppContext;
import app.tracking.DeviceApi;
import app.tracking.PacketBuffer;
import app.tracking.ReflectionUtils;
import app.tracking.RegisteredCell;
import app.util.Logger2;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only getFlagValue depends on the instance's type; the other interface methods and all static
 * writers ignore it.
 */
public final class CellInfoWriter implements Observer2, Listener, Provider, Parser, Identity, Reader {
    /**
     * Selector for getFlagValue: 0 to 10 each pick their own branch, and any other value,
     * including negatives, takes the default branch.
     */
    public final int type;

    public CellInfoWriter(int i) {
        this.type = i;
    }

    /**
     * Empty implementation; calling it has no effect and needs no prior setup.
     */
    @Override
    public void doNothing() {
    }

    @Override
    public Object getFlagValue() {
        // Each branch first calls get() on a static member of one class, then reads a value
        // through a() on another and rebuilds it. The result type depends on the selector: Long
        // for 0, Integer for 1 and 4, String for 2 and 3, and Boolean otherwise, so callers must
        // know which type each selector yields.
        switch (this.type) {
            case 0:
                W2_2.b.get();
                // Unboxing here throws NullPointerException if a() returns null; cases 1 and 4
                // also narrow the Long to int by truncation.
                return Long.valueOf(((Long) Y2.L.a()).longValue());
            case 1:
                W2_2.b.get();
                return (int) ((Long) Y2.n.a()).longValue();
            case 2:
                W2_2.b.get();
                return (String) Y2.I.a();
            case 3:
                W2_2.b.get();
                return (String) Y2.j.a();
            case 4:
                W2_2.b.get();
                return (int) ((Long) Y2.u.a()).longValue();
            case 5:
                W2_2.b.get();
                return Boolean.valueOf(((Boolean) Y2.z.a()).booleanValue());
            case 6:
                d4_2.b.get();
                return Boolean.valueOf(((Boolean) f4_2.b.a()).booleanValue());
            case 7:
                q4_2.b.get();
                return Boolean.valueOf(((Boolean) s4_2.a.a()).booleanValue());
            case 8:
                o3_2.b.get();
                return Boolean.valueOf(((Boolean) q3_2.b.a()).booleanValue());
            case 9:
                k4_2.b.get();
                return Boolean.valueOf(((Boolean) m4_2.b.a()).booleanValue());
            case 10:
                k4_2.b.get();
                return Boolean.valueOf(((Boolean) m4_2.a.a()).booleanValue());
            default:
                R3_2.b.get();
                return Boolean.valueOf(((Boolean) T3_2.a.a()).booleanValue());
        }
    }

    @Override
    public AuthToken readToken(Intent intent) {
        // Returns the parcelable stored under the auth SDK's token extra key, or null when the
        // intent has no such extra; a parcelable of another type fails this cast with
        // ClassCastException.
        return (AuthToken) intent.getParcelableExtra("com.yandex.authsdk.EXTRA_TOKEN");
    }

    @Override
    public AuthError readError(Intent intent) {
        // Same pattern for the error extra, read as a Serializable and cast to AuthError.
        return (AuthError) intent.getSerializableExtra("com.yandex.authsdk.EXTRA_ERROR");
    }

    @Override
    public long convert(long value) {
        // Identity conversion: the value comes back unchanged, so 5000 stays 5000.
        return value;
    }

    @Override
    public void initialize() throws IOException {
        // initLock serializes whole initializations, so only one thread at a time can pass the
        // check and call readTime; stateLock guards the shared baseTime and initialized fields.
        synchronized (TimeBase.initLock) {
            Object lock = TimeBase.stateLock;
            synchronized (lock) {
                // Once initialized, later calls return without reading the time again.
                if (TimeBase.initialized) {
                    return;
                }
            }
            // Read outside the state lock, then publish once
            long time = TimeBase.readTime();
            // If readTime throws IOException, initialized stays false and a later call retries.
            // Both fields are set together under stateLock, so a reader holding that lock never
            // sees initialized true without baseTime.
            synchronized (lock) {
                TimeBase.baseTime = time;
                TimeBase.initialized = true;
            }
        }
    }

    @Override
    public Settings2 parseSettings(AnalyticsModule analyticsModule, JSONObject jSONObject) throws JSONException {
        long j;
        // Missing keys fall back to defaults: version 0, a 3600-second cache, 10.0 uploads per
        // minute, backoff base 1.2 and 60-second backoff steps. optInt and optDouble also return
        // the default when a value cannot be coerced to a number.
        int optInt = jSONObject.optInt("settings_version", 0);
        int optInt2 = jSONObject.optInt("cache_duration", 3600);
        double optDouble = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double optDouble2 = jSONObject.optDouble("on_demand_backoff_base", 1.2d);
        int optInt3 = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a "session" object an empty JSONObject supplies the default, so the cap on
        // custom exception events is 8 unless the session object sets it; the second
        // SessionSettings argument is false in both cases.
        SessionSettings sessionSettings = jSONObject.has("session") ? new SessionSettings(jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8), false) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8), false);
        // getJSONObject throws JSONException when "features" is missing or not an object, so
        // unlike the other keys this one is required and the exception reaches the caller.
        JSONObject jSONObject2 = jSONObject.getJSONObject("features");
        // Report collection defaults to on; ANR and build-id collection default to off.
        FeatureFlags featureFlags = new FeatureFlags(jSONObject2.optBoolean("collect_reports", true), jSONObject2.optBoolean("collect_anrs", false), jSONObject2.optBoolean("collect_build_ids", false));
        // An explicit expires_at is used as given, with no check against the current time.
        if (jSONObject.has("expires_at")) {
            j = jSONObject.optLong("expires_at");
        } else {
            // Otherwise expiry is now plus cache_duration seconds, in milliseconds. Multiplying by
            // 1000L promotes the value to long, so 3600 gives 3,600,000 ms (one hour ahead) and
            // large durations cannot overflow int.
            j = (optInt2 * 1000L) + System.currentTimeMillis();
        }
        return new Settings2(j, sessionSettings, featureFlags, optDouble, optDouble2, optInt3);
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        // Arrays of 1024 frames or fewer are returned as the same instance, not copied.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        // Keep the first and the last 512 frames
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        // Example: 1500 frames keep indices 0–511 and 988–1499 (1500 − 512 = 988), dropping the
        // 476 frames in the middle; a trimmed result is always exactly 1024 long.
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }

    /**
     * Serializes a captured RegisteredCell in the same per-technology layouts as the
     * write*CellInfo methods, except that the signal part is appended from regCell.signals instead
     * of being built here.
     */
    public static void writeCellRecord(PacketBuffer data, RegisteredCell regCell) {
        regCell.toString();
        Context c = AppContext.context;
        // Types 1 to 4 follow the GSM, WCDMA, LTE and NR layouts; any other type writes no fields,
        // but finishTag below still runs.
        byte t = regCell.type;
        if (t == 1) {
            data.writeByte((byte)1);
            // A value with any of its upper 16 bits set, such as 70000 or any negative number, is
            // written as -1. Otherwise its low 16 bits are written, so 250 stays 250 and 40000
            // reads back as the signed short -25536.
            data.writeShort((regCell.mcc & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.mcc);
            data.writeShort((regCell.mnc & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.mnc);
            data.writeShort((regCell.area & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.area);
            // The cell id is narrowed to int here; only type 4 keeps the full long.
            data.writeInt((int)regCell.cellId);
            data.writeInt(regCell.arfcn);
            data.append(regCell.signals);
        } else if (t == 2) {
            data.writeByte((byte)2);
            data.writeShort((regCell.mcc & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.mcc);
            data.writeShort((regCell.mnc & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.mnc);
            data.writeShort((regCell.area & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.area);
            data.writeInt((int)regCell.cellId);
            // The WCDMA layout adds a short PSC before the ARFCN.
            data.writeShort(regCell.pscPci);
            data.writeInt(regCell.arfcn);
            data.append(regCell.signals);
        } else if (t == 3) {
            data.writeByte((byte)3);
            data.writeShort((regCell.mcc & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.mcc);
            data.writeShort((regCell.mnc & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.mnc);
            data.writeShort((regCell.area & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.area);
            data.writeInt((int)regCell.cellId);
            data.writeShort(regCell.pscPci);
            data.writeInt(regCell.arfcn);
            // The LTE layout adds an int bandwidth after the ARFCN, matching writeLteCellInfo.
            data.writeInt(regCell.bandwidth);
            data.append(regCell.signals);
        } else if (t == 4) {
            data.writeByte((byte)4);
            data.writeShort((regCell.mcc & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.mcc);
            data.writeShort((regCell.mnc & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.mnc);
            data.writeShort((regCell.area & 0xFFFF0000) != 0 ? (short)-1 : (short)regCell.area);
            // NR cell identities can exceed 32 bits, so this layout writes cellId as a long.
            data.writeLong(regCell.cellId);
            data.writeShort(regCell.pscPci);
            data.writeInt(regCell.arfcn);
            data.append(regCell.signals);
        }
        // Closes the record after whichever layout was written, or an empty one.
        data.finishTag();
    }

    /**
     * Writes one GSM record (type byte 1) into data, followed by a nested signal block. A cell
     * whose MCC, MNC or LAC is unavailable (Integer.MAX_VALUE) produces no output at all.
     */
    public static void writeGsmCellInfo(PacketBuffer data, CellInfoGsm c) {
        int sdk = Build.VERSION.SDK_INT;
        CellIdentityGsm cellIdentityGsm = c.getCellIdentity();
        CellSignalStrengthGsm signalStrengthGsm1 = c.getCellSignalStrength();
        int mcc;
        int mnc;
        // Before API 28 the integer getters are used; from API 28 the string getters are parsed,
        // and a null string maps to the Integer.MAX_VALUE marker.
        if (sdk < 28) {
            mcc = cellIdentityGsm.getMcc();
            mnc = cellIdentityGsm.getMnc();
        } else {
            // mnc is preset so that if parsing MCC throws, mnc already holds the marker and the
            // record is skipped.
            mnc = 0x7FFFFFFF;
            try {
                mcc = cellIdentityGsm.getMccString() != null ? Integer.parseInt(cellIdentityGsm.getMccString()) : 0x7FFFFFFF;
                mnc = cellIdentityGsm.getMncString() != null ? Integer.parseInt(cellIdentityGsm.getMncString()) : 0x7FFFFFFF;
            } catch (NumberFormatException e) {
                // A malformed MNC also lands here after mcc was parsed; resetting mcc ensures the
                // record is skipped in that case too.
                mcc = 0x7FFFFFFF;
            }
        }
        // All three identity parts must be known; the cell id is not checked and is written as
        // returned.
        if (mcc != 0x7FFFFFFF && mnc != 0x7FFFFFFF && cellIdentityGsm.getLac() != 0x7FFFFFFF) {
            data.writeByte((byte)1);
            data.writeShort(((mcc & 0xFFFF0000) == 0) ? (short)mcc : (short)-1);
            data.writeShort(((mnc & 0xFFFF0000) == 0) ? (short)mnc : (short)-1);
            data.writeShort(((cellIdentityGsm.getLac() & 0xFFFF0000) == 0) ? (short)cellIdentityGsm.getLac() : (short)-1);
            data.writeInt(cellIdentityGsm.getCid());
            int page4;
            // getArfcn exists only from API 24; earlier versions write -1 in its place so the
            // layout keeps its width.
            if (Build.VERSION.SDK_INT >= 24) {
                page4 = cellIdentityGsm.getArfcn();
            } else {
                page4 = -1;
            }
            data.writeInt(page4);
            // The signal block gets its own buffer with tag 0, reset first so that nothing from an
            // earlier use remains. full is false because the type byte is already in data.
            PacketBuffer page = PacketBuffer.obtain();
            page.tag = 0x0000;
            page.reset();
            writeGsmSignal(signalStrengthGsm1, page, false);
            cellIdentityGsm.toString();
            signalStrengthGsm1.toString();
            Context c1 = AppContext.context;
            // Finish the nested tag before appending it, and release the buffer only after the
            // append.
            page.finishTag();
            data.append(page);
            page.release();
        }
    }

    /**
     * On API 30 and up, appends the GSM identity alone, without a signal block; below API 30
     * nothing is appended.
     */
    public static void writeGsmIdentity(PacketBuffer data, CellIdentityGsm id) {
        if (Build.VERSION.SDK_INT >= 30) {
            PacketBuffer page = PacketBuffer.obtain();
            // Clears any content the obtained buffer may hold before writing.
            page.length = 0;
            if (id != null) {
                try {
                    int mcc;
                    int mnc;
                    try {
                        // Each code is parsed in its own try, so a bad MCC does not stop the MNC
                        // from being tried; either failure leaves its marker and suppresses the
                        // record.
                        mcc = id.getMccString() != null ? Integer.parseInt(id.getMccString()) : 0x7FFFFFFF;
                    } catch (NumberFormatException e) {
                        mcc = 0x7FFFFFFF;
                    }
                    try {
                        mnc = id.getMncString() != null ? Integer.parseInt(id.getMncString()) : 0x7FFFFFFF;
                    } catch (NumberFormatException e1) {
                        mnc = 0x7FFFFFFF;
                    }
                    // An incomplete identity leaves the buffer empty, and finally still appends
                    // that empty buffer.
                    if (mcc != 0x7FFFFFFF && mnc != 0x7FFFFFFF && id.getLac() != 0x7FFFFFFF) {
                        page.writeByte((byte)1);
                        page.writeShort(((mcc & 0xFFFF0000) == 0) ? (short)mcc : (short)-1);
                        page.writeShort(((mnc & 0xFFFF0000) == 0) ? (short)mnc : (short)-1);
                        page.writeShort(((id.getLac() & 0xFFFF0000) == 0) ? (short)id.getLac() : (short)-1);
                        page.writeInt(id.getCid());
                        // getArfcn needs no version check here because the whole method runs only
                        // on API 30 and up.
                        page.writeInt(id.getArfcn());
                    }
                } catch(Exception e) {
                    e.toString();
                    Context c = AppContext.context;
                    // Any other failure discards partial output and writes a single 0 byte, so the
                    // reader finds a marker instead of a truncated record.
                    page.length = 0;
                    page.writeByte((byte)0);
                } finally {
                    // finally appends and releases the buffer on every path, including after an
                    // exception.
                    data.append(page);
                    page.release();
                }
            } else {
                // A null identity appends the cleared, empty buffer.
                data.append(page);
                page.release();
            }
        }
    }

    /**
     * LTE counterpart of writeGsmCellInfo: type byte 3, then TAC as the area code, CI, PCI, EARFCN
     * and bandwidth, then the nested LTE signal block.
     */
    public static void writeLteCellInfo(PacketBuffer data, CellInfoLte c) {
        int sdk = Build.VERSION.SDK_INT;
        CellIdentityLte cellIdentityLte = c.getCellIdentity();
        CellSignalStrengthLte cellSignalStrengthLte = c.getCellSignalStrength();
        int mcc;
        int mnc;
        if (sdk < 28) {
            mcc = cellIdentityLte.getMcc();
            mnc = cellIdentityLte.getMnc();
        } else {
            mnc = 0x7FFFFFFF;
            try {
                mcc = cellIdentityLte.getMccString() != null ? Integer.parseInt(cellIdentityLte.getMccString()) : 0x7FFFFFFF;
                mnc = cellIdentityLte.getMncString() != null ? Integer.parseInt(cellIdentityLte.getMncString()) : 0x7FFFFFFF;
            } catch (NumberFormatException e) {
                mcc = 0x7FFFFFFF;
            }
        }
        if (mcc != 0x7FFFFFFF && mnc != 0x7FFFFFFF && cellIdentityLte.getTac() != 0x7FFFFFFF) {
            data.writeByte((byte)3);
            data.writeShort(((mcc & 0xFFFF0000) == 0) ? (short)mcc : (short)-1);
            data.writeShort(((mnc & 0xFFFF0000) == 0) ? (short)mnc : (short)-1);
            data.writeShort(((cellIdentityLte.getTac() & 0xFFFF0000) == 0) ? (short)cellIdentityLte.getTac() : (short)-1);
            data.writeInt(cellIdentityLte.getCi());
            // As an int literal, 0xFFFF8000 is -32768. Any PCI outside the short range, such as
            // the Integer.MAX_VALUE used for unknown values, becomes -1 instead of being
            // truncated.
            data.writeShort((cellIdentityLte.getPci() > 0x7FFF || cellIdentityLte.getPci() < 0xFFFF8000) ? -1 : (short)cellIdentityLte.getPci());
            int page4a;
            int page4b;
            if (Build.VERSION.SDK_INT >= 24) {
                page4b = cellIdentityLte.getEarfcn();
            } else {
                page4b = -1;
            }
            data.writeInt(page4b);
            // getBandwidth exists only from API 28; its unknown value, Integer.MAX_VALUE, is also
            // written as -1.
            if (Build.VERSION.SDK_INT >= 28) {
                page4a = cellIdentityLte.getBandwidth() != 0x7FFFFFFF ? cellIdentityLte.getBandwidth() : -1;
            } else {
                page4a = -1;
            }
            data.writeInt(page4a);
            // Same nested-block steps as for GSM, filled by writeLteSignal.
            PacketBuffer page = PacketBuffer.obtain();
            page.tag = 0x0000;
            page.reset();
            writeLteSignal(cellSignalStrengthLte, page, false);
            cellIdentityLte.toString();
            cellSignalStrengthLte.toString();
            Context c1 = AppContext.context;
            page.finishTag();
            data.append(page);
            page.release();
        }
    }

    /**
     * On API 30 and up, appends the LTE identity alone, in the same field order as
     * writeLteCellInfo but without the signal block.
     */
    public static void writeLteIdentity(PacketBuffer data, CellIdentityLte id) {
        PacketBuffer p;
        byte b;
        if (Build.VERSION.SDK_INT >= 30) {
            p = PacketBuffer.obtain();
            p.length = 0;
            if (id != null) {
                try {
                    int mcc;
                    int mnc;
                    try {
                        mcc = id.getMccString() != null ? Integer.parseInt(id.getMccString()) : 0x7FFFFFFF;
                    } catch (NumberFormatException e) {
                        mcc = 0x7FFFFFFF;
                    }
                    try {
                        mnc = id.getMncString() != null ? Integer.parseInt(id.getMncString()) : 0x7FFFFFFF;
                    } catch (NumberFormatException e1) {
                        mnc = 0x7FFFFFFF;
                    }
                    // TAC must be known as well as MCC and MNC; otherwise an empty buffer is
                    // appended.
                    if (mcc != 0x7FFFFFFF && mnc != 0x7FFFFFFF && id.getTac() != 0x7FFFFFFF) {
                        p.writeByte((byte)3);
                        p.writeShort(((mcc & 0xFFFF0000) == 0) ? (short)mcc : (short)-1);
                        p.writeShort(((mnc & 0xFFFF0000) == 0) ? (short)mnc : (short)-1);
                        p.writeShort(((id.getTac() & 0xFFFF0000) == 0) ? (short)id.getTac() : (short)-1);
                        p.writeInt(id.getCi());
                        p.writeShort((id.getPci() > 0x7FFF || id.getPci() < 0xFFFF8000) ? -1 : (short)id.getPci());
                        // EARFCN and bandwidth need no version checks because this path requires
                        // API 30.
                        p.writeInt(id.getEarfcn());
                        p.writeInt((id.getBandwidth() != 0x7FFFFFFF) ? id.getBandwidth() : -1);
                    }
                } catch(Exception e) {
                    e.toString();
                    Context c = AppContext.context;
                    // On failure, partial content is replaced by a single 0 byte, as in
                    // writeGsmIdentity.
                    p.length = 0;
                    b = 0;
                    p.writeByte(b);
                } finally {
                    data.append(p);
                    p.release();
                }
            } else {
                data.append(p);
                p.release();
            }
        }
    }

    /**
     * NR counterpart: type byte 4, then TAC, the 64-bit NCI, PCI and NRARFCN, then the nested NR
     * signal block.
     */
    public static void writeNrCellInfo(PacketBuffer data, CellInfoNr c) {
        // CellInfoNr and its identity API exist from API 29, so earlier versions write nothing.
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        // For NR, getCellIdentity and getCellSignalStrength return the base types, hence the
        // casts.
        CellIdentityNr cellIdentityNr = (CellIdentityNr) c.getCellIdentity();
        CellSignalStrengthNr cellSignalStrengthNr1 = (CellSignalStrengthNr) c.getCellSignalStrength();
        int mcc;
        int mnc = 0x7FFFFFFF;
        try {
            // NR has no integer MCC getter, so the strings are always parsed, with the same marker
            // handling as GSM.
            mcc = cellIdentityNr.getMccString() != null ? Integer.parseInt(cellIdentityNr.getMccString()) : 0x7FFFFFFF;
            mnc = cellIdentityNr.getMncString() != null ? Integer.parseInt(cellIdentityNr.getMncString()) : 0x7FFFFFFF;
        } catch (NumberFormatException e) {
            mcc = 0x7FFFFFFF;
        }
        if (mcc != 0x7FFFFFFF && mnc != 0x7FFFFFFF && cellIdentityNr.getTac() != 0x7FFFFFFF) {
            data.writeByte((byte)4);
            data.writeShort(((mcc & 0xFFFF0000) == 0) ? (short)mcc : (short)-1);
            data.writeShort(((mnc & 0xFFFF0000) == 0) ? (short)mnc : (short)-1);
            data.writeShort(((cellIdentityNr.getTac() & 0xFFFF0000) == 0) ? (short)cellIdentityNr.getTac() : (short)-1);
            // Written as a long because NCI values can exceed 32 bits.
            data.writeLong(cellIdentityNr.getNci());
            data.writeShort((cellIdentityNr.getPci() > 0x7FFF || cellIdentityNr.getPci() < 0xFFFF8000) ? -1 : (short)cellIdentityNr.getPci());
            // NRARFCN needs no version check because this point is reached only on API 29 and up.
            data.writeInt(cellIdentityNr.getNrarfcn());
            PacketBuffer page = PacketBuffer.obtain();
            page.tag = 0x0000;
            page.reset();
            writeNrSignal(cellSignalStrengthNr1, page, false);
            // The identity and signal objects are passed to Logger2.log and DeviceApi.logSignal;
            // nothing these calls return is written to the packet.
            Logger2.log(cellIdentityNr);
            DeviceApi.logSignal(cellSignalStrengthNr1);
            Context c1 = AppContext.context;
            page.finishTag();
            data.append(page);
            page.release();
        }
    }

    /**
     * On API 30 and up, appends the NR identity alone, with the same fields and fallbacks as
     * writeNrCellInfo minus the signal block.
     */
    public static void writeNrIdentity(PacketBuffer data, CellIdentityNr id) {
        byte b;
        if (Build.VERSION.SDK_INT >= 30) {
            PacketBuffer p = PacketBuffer.obtain();
            p.length = 0;
            if (id != null) {
                try {
                    int mcc;
                    int mnc;
                    try {
                        mcc = id.getMccString() != null ? Integer.parseInt(id.getMccString()) : 0x7FFFFFFF;
                    } catch (NumberFormatException e) {
                        mcc = 0x7FFFFFFF;
                    }
                    try {
                        mnc = id.getMncString() != null ? Integer.parseInt(id.getMncString()) : 0x7FFFFFFF;
                    } catch (NumberFormatException e1) {
                        mnc = 0x7FFFFFFF;
                    }
                    if (mcc != 0x7FFFFFFF && mnc != 0x7FFFFFFF && id.getTac() != 0x7FFFFFFF) {
                        p.writeByte((byte)4);
                        p.writeShort(((mcc & 0xFFFF0000) == 0) ? (short)mcc : (short)-1);
                        p.writeShort(((mnc & 0xFFFF0000) == 0) ? (short)mnc : (short)-1);
                        p.writeShort(((id.getTac() & 0xFFFF0000) == 0) ? (short)id.getTac() : (short)-1);
                        p.writeLong(id.getNci());
                        p.writeShort((id.getPci() > 0x7FFF || id.getPci() < 0xFFFF8000) ? -1 : (short)id.getPci());
                        p.writeInt(id.getNrarfcn());
                    }
                } catch(Exception e) {
                    e.toString();
                    Context c = AppContext.context;
                    // Same failure marker: partial content is dropped and a single 0 byte is
                    // written.
                    p.length = 0;
                    b = 0;
                    p.writeByte(b);
                } finally {
                    data.append(p);
                    p.release();
                }
            } else {
                data.append(p);
                p.release();
            }
        }
    }

    /**
     * WCDMA counterpart: type byte 2, then LAC, CID, PSC and UARFCN, then the nested WCDMA signal
     * block.
     */
    public static void writeWcdmaCellInfo(PacketBuffer data, CellInfoWcdma c) {
        int sdk = Build.VERSION.SDK_INT;
        CellIdentityWcdma cellIdentityWcdma = c.getCellIdentity();
        CellSignalStrengthWcdma cellSignalStrengthWcdma1 = c.getCellSignalStrength();
        int mcc;
        int mnc;
        if (sdk < 28) {
            mcc = cellIdentityWcdma.getMcc();
            mnc = cellIdentityWcdma.getMnc();
        } else {
            mnc = 0x7FFFFFFF;
            try {
                mcc = cellIdentityWcdma.getMccString() != null ? Integer.parseInt(cellIdentityWcdma.getMccString()) : 0x7FFFFFFF;
                mnc = cellIdentityWcdma.getMncString() != null ? Integer.parseInt(cellIdentityWcdma.getMncString()) : 0x7FFFFFFF;
            } catch (NumberFormatException e) {
                mcc = 0x7FFFFFFF;
            }
        }
        // Unlike the other cell writers, this one returns early when MCC, MNC or LAC is unknown;
        // the outcome is the same, as nothing is written.
        if (mcc == 0x7FFFFFFF || mnc == 0x7FFFFFFF || cellIdentityWcdma.getLac() == 0x7FFFFFFF) {
            return;
        }
        data.writeByte((byte) 2);
        data.writeShort(((mcc & 0xFFFF0000) == 0) ? (short)mcc : (short)-1);
        data.writeShort(((mnc & 0xFFFF0000) == 0) ? (short)mnc : (short)-1);
        data.writeShort(((cellIdentityWcdma.getLac() & 0xFFFF0000) == 0) ? (short)cellIdentityWcdma.getLac() : (short)-1);
        data.writeInt(cellIdentityWcdma.getCid());
        // A PSC outside the short range, including an unknown Integer.MAX_VALUE, is written as -1.
        data.writeShort((cellIdentityWcdma.getPsc() > 0x7FFF || cellIdentityWcdma.getPsc() < 0xFFFF8000) ? -1 : (short)cellIdentityWcdma.getPsc());
        // UARFCN needs API 24; earlier versions write -1 to keep the field width.
        data.writeInt((Build.VERSION.SDK_INT >= 24) ? cellIdentityWcdma.getUarfcn() : -1);
        PacketBuffer page = PacketBuffer.obtain();
        page.tag = 0x0000;
        page.reset();
        CellSignalStrengthWcdma cellSignalStrength = cellSignalStrengthWcdma1;
        // full is false because the WCDMA type byte is already in data.
        writeWcdmaSignal(cellSignalStrength, page, false);
        cellIdentityWcdma.toString();
        cellSignalStrength.toString();
        Context c1 = AppContext.context;
        page.finishTag();
        data.append(page);
        page.release();
    }

    /**
     * On API 30 and up, appends the WCDMA identity alone, with the same fields as
     * writeWcdmaCellInfo minus the signal block.
     */
    public static void writeWcdmaIdentity(PacketBuffer data, CellIdentityWcdma id) {
        PacketBuffer p;
        if (Build.VERSION.SDK_INT >= 30) {
            p = PacketBuffer.obtain();
            p.length = 0;
            if (id != null) {
                try {
                    int mcc;
                    int mnc;
                    try {
                        mcc = id.getMccString() != null ? Integer.parseInt(id.getMccString()) : 0x7FFFFFFF;
                    } catch (NumberFormatException e) {
                        mcc = 0x7FFFFFFF;
                    }
                    try {
                        mnc = id.getMncString() != null ? Integer.parseInt(id.getMncString()) : 0x7FFFFFFF;
                    } catch (NumberFormatException e1) {
                        mnc = 0x7FFFFFFF;
                    }
                    // LAC must be known too; otherwise the appended buffer is empty.
                    if (mcc != 0x7FFFFFFF && mnc != 0x7FFFFFFF && id.getLac() != 0x7FFFFFFF) {
                        p.writeByte((byte)2);
                        p.writeShort(((mcc & 0xFFFF0000) == 0) ? (short)mcc : (short)-1);
                        p.writeShort(((mnc & 0xFFFF0000) == 0) ? (short)mnc : (short)-1);
                        p.writeShort(((id.getLac() & 0xFFFF0000) == 0) ? (short)id.getLac() : (short)-1);
                        p.writeInt(id.getCid());
                        p.writeShort((id.getPsc() > 0x7FFF || id.getPsc() < 0xFFFF8000) ? -1 : (short)id.getPsc());
                        p.writeInt(id.getUarfcn());
                    }
                } catch(Exception e2) {
                    e2.toString();
                    Context c = AppContext.context;
                    // Same failure marker as the other identity writers.
                    p.length = 0;
                    p.writeByte((byte)0);
                } finally {
                    data.append(p);
                    p.release();
                }
            } else {
                data.append(p);
                p.release();
            }
        }
    }

    /**
     * Writes one GSM signal sample into out: type byte 1 when full is true, then a time stamp,
     * RSSI, bit error rate, dBm and timing advance; it then closes out's tag.
     */
    public static void writeGsmSignal(CellSignalStrengthGsm s, PacketBuffer out, boolean full) {
        int sdk = Build.VERSION.SDK_INT;
        // Defaults mark values never read: 32767 for RSSI and dBm, -32768 for bit error rate and
        // -128 for timing advance. The value 32766 later marks a getter the object does not have.
        int rssi = 32767;
        short bitErrorRate = -32768;
        short dbm = 32767;
        byte timingAdvance = -128;
        // Each stage runs only after the previous one succeeded; values not read keep their defaults
        read: {
            try {
                // Before API 29, RSSI is read from the private mRssi field by reflection, and the
                // field's original accessibility is restored afterwards.
                if (sdk < 29) {
                    Field f = s.getClass().getDeclaredField("mRssi");
                    boolean accessible = f.isAccessible();
                    f.setAccessible(true);
                    rssi = f.getInt(s);
                    f.setAccessible(accessible);
                }
                // Above API 29 the public getter is used when ReflectionUtils reports that it
                // exists.
                if (sdk > 29) {
                    rssi = ReflectionUtils.hasMethod(s, "getRssi") ? (short) s.getRssi() : 32766;
                }
                if (sdk >= 29 && ReflectionUtils.hasMethod(s, "getBitErrorRate")) {
                    // The short cast keeps only the low 16 bits of the returned int.
                    bitErrorRate = (short) s.getBitErrorRate();
                }
            } catch (Exception e) {
                break read;
            }
            try {
                dbm = ReflectionUtils.hasMethod(s, "getDbm") ? (short) s.getDbm() : 32766;
            } catch (Exception e) {
                break read;
            }
            // Timing advance is read only from API 26.
            if (sdk < 26) {
                break read;
            }
            try {
                if (ReflectionUtils.hasMethod(s, "getTimingAdvance")) {
                    timingAdvance = (byte) s.getTimingAdvance();
                }
            } catch (Exception e) {
                // timing advance stays unset
            }
        }
        // Range checks turn unread defaults into fixed markers: RSSI and dBm at 32767 or -32768
        // become 32767, bit error rate becomes -1, and timing advance at 127 or -128 becomes -1.
        // The value 32766 passes through unchanged.
        try {
            if (full) {
                out.writeByte((byte)1);
            }
            // elapsedRealtime is milliseconds since boot narrowed to int, so it wraps after about
            // 24.8 days of uptime (2^31 ms).
            out.writeInt((int)SystemClock.elapsedRealtime());
            out.writeShort((rssi < 32767 && rssi > -32768) ? (short)rssi : (short)32767);
            out.writeShort((bitErrorRate < 32767 && bitErrorRate > -32768) ? bitErrorRate : (short)-1);
            out.writeShort((dbm < 32767 && dbm > -32768) ? dbm : (short)32767);
            out.writeByte((timingAdvance < 127 && timingAdvance > -128) ? timingAdvance : (byte)-1);
            out.finishTag();
            Context c1 = AppContext.context;
        } catch (Exception e2) {
            // If any write throws, out is reset, dropping this sample's partial data.
            out.reset();
        }
    }

    /**
     * Writes one LTE signal sample: type byte 3 when full is true, a time stamp, RSSI, RSRP, RSRQ
     * and RSSNR as shorts, CQI as a byte, timing advance as an int and the CQI table index as a
     * byte.
     */
    public static void writeLteSignal(CellSignalStrengthLte s, PacketBuffer out, boolean full) {
        int sdk = Build.VERSION.SDK_INT;
        short rssi = 32767;
        short rsrp = 32767;
        short rsrq = 32767;
        short rssnr = 32767;
        byte cqi = -128;
        int timingAdvance = -1;
        byte cqiTableIndex = -128;
        // Values are read in order; after a failure the remaining ones keep their defaults
        try {
            // Before API 29 the six values come from private fields in this order; a missing field
            // throws NoSuchFieldException, leaving that value and the later ones at their
            // defaults.
            if (sdk < 29) {
                Class<?> cls = s.getClass();
                Field rssi1 = cls.getDeclaredField("mSignalStrength");
                boolean accessible = rssi1.isAccessible();
                rssi1.setAccessible(true);
                rssi = (short) rssi1.getInt(s);
                rssi1.setAccessible(accessible);
                Field rsrp1 = cls.getDeclaredField("mRsrp");
                accessible = rsrp1.isAccessible();
                rsrp1.setAccessible(true);
                rsrp = (short) rsrp1.getInt(s);
                rsrp1.setAccessible(accessible);
                Field rsrq1 = cls.getDeclaredField("mRsrq");
                accessible = rsrq1.isAccessible();
                rsrq1.setAccessible(true);
                rsrq = (short) rsrq1.getInt(s);
                rsrq1.setAccessible(accessible);
                Field rssnr1 = cls.getDeclaredField("mRssnr");
                accessible = rssnr1.isAccessible();
                rssnr1.setAccessible(true);
                rssnr = (short) rssnr1.getInt(s);
                rssnr1.setAccessible(accessible);
                Field cqi2 = cls.getDeclaredField("mCqi");
                accessible = cqi2.isAccessible();
                cqi2.setAccessible(true);
                cqi = (byte) cqi2.getInt(s);
                cqi2.setAccessible(accessible);
                Field timingAdvance2 = cls.getDeclaredField("mTimingAdvance");
                accessible = timingAdvance2.isAccessible();
                timingAdvance2.setAccessible(true);
                timingAdvance = timingAdvance2.getInt(s);
                timingAdvance2.setAccessible(accessible);
            } else {
                // From API 29, public getters are used where present. An absent getter yields
                // 32766 for the short values, -128 for CQI and Integer.MIN_VALUE for timing
                // advance.
                rssi = ReflectionUtils.hasMethod(s, "getRssi") ? (short) s.getRssi() : 32766;
                rsrp = ReflectionUtils.hasMethod(s, "getRsrp") ? (short) s.getRsrp() : 32766;
                rsrq = ReflectionUtils.hasMethod(s, "getRsrq") ? (short) s.getRsrq() : 32766;
                rssnr = ReflectionUtils.hasMethod(s, "getRssnr") ? (short) s.getRssnr() : 32766;
                cqi = ReflectionUtils.hasMethod(s, "getCqi") ? (byte) s.getCqi() : -128;
                timingAdvance = ReflectionUtils.hasMethod(s, "getTimingAdvance") ? s.getTimingAdvance() : Integer.MIN_VALUE;
                // The CQI table index is read only above API 30; on every other path it stays -128
                // and is written as -1.
                cqiTableIndex = (sdk > 30 && ReflectionUtils.hasMethod(s, "getCqiTableIndex")) ? (byte) s.getCqiTableIndex() : -128;
            }
        } catch (Exception e) {
            // keep the values read so far
        }
        try {
            if (full) {
                out.writeByte((byte) 3);
            }
            out.writeInt((int) SystemClock.elapsedRealtime());
            // Each short equal to 32767 or -32768 is written as 32767.
            out.writeShort((rssi >= 32767 || rssi <= -32768) ? (short) 32767 : rssi);
            out.writeShort((rsrp >= 32767 || rsrp <= -32768) ? (short) 32767 : rsrp);
            out.writeShort((rsrq >= 32767 || rsrq <= -32768) ? (short) 32767 : rsrq);
            out.writeShort((rssnr < 32767 && rssnr > -32768) ? rssnr : (short) 32767);
            // A CQI of 127 or -128 is written as -1.
            out.writeByte((cqi >= 127 || cqi <= -128) ? (byte) -1 : cqi);
            // Only Integer.MAX_VALUE maps to -1; the defaults -1 and Integer.MIN_VALUE are written
            // as they are.
            out.writeInt((timingAdvance == Integer.MAX_VALUE) ? -1 : timingAdvance);
            out.writeByte((cqiTableIndex < 127 && cqiTableIndex > -128) ? cqiTableIndex : (byte) -1);
            out.finishTag();
            Context c1 = AppContext.context;
        } catch (Exception e2) {
            out.reset();
        }
    }

    /**
     * Writes one WCDMA signal sample: type byte 2 when full is true, a time stamp, signal
     * strength, bit error rate, a fixed 32767 slot, Ec/No, dBm and the signal object's text form.
     */
    public static void writeWcdmaSignal(CellSignalStrengthWcdma s, PacketBuffer out, boolean full) {
        int sdk = Build.VERSION.SDK_INT;
        // Stays empty unless the API 29+ path reaches toString.
        String str = "";
        short signalStrength = 32767;
        short bitErrorRate = -32768;
        short ecno = 32767;
        short dbm = 32767;
        // Before API 29 only signal strength and bit error rate are read, from private fields;
        // Ec/No and dBm keep 32767.
        if (sdk < 29) {
            try {
                Field signalStrengthField = s.getClass().getDeclaredField("mSignalStrength");
                boolean accessible = signalStrengthField.isAccessible();
                signalStrengthField.setAccessible(true);
                signalStrength = (short) signalStrengthField.getInt(s);
                signalStrengthField.setAccessible(accessible);
                Field bitErrField = s.getClass().getDeclaredField("mBitErrorRate");
                accessible = bitErrField.isAccessible();
                bitErrField.setAccessible(true);
                bitErrorRate = (short) bitErrField.getInt(s);
                bitErrField.setAccessible(accessible);
            } catch (Exception e) {
                // keep the values read so far
            }
        } else {
            try {
                // Ec/No is read only from API 30, so on API 29 it stays 32767 while dBm and the
                // text are still read.
                if (sdk >= 30) {
                    ecno = ReflectionUtils.hasMethod(s, "getEcNo") ? (short) s.getEcNo() : 32766;
                }
                dbm = ReflectionUtils.hasMethod(s, "getDbm") ? (short) s.getDbm() : 32766;
                // toString runs last, so it is reached only if the numeric reads before it
                // succeeded.
                str = s.toString();
            } catch (Exception e) {
                // keep the values read so far
            }
        }
        try {
            if (full) {
                out.writeByte((byte)2);
            }
            out.writeInt((int)SystemClock.elapsedRealtime());
            out.writeShort((signalStrength >= 32767 || signalStrength <= -32768) ? (short)32767 : signalStrength);
            out.writeShort((bitErrorRate >= 32767 || bitErrorRate <= -32768) ? (short)-1 : bitErrorRate);
            // This slot carries no reading and is always 32767 (0x7FFF).
            out.writeShort((short) (0x7FFF));
            out.writeShort((ecno >= 32767 || ecno <= -32768) ? (short)32767 : ecno);
            out.writeShort((dbm < 32767 && dbm > -32768) ? dbm : (short)32767);
            // A text longer than 128 characters is replaced by an empty string, which bounds the
            // record size.
            out.writeString((str != null && str.length() <= 0x80) ? str : "");
            out.finishTag();
            Context c1 = AppContext.context;
        } catch (Exception e2) {
            out.reset();
        }
    }

    /**
     * Writes one NR signal sample: type byte 4 when full is true, a time stamp, CSI and SS RSRP,
     * RSRQ and SINR as shorts, the CSI CQI table index, then a nested block holding the CQI
     * report.
     */
    public static void writeNrSignal(CellSignalStrengthNr s, PacketBuffer out, boolean full) {
        // Starts empty so that the nested block below is written even when no report is read.
        List<Integer> list = new ArrayList<>();
        short csiRsrp = 32767;
        short csiRsrq = 32767;
        short csiSinr = 32767;
        short ssRsrp = 32767;
        short ssRsrq = 32767;
        short ssSinr = 32767;
        byte cqiTableIndex = -128;
        int sdk = Build.VERSION.SDK_INT;
        // Values are read in order; after a failure the remaining ones keep their defaults
        if (sdk >= 29) {
            // Below API 29 nothing is read, and every value keeps its default.
            try {
                csiRsrp = ReflectionUtils.hasMethod(s, "getCsiRsrp") ? (short) s.getCsiRsrp() : 32766;
                csiRsrq = ReflectionUtils.hasMethod(s, "getCsiRsrq") ? (short) s.getCsiRsrq() : 32766;
                csiSinr = ReflectionUtils.hasMethod(s, "getCsiSinr") ? (short) s.getCsiSinr() : 32766;
                ssRsrp = ReflectionUtils.hasMethod(s, "getSsRsrp") ? (short) s.getSsRsrp() : 32766;
                ssRsrq = ReflectionUtils.hasMethod(s, "getSsRsrq") ? (short) s.getSsRsrq() : 32766;
                ssSinr = ReflectionUtils.hasMethod(s, "getSsSinr") ? (short) s.getSsSinr() : 32766;
                // The CQI table index and report getters are used only above API 30.
                if (sdk > 30) {
                    cqiTableIndex = ReflectionUtils.hasMethod(s, "getCsiCqiTableIndex") ? (byte) s.getCsiCqiTableIndex() : -128;
                    if (ReflectionUtils.hasMethod(s, "getCsiCqiReport")) {
                        // The list the platform returns replaces the empty default.
                        list = s.getCsiCqiReport();
                    }
                }
            } catch (Exception e) {
                // keep the values read so far
            }
        }
        try {
            if (full) {
                out.writeByte((byte)4);
            }
            out.writeInt((int)SystemClock.elapsedRealtime());
            // Each short equal to 32767 or -32768 is written as 32767; a table index of 127 or
            // -128 is written as -1.
            out.writeShort((csiRsrp >= 32767 || csiRsrp <= -32768) ? (short)32767 : csiRsrp);
            out.writeShort((csiRsrq >= 32767 || csiRsrq <= -32768) ? (short)32767 : csiRsrq);
            out.writeShort((csiSinr >= 32767 || csiSinr <= -32768) ? (short)32767 : csiSinr);
            out.writeShort((ssRsrp >= 32767 || ssRsrp <= -32768) ? (short)32767 : ssRsrp);
            out.writeShort((ssRsrq >= 32767 || ssRsrq <= -32768) ? (short)32767 : ssRsrq);
            out.writeShort((ssSinr < 32767 && ssSinr > -32768) ? ssSinr : (short)32767);
            out.writeByte((cqiTableIndex >= 127 || cqiTableIndex <= -128) ? (byte) -1 : cqiTableIndex);
            // The CQI report goes into its own tag-0 block, one byte per entry and each narrowed
            // to its low 8 bits, so the reader can tell where the report ends.
            PacketBuffer page = PacketBuffer.obtain();
            page.startTag((short)0);
            list.size();
            Context c = AppContext.context;
            for (Integer cqi : list) {
                page.writeByte((byte) cqi.intValue());
                Context c1 = AppContext.context;
            }
            page.finishTag();
            // The nested block is appended before out's own tag is finished, so it sits inside
            // this sample's record.
            out.append(page);
            out.finishTag();
            page.release();
        } catch (Exception e2) {
            // Any failure while writing resets out and drops the whole sample.
            out.reset();
        }
    }
}
