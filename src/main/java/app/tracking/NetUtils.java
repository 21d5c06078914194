/*
 * Runs the system ping binary and parses its output, collects DNS server addresses and checks host
 * names. startProbes reads PingConfig.current, picks targets from its flag bits and submits one
 * PingTask per target to the shared executor. Each task then checks its host with isValidHostname,
 * calls runPing and passes the text to parsePingStats, all on a pool thread.
 */
package app.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ping.PingStats;

public abstract class NetUtils {
    /**
     * The pool adds threads beyond its 15 core ones only when the queue is full, and an unbounded
     * LinkedBlockingQueue never fills, so at most 15 pings run at once while the rest wait.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(15, 20, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());

    /**
     * Returns ping's whole standard output, or null on IOException. The host goes into the command
     * line exactly as given; PingTask calls this only after isValidHostname has accepted the host.
     */
    public static String runPing(int count, String host) {
        try {
            Process process = Runtime.getRuntime().exec("/system/bin/ping -W 1 -c " + count + " " + host);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            char[] chunk = new char[4096];
            StringBuffer buffer = new StringBuffer();
            while (true) {
                int read = reader.read(chunk);
                if (read <= 0) {
                    break;
                }
                buffer.append(chunk, 0, read);
            }
            reader.close();
            return buffer.toString();
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * On null output (NullPointerException) or no match (IllegalStateException from group) the
     * defaults are kept, so the result reads as 100 percent loss and 0 ms.
     */
    public static PingStats parsePingStats(String output) {
        int loss = 100;
        int avgRtt = 0;
        try {
                // Flags 42 are CASE_INSENSITIVE, MULTILINE and DOTALL. Group 2 is the loss
                // percentage and group 3 the second slash-separated field after '= ', so '=
                // 10.1/20.5/30.2/1.0 ms' gives 20.5. Output without such an rtt line does not
                // match at all, and loss then stays 100 even if a loss line was present.
                Matcher matcher = Pattern.compile("^PING\\b[^(]*\\(([^)]*)\\).*?(\\d+%)\\spacket\\sloss.*?=\\s[^\\/]*\\/([^\\/]*)\\/[^\\/]*\\/", 42).matcher(output);
                matcher.find();
                matcher.group(1);
                loss = Integer.parseInt(matcher.group(2).replace("%", ""));
                // Truncates rather than rounds: 20.5 becomes 20, and 0.4 becomes 0, the same value
                // as a failed parse.
                avgRtt = (int) Float.parseFloat(matcher.group(3));
        }catch(IllegalStateException | NullPointerException ignored){
        }

        PingStats stats = new PingStats();
        stats.lossPercent = loss;
        stats.avgRtt = avgRtt;
        return stats;
    }

    /**
     * Never returns null or empty: it tries system properties below API 26, then the DNS servers
     * of connected networks, then DnsDefaults.servers.
     */
    public static String[] getDnsServers(Context context) {
        String[] servers = null;
        if (Build.VERSION.SDK_INT < 26) {
            try {
                ArrayList found = new ArrayList();
                Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                for (String property : new String[]{"net.dns1", "net.dns2", "net.dns3", "net.dns4"}) {
                    String value = (String) method.invoke(null, property);
                    // Keeps dotted IPv4 strings and lowercase hex IPv6 strings with at least two
                    // colons, each only once; empty and named values are dropped.
                    if (value != null && ((value.matches("^\\d+(\\.\\d+){3}$") || value.matches("^[0-9a-f]+(:[0-9a-f]*)+:[0-9a-f]+$")) && !found.contains(value))) {
                        found.add(value);
                    }
                }
                if (!found.isEmpty()) {
                    servers = (String[]) found.toArray(new String[found.size()]);
                }
            } catch (Exception ignored) {
                servers = null;
            }
        }
        if (servers != null && servers.length > 0) {
            return servers;
        }
        String[] linkServers = null;
        try {
            ArrayList defaultRouteDns = new ArrayList();
            ArrayList otherDns = new ArrayList();
            // Any exception here, for example a null NetworkInfo for a network that vanished
            // mid-scan, drops everything collected so far and leads to the defaults.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    if (connectivityManager.getNetworkInfo(network).isConnected()) {
                        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                        List<InetAddress> dnsServers = linkProperties.getDnsServers();
                        Iterator<RouteInfo> it = linkProperties.getRoutes().iterator();
                        boolean hasDefaultRoute = false;
                        while (it.hasNext()) {
                            if (it.next().isDefaultRoute()) {
                                hasDefaultRoute = true;
                                break;
                            }
                        }
                        // servers of networks with a default route come first
                        for (InetAddress inetAddress : dnsServers) {
                            if (hasDefaultRoute) {
                                defaultRouteDns.add(inetAddress.getHostAddress());
                            } else {
                                otherDns.add(inetAddress.getHostAddress());
                            }
                        }
                    }
                }
            }
            // Servers of networks without a default route are used only when no default-route
            // network listed any; duplicates are kept on this path.
            if (defaultRouteDns.isEmpty()) {
                defaultRouteDns.addAll(otherDns);
            }
            if (!defaultRouteDns.isEmpty()) {
                linkServers = (String[]) defaultRouteDns.toArray(new String[defaultRouteDns.size()]);
            }
        } catch (Exception ignored) {
        }
        return linkServers != null && linkServers.length > 0 ? linkServers : DnsDefaults.servers;
    }

    public static boolean isValidHostname(String host) {
        if (host.length() > 255 || !host.contains(".")) {
            return false;
        }
        return Pattern.compile("^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])(\\.([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9]))*$").matcher(host).find();
    }

    /**
     * Queues pings tagged with a type (1 DNS server, 4 resolver target, 2 host address, 3
     * configured target) and the caller's taskId, then returns without waiting for them. Nothing
     * is queued when no config is set.
     */
    public static void startProbes(Context context, String host, int taskId) {
            PingConfig config = PingConfig.current;
            if (config == null) {
                return;
            }
            if ((config.flags & 4) != 0) {
                for (String dns : getDnsServers(context)) {
                    // A colon marks an IPv6 address, so only IPv4 DNS servers are pinged.
                    if (!dns.contains(":")) {
                        executor.submit(new PingTask(dns, config.pingCount, 1, taskId));
                    }
                }
                Iterator it = ((List<String>) config.resolverTargets).iterator();
                while (it.hasNext()) {
                    executor.submit(new PingTask((String) it.next(), config.pingCount, 4, taskId));
                }
            }
        // When taskId is 2, bits 2 and 1 are ignored, so only the pings queued above can run.
        if ((config.flags & 2) != 0 && host != null && taskId != 2) {
            try {
                if (isValidHostname(host)) {
                    // getAllByName blocks the caller during the lookup. Only the first IPv4
                    // address is pinged, and a failed lookup is swallowed so the configured
                    // targets are still queued.
                    for (InetAddress inetAddress : InetAddress.getAllByName(host)) {
                        if (inetAddress instanceof Inet4Address) {
                            executor.submit(new PingTask(inetAddress.getHostAddress(), config.pingCount, 2, taskId));
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        if ((config.flags & 1) != 0 && taskId != 2) {
            for (String target : (List<String>) config.targets) {
                executor.submit(new PingTask(target, config.pingCount, 3, taskId));
            }
        }
    }
}
