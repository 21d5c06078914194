/*
 * Background task that issues DNS queries and repeated probe rounds while ProbeSettings holds
 * nonzero flags. When flag bit 4 is set and type is not 2, it first sends one round of queries
 * through PaywallState.queryDns, to the servers from NetUtils.getDnsServers and then to the
 * secondary hosts. It then loops on NetUtils.startProbes, sleeping settings.interval between
 * rounds. The loop stops on cancellation, cleared or zero settings, or after one round for type 2.
 */
package app.tracking;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public final class BeaconRetryTask extends AsyncTask {
    public final int type;

    public final String host;

    public BeaconRetryTask(int type, String host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object doInBackground(Object[] input) {
        if (isCancelled()) {
            return null;
        }
        ProbeSettings settings = ProbeSettings.settings;
        synchronized (ProbeSettings.lock)  {
            // Null settings or zero flags mean probing is off, so the task ends without any query.
            if (settings == null || settings.flags == 0) {
                return null;
            }
        }
        try {
            String[] dnsServers = NetUtils.getDnsServers(AppContext.context);
            if ((settings.flags & 4) != 0 && type != 2) {
                for (String server : dnsServers) {
                    // Servers whose address contains a colon, as IPv6 literals do, get no queries.
                    if (server.contains(":")) {
                        Context ctx = AppContext.context;
                    } else {
                        String host = this.host;
                        if (host != null && NetUtils.isValidHostname(host))
                        {
                            // Channel 2 carries the task's own host only when it passes the
                            // hostname check, and channel 3 carries each primary host. The last
                            // argument is false for these servers and true for the secondary list
                            // below.
                            PaywallState.queryDns(type, 2, this.host, server, false);
                        }
                        for (String path : (List<String>) settings.primaryHosts) {
                            PaywallState.queryDns(type, 3, path, server, false);
                        }
                    }
                }
                Context ctx = AppContext.context;
                for (String server : (List<String>) settings.secondaryHosts) {
                    String host = this.host;
                    if (host != null && NetUtils.isValidHostname(host)) {
                        PaywallState.queryDns(type, 2, this.host, server, true);
                    }
                    for (String path : (List<String>) settings.primaryHosts) {
                        PaywallState.queryDns(type, 3, path, server, true);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the DNS round is swallowed so the probe loop below still runs.
            Context ctx = AppContext.context;
        }
        Context ctx = AppContext.context;
        while (!isCancelled()) {
            synchronized (ProbeSettings.lock) {
                // Reads the live static rather than the earlier local copy, so clearing or zeroing
                // settings elsewhere stops the loop at the next round.
                if (ProbeSettings.settings != null && ProbeSettings.settings.flags != 0) {
                    String host = this.host;
                    NetUtils.startProbes(AppContext.context, host, type);
                } else {
                    break;
                }
            }
            if (type == 2) {
                return null;
            }
            try {
                ProbeSettings probeSettings = ProbeSettings.settings;
                // A zero interval ends the task instead of looping with no delay.
                if (probeSettings == null || probeSettings.interval == 0) {
                    return null;
                }
                Thread.sleep(probeSettings.interval);
            } catch (InterruptedException e) {
                // An interrupt, such as from cancel(true), falls through to the loop test, where
                // isCancelled ends the task.
                Context appContext = AppContext.context;
            } catch (Exception e) {
                Context appContext = AppContext.context;
            }
        }
        return null;
    }
}
