/*
 * Pings one host and reports the result. run checks the host, runs ping through NetUtils, parses
 * loss and average round-trip time, and sends each as a metric through AppContext.reporter. The
 * metric codes depend on the network type and on whether the average was zero.
 */
package app.tracking;

import app.ping.PingStats;
import app.util.ArrayFactory;

public final class PingTask implements Runnable {
    public final int taskId;
    /**
     * Type code from NetUtils.startProbes, passed through ArrayFactory.ordinal before the codes
     * are chosen.
     */
    public final int networkType;
    public final int pingCount;
    public final String host;

    public PingTask(String hostAddress, int pingCount, int networkType, int taskId) {
        this.host = hostAddress;
        this.pingCount = pingCount;
        this.networkType = networkType;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        String target = this.host;
        try {
            // An invalid host or a failed ping run ends the task silently, with nothing reported.
            if (!NetUtils.isValidHostname(target)) {
                return;
            }
            String output = NetUtils.runPing(this.pingCount, target);
            if (output == null) {
                return;
            }
            PingStats stats = NetUtils.parsePingStats(output);
            int avgRtt = stats.avgRtt;
            // Zero covers both an unparsed run and a sub-millisecond average such as 0.4 ms;
            // either case selects the separate zero-RTT code.
            boolean zeroRtt = avgRtt == 0;
            int kind = ArrayFactory.ordinal(this.networkType);
            byte lossCode = 112;
            byte rttCode = 117;
            // Ordinals 0 to 3 each pick their own loss code and an rtt code that changes when
            // zeroRtt is set. For example, ordinal 1 with avgRtt 0 gives rttCode 106 and lossCode
            // 110. Any other ordinal returns without reporting.
            if (kind != 0) {
                lossCode = 110;
                rttCode = 114;
                if (kind != 1) {
                    lossCode = 111;
                    rttCode = 115;
                    if (kind != 2) {
                        if (kind != 3) {
                            return;
                        }
                        rttCode = zeroRtt ? (byte) 108 : (byte) 116;
                        lossCode = 113;
                    } else {
                        rttCode = zeroRtt ? (byte) 107 : (byte) 115;
                    }
                } else {
                    rttCode = zeroRtt ? (byte) 106 : (byte) 114;
                }
            } else if (zeroRtt) {
                rttCode = 109;
                lossCode = 112;
            } else {
                lossCode = 112;
                rttCode = 117;
            }
            // The reporter is read again before each send, and a null reporter skips that metric;
            // rtt is always sent before loss.
            ReflectionUtils reporter = AppContext.reporter;
            int id = this.taskId;
            if (reporter != null) {
                reporter.sendMetric(id, rttCode, avgRtt, target, new byte[0]);
            }
            int loss = stats.lossPercent;
            ReflectionUtils reporter2 = AppContext.reporter;
            if (reporter2 != null) {
                reporter2.sendMetric(id, lossCode, loss, target, new byte[0]);
            }
        } catch (Exception ignored) {
        }
    }
}
