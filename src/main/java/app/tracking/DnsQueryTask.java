/*
 * Runnable that sends one hand-built DNS query over UDP and records the outcome. It encodes the
 * labels of the server field between PaywallState.header and PaywallState.trailer and stamps a
 * random transaction ID. It sends the packet to port 53 of the address resolved from queryName and
 * waits up to two seconds for a reply with the same ID. Reply byte 7, the network category and the
 * secure flag choose a result code, which goes with the latency to AppContext.paywallEvent. Any
 * failure sends a fallback code with latency 0.
 */
package app.tracking;

import android.content.Context;
import android.os.SystemClock;

import app.model2.ArrayFactory;
import errors.IntegerOverflowException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class DnsQueryTask implements Runnable {
    public final String server;
    public final String queryName;
    public final int networkType;
    public final int channel;
    public final boolean secure;

    public DnsQueryTask(int networkType, int channel, String server, String queryName,
                        boolean secure) {
        this.server = server;
        this.queryName = queryName;
        this.networkType = networkType;
        this.channel = channel;
        this.secure = secure;
    }

    @Override
    public final void run() {
        String domain = queryName;
        int channel = this.channel;
        boolean isSecure = secure;
        long startTime = SystemClock.elapsedRealtime();
        byte[] packet = PaywallState.header;
        // The server string, not queryName, becomes the question name. Example: "a.bc" splits into
        // "a" and "bc" and encodes as 1,'a',2,'b','c'.
        String[] serverParts = server.split("\\.");
        byte[] domainArray = new byte[0];
        // Each label is written as its length followed by its bytes.
        for (String part : serverParts) {
            int partLength = part.length();
            byte[] lengthByte = new byte[]{(byte) partLength};
            byte[] partBytes = part.getBytes();
            byte[] partBytesWithLength = PaywallState.concat(lengthByte, partBytes);
            byte[] result = PaywallState.concat(domainArray, partBytesWithLength);
            domainArray = result;
        }
        byte[] domain2 = PaywallState.concat(packet, domainArray);
        byte[] packet2 = PaywallState.concat(domain2, PaywallState.trailer);
        Context appContext = AppContext.context;
        try {
            // Math.random() is below 1, so the ID lies in 0..65535.
            int dnsid = (int) (Math.random() * 65536.0d);
            if (((double) dnsid) > Math.pow(2.0d, 31.0d) || dnsid < 0) {
                throw new IntegerOverflowException("Integer value " + dnsid + " is larger than 2^31");
            }
            // The ID is written big-endian over the first two bytes; for example, 4660 gives 18
            // and 52.
            byte[] tid = new byte[]{(byte) (dnsid >>> 8 & 255), (byte) (dnsid & 255)};
            int length = tid.length;
            System.arraycopy(tid, 0, packet2, 0, length);
            // queryName is the destination. If it is a hostname, getByName resolves it first, and
            // a failure there lands in the catch below.
            DatagramPacket outbound = new DatagramPacket(packet2, packet2.length,
                    InetAddress.getByName(domain), 53);
            byte[] responseBuffer = new byte[1024];
            DatagramPacket inbound = new DatagramPacket(responseBuffer, responseBuffer.length);
            DatagramSocket dns = new DatagramSocket();
            try {
                dns.send(outbound);
                // The timeout covers receive. After two seconds with no reply,
                // SocketTimeoutException reaches the outer catch and is reported as a failure.
                dns.setSoTimeout(2000);
                dns.receive(inbound);
            } finally {
                dns.close();
            }
            byte[] response = inbound.getData();
            // A reply whose first two bytes differ from the sent ID counts as a failure.
            if (packet2[0] != response[0] || packet2[1] != response[1]) {
                throw new IOException("Different transaction ids");
            }
            // In a standard DNS header, byte 7 is the low byte of the answer count; nonzero and
            // zero select different code sets below.
            byte rcode = response[7];
            long stopTime = SystemClock.elapsedRealtime();
            // Latency runs from before the packet was built until the reply arrives, measured on
            // the monotonic elapsedRealtime clock.
            int latency = (int) (stopTime - startTime);
            int networkType = this.networkType;
            int code;
            if (rcode != 0) {
                // Categories 1 and 2 each pick a code by the secure flag. Any other category gives
                // 119 in both branches, which is also the non-secure failure code.
                int networkCategory = ArrayFactory.classify(networkType);
                switch (networkCategory) {
                    case 1:
                        if (isSecure) {
                            code = 121;
                        } else {
                            code = 125;
                        }
                        break;
                    case 2:
                        if (isSecure) {
                            code = 123;
                        } else {
                            code = 127;
                        }
                        break;
                    default:
                        code = 119;
                        break;
                }
            } else {
                int networkCategory = ArrayFactory.classify(networkType);
                switch (networkCategory) {
                    case 1:
                        if (isSecure) {
                            code = 120;
                        } else {
                            code = 124;
                        }
                        break;
                    case 2:
                        if (isSecure) {
                            code = 122;
                        } else {
                            code = 126;
                        }
                        break;
                    default:
                        code = 119;
                        break;
                }
            }
            PaywallEvent session = AppContext.paywallEvent;
            // Without a PaywallEvent the result is dropped.
            if (session == null) {
                return;
            }
            byte[] serverBytes;
            try {
                serverBytes = server.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                serverBytes = new byte[0];
            }
            AppContext.paywallEvent.sendRecord(channel, (byte) code, latency, domain, serverBytes);
        } catch (Exception e) {
            e.getMessage();
            Context ctx = AppContext.context;
            // A failure reports 118 when secure and 119 otherwise, with latency 0.
            int code = isSecure ? 118 : 119;
            byte[] serverBytes;
            if (AppContext.paywallEvent != null) {
                try {
                    serverBytes = server.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    serverBytes = new byte[0];
                }
                AppContext.paywallEvent.sendRecord(channel, (byte) code, 0, domain, serverBytes);
            }
        }
    }
}
