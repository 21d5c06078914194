/*
 * Holds one registered cell's identity (radio type, MCC, MNC, area, cell id, channel, PSC or PCI,
 * bandwidth) plus a PacketBuffer of signal-strength records. load copies the identity from a
 * CellInfo and calls addSignal, which appends a record only when the strength has changed. differs
 * tells whether another CellInfo names a different cell. snapshot and snapshotInactive hand the
 * collected buffer to a copy and start a fresh one. Records are written through
 * AppContext.reporter.cellWriter, so a reporter must exist before load or addSignal run.
 */
package app.tracking;

import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;

import app.logging.Logger2;

public final class RegisteredCell {
  /**
   * Stays -1 until load recognises a CellInfo; while it is -1, addSignal writes no record.
   */
  public byte type = -1;

  /**
   * -1 until loaded. On API 28 and later, a missing or non-numeric code is stored as
   * Integer.MAX_VALUE.
   */
  public int mcc = -1;
  public int mnc = -1;

  public int area = -1;
  public long cellId = -1L;

  public int arfcn = -1;
  /**
   * Filled by casting an int to short. The unavailable marker Integer.MAX_VALUE keeps only its low
   * 16 bits and becomes -1, the same as the default.
   */
  public short pscPci = -1;
  public int bandwidth = -1;

  /**
   * Last strength written; the next reading is compared with it so unchanged values are skipped.
   */
  public CellSignalStrength signalStrength;

  public PacketBuffer signals = null;

  public boolean active = true;

  /**
   * Records in the current buffer. addSignal stops once this exceeds 20, so a buffer holds at most
   * 21 records between snapshots or loads.
   */
  public int updateCount = 0;

  public final void addSignal(CellInfo ci) {
    int v = Build.VERSION.SDK_INT;

    if (updateCount > 20) return;

    // The buffer is created lazily on the first call, with tag 0 opened.
    if (signals == null) {
      signals = PacketBuffer.obtain();
      signals.startTag((short) 0);
      updateCount = 0;
    }

    // type: 1 GSM, 2 WCDMA, 3 LTE, 4 NR
    switch (type) {
      case 1:
          // An updateCount of 0 forces a write, so every new buffer starts with one record even
          // when the strength has not changed.
          if ((updateCount == 0
                  || !((CellInfoGsm)ci).getCellSignalStrength().equals(signalStrength))) {
                  updateCount++;
                  signalStrength = ((CellInfoGsm)ci).getCellSignalStrength();
                  AppContext.reporter.cellWriter.writeGsmSignal((CellSignalStrengthGsm)signalStrength,
                      signals, false);
              }
        break;
        case 2:
          if ((updateCount == 0
                  || !((CellInfoWcdma)ci).getCellSignalStrength().equals(signalStrength))) {
                  updateCount++;
                  signalStrength = ((CellInfoWcdma)ci).getCellSignalStrength();
                  AppContext.reporter.cellWriter.writeWcdmaSignal((CellSignalStrengthWcdma)signalStrength,
                signals, false);
              }
        break;
        case 3:
        if (updateCount == 0
                    || !((CellInfoLte)ci).getCellSignalStrength().equals(signalStrength)) {
                    updateCount++;
                    signalStrength = ((CellInfoLte)ci).getCellSignalStrength();
                    AppContext.reporter.cellWriter.writeLteSignal((CellSignalStrengthLte)signalStrength,
                        signals, false);
                }
        break;
        case 4:
          // Below API 29 an NR cell never gets a record.
          if (v >= Build.VERSION_CODES.Q
                  && (updateCount == 0
                      || !((CellInfoNr)ci).getCellSignalStrength().equals(signalStrength))) {
                  updateCount++;
                  signalStrength = ((CellInfoNr)ci).getCellSignalStrength();
                  AppContext.reporter.cellWriter.writeNrSignal(
                      (CellSignalStrengthNr)signalStrength, signals, false);
                }
        break;
    }

    // The tag is finished on every call, including calls that wrote nothing.
    signals.finishTag();
  }

