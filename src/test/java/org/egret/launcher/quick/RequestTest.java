package org.egret.launcher.quick;

import static org.junit.Assert.assertEquals;

import com.pay.bean.OsPayBean;
import com.pay.bean.PayChannelListBean;
import com.sun.net.httpserver.HttpServer;
import com.task.http.HttpControl;
import com.task.http.OsHttpRequest;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The GET requests that payment rests on: the query each one builds. */
public class RequestTest extends AppTestBase {

    /** The query of each request that reaches a server on this machine, for the given routes. */
    private List<String> queries(String... paths) throws Exception {
        List<String> queries = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built, so the test needs no fixed port.
        HttpServer peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        peer.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            // Length -1 sends the 200 with no body; only what arrived is checked, not how the
            // caller handles the reply.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        peer.start();
        try {
            String base = "http://127.0.0.1:" + peer.getAddress().getPort() + "/";
            PayChannelListBean device = new PayChannelListBean(activity);
            for (String path : paths) {
                // The assertions read entry i as the i-th route and the entry after the routes as
                // the payment query, so each request must reach the handler before the next is
                // sent and before the server stops.
                OsHttpRequest.requestGet(base + path, device);
            }
            OsPayBean pay = new OsPayBean(activity, "1", "server01", "7", "r", "A-1", "remark");
            new HttpControl().requestAliPaymentResult(base + "payPayment/queryOrder?", pay);
        } finally {
            peer.stop(0);
        }
        return queries;
    }

    @Test
    public void queriesCarryTheDeviceFieldsAfterTheRightSeparator() throws Exception {
        PayChannelListBean device = new PayChannelListBean(activity);
        String fields = "gamecode=G10001&device_type=" + device.getDeviceType() + "&device_brand="
                + device.getDeviceBrand() + "&sdk_version=35&device_resolution=" + device.getResolution()
                + "&device_net=" + device.getDeviceNet() + "&modelType=android";

        // Each route shows one separator case: "items" gets "?" before the fields, "items?a=1"
        // gets "&", and "items?a=1&" and "items?" get nothing added, so no "&&" or "?&" appears.
        List<String> queries = queries("items", "items?a=1", "items?a=1&", "items?");
        assertEquals(fields, queries.get(0));
        assertEquals("a=1&" + fields, queries.get(1));
        assertEquals("a=1&" + fields, queries.get(2));
        assertEquals(fields, queries.get(3));
        // The payment query carries only these two fields, not the device fields; the "A-1" given
        // to OsPayBean comes back as cpOrderId.
        assertEquals("gameCode=G10001&cpOrderId=A-1", queries.get(4));
    }
}