  /**
   * Returns an active copy that takes over the current buffer after closing its tag. This holder
   * then opens an empty buffer and resets its count, so the next addSignal always writes. signals
   * must already be non-null, meaning load or addSignal has run; signalStrength is neither copied
   * nor cleared.
   */
  public final RegisteredCell snapshot() {
    RegisteredCell r = new RegisteredCell();
    r.type = type;
    r.mcc = mcc;
    r.mnc = mnc;
    r.area = area;
    r.cellId = cellId;
    r.arfcn = arfcn;
    r.pscPci = pscPci;
    r.bandwidth = bandwidth;
    r.signals = signals;

    r.signals.finishTag();

    r.active = true;

    signals = PacketBuffer.obtain();
    signals.startTag((short) 0);

    updateCount = 0;

    return r;
  }

  /**
   * Same hand-over as snapshot, except that the copy is marked inactive.
   */
  public final RegisteredCell snapshotInactive() {
    RegisteredCell r = new RegisteredCell();
    r.type = type;
    r.mcc = mcc;
    r.mnc = mnc;
    r.area = area;
    r.cellId = cellId;
    r.arfcn = arfcn;
    r.pscPci = pscPci;
    r.bandwidth = bandwidth;
    r.signals = signals;

    r.signals.finishTag();

    r.active = false;

    signals = PacketBuffer.obtain();
    signals.startTag((short) 0);

    updateCount = 0;

    return r;
  }

  /**
   * A null CellInfo is ignored. An existing buffer is reset first, so records from the previous
   * cell are dropped even when the new CellInfo has an unrecognised type; in that case every
   * identity field is left unchanged.
   */
  public final void load(CellInfo ci) {
    int v = Build.VERSION.SDK_INT;

    if (ci == null) return;
    if (signals != null) {
      signals.reset();
      updateCount = 0;
    }

    if (ci instanceof CellInfoGsm) {
      CellIdentityGsm identity = ((CellInfoGsm)ci).getCellIdentity();
      identity.toString();
      type = 1;

      // Below API 28 the int getters are used. From 28 the string codes are parsed: a null becomes
      // MAX_VALUE, and a parse failure sets both codes to MAX_VALUE, so mcc '262' with mnc 'x'
      // stores MAX_VALUE for both.
      if (v < Build.VERSION_CODES.P) {
        mcc = identity.getMcc();
        mnc = identity.getMnc();
      } else {
        try {
          mcc = identity.getMccString() != null ? Integer.parseInt(identity.getMccString()) : Integer.MAX_VALUE;
          mnc = identity.getMncString() != null ? Integer.parseInt(identity.getMncString()) : Integer.MAX_VALUE;
        } catch (NumberFormatException nfe) {
          mcc = Integer.MAX_VALUE;
          mnc = Integer.MAX_VALUE;
        }
      }

      area = identity.getLac();
      cellId = identity.getCid();

      // The channel number needs API 24; below that, arfcn keeps its earlier value.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) arfcn = identity.getArfcn();

      addSignal(ci);
    } else if (ci instanceof CellInfoWcdma) {
      CellIdentityWcdma identity = ((CellInfoWcdma)ci).getCellIdentity();

      identity.toString();
      type = 2;

      if (v < Build.VERSION_CODES.P) {
        mcc = identity.getMcc();
        mnc = identity.getMnc();
      } else {
        try {
          mcc = identity.getMccString() != null ? Integer.parseInt(identity.getMccString()) : Integer.MAX_VALUE;
          mnc = identity.getMncString() != null ? Integer.parseInt(identity.getMncString()) : Integer.MAX_VALUE;
        } catch (NumberFormatException nfe) {
          mcc = Integer.MAX_VALUE;
          mnc = Integer.MAX_VALUE;
        }
      }


      area = identity.getLac();
      cellId = identity.getCid();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        arfcn = identity.getUarfcn();
        pscPci = (short)identity.getPsc();
      }

      addSignal(ci);
    } else if (ci instanceof CellInfoLte) {
      CellIdentityLte identity = ((CellInfoLte)ci).getCellIdentity();
      identity.toString();
      type = 3;

      if (v < Build.VERSION_CODES.P) {
        mcc = identity.getMcc();
        mnc = identity.getMnc();
      } else {
        try {
          mcc = identity.getMccString() != null ? Integer.parseInt(identity.getMccString()) : Integer.MAX_VALUE;
          mnc = identity.getMncString() != null ? Integer.parseInt(identity.getMncString()) : Integer.MAX_VALUE;
        } catch (NumberFormatException nfe) {
          mcc = Integer.MAX_VALUE;
          mnc = Integer.MAX_VALUE;
        }
      }

      area = identity.getTac();
      cellId = identity.getCi();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        arfcn = identity.getEarfcn();
        pscPci = (short)identity.getPci();
        // LTE bandwidth needs API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          bandwidth = identity.getBandwidth();
        }
      }

      addSignal(ci);
    } else if ((v >= Build.VERSION_CODES.Q) && (ci instanceof CellInfoNr)) {
      CellIdentityNr identity = (CellIdentityNr)((CellInfoNr)ci).getCellIdentity();
      Logger2.log(identity);
      type = 4;

      // Integer.valueOf throws NumberFormatException for null as well as for non-numeric text, so
      // both cases store MAX_VALUE.
      try {
        mcc = Integer.valueOf(identity.getMccString());
        mnc = Integer.valueOf(identity.getMncString());
      } catch (NumberFormatException nfe) {
        mcc = Integer.MAX_VALUE;
        mnc = Integer.MAX_VALUE;
      }


      area = identity.getTac();
      cellId = identity.getNci();
      arfcn = identity.getNrarfcn();
      pscPci = (short)identity.getPci();

      addSignal(ci);
    }

  }

  /**
   * Returns false only when type, MCC, MNC, area and cell id all match. Channel, PSC or PCI,
   * bandwidth and signal are not compared. A CellInfo of an unrecognised type, or NR below API 29,
   * also returns false.
   */
  public final boolean differs(CellInfo ci) {
    int v = Build.VERSION.SDK_INT;

    if (ci instanceof CellInfoGsm) {
      CellIdentityGsm identity = ((CellInfoGsm)ci).getCellIdentity();

      return !(type == 1
          && identity.getMcc() == mcc && identity.getMnc() == mnc
          && identity.getLac() == area && identity.getCid() == cellId);
    }

    if (ci instanceof CellInfoWcdma) {
      CellIdentityWcdma identity = ((CellInfoWcdma)ci).getCellIdentity();

      return !(type == 2
          && identity.getMcc() == mcc && identity.getMnc() == mnc
          && identity.getLac() == area && identity.getCid() == cellId);
    }

    if (ci instanceof CellInfoLte) {
      CellIdentityLte identity = ((CellInfoLte)ci).getCellIdentity();

      return !(type == 3
          && identity.getMcc() == mcc && identity.getMnc() == mnc
          && identity.getTac() == area && identity.getCi() == cellId);
    }

    if ((v >= Build.VERSION_CODES.Q) && (ci instanceof CellInfoNr)) {
      CellIdentityNr identity = (CellIdentityNr)((CellInfoNr)ci).getCellIdentity();

      // The codes are compared after unboxing. A null or non-numeric code is compared as
      // MAX_VALUE, the same value load stores for it.
      int nrMcc;
      int nrMnc;
      try {
        nrMcc = Integer.valueOf(identity.getMccString());
        nrMnc = Integer.valueOf(identity.getMncString());
      } catch (NumberFormatException nfe) {
        nrMcc = Integer.MAX_VALUE;
        nrMnc = Integer.MAX_VALUE;
      }
      return !(type == 4
          && nrMcc == mcc
          && nrMnc == mnc
          && identity.getTac() == area && identity.getNci() == cellId);
    }

    return false;
  }

  /**
   * Lists the fields in declaration order, showing arfcn as rfcn and active as isActive; the
   * buffer is printed through its own toString.
   */
  @Override
  public final String toString() {
    final StringBuffer sb = new StringBuffer("VigoRegisteredCellHolder{");
    sb.append("type=").append(type);
    sb.append(", mcc=").append(mcc);
    sb.append(", mnc=").append(mnc);
    sb.append(", area=").append(area);
    sb.append(", cellId=").append(cellId);
    sb.append(", rfcn=").append(arfcn);
    sb.append(", pscPci=").append(pscPci);
    sb.append(", bandwidth=").append(bandwidth);
    sb.append(", isActive=").append(active);
    sb.append(", signalList=").append(signals);
    sb.append('}');
    return sb.toString();
  }
}
