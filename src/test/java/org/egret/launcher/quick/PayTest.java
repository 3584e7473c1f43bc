/*
 * Drives the game's pay call after a guest login, with the stored channel list overwritten for
 * each case. The server is subclassed so that a test decides whether order A-1 counts as paid. A
 * pay call either shows the choice dialog or, with one usable channel, opens the payment page
 * directly. The page's URL carries the payment parameters as JSON after a fixed prefix. Closing
 * the page queries the order, and the answer to the game depends on the server's isPaid.
 */
package org.egret.launcher.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pay.fragment.OSPaymentWebView;
import com.task.db.DBLocalBean;
import com.task.db.DbLocalManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import platform.PlatformServer;

/** J7: the game's pay call, the channel choice, the payment page and the order query. */
public class PayTest extends AppTestBase {
    /**
     * The role name holds a space, which lets the test check how the page URL encodes it.
     */
    private static final String PAY = "{\"cpProductID\":1,\"cpOrderId\":\"A-1\",\"cpRoleId\":1683,"
            + "\"cpRoleName\":\"路人 甲\",\"cpRoleLevel\":45,\"cpServerId\":1,\"cpServerName\":\"体验服\"}";
    /**
     * The server reads this on each order query, so it must be set before the page is closed.
     */
    private boolean paid;

    @Override
    protected PlatformServer newServer() throws Exception {
        // Only a test marks an order paid.
        return new PlatformServer() {
            @Override
            protected boolean isPaid(String gameCode, String cpOrderId) {
                // Counts as paid only when paid is true and both the order id and the game code
                // match.
                return paid && "A-1".equals(cpOrderId) && "G10001".equals(gameCode);
            }
        };
    }

    /** Logs in as a guest once the start has stored the channels, then stores these instead. */
    private void guestLoginWithChannels(String channels) {
        DbLocalManager store = new DbLocalManager(activity);
        // The row has to exist before the update below can change its value.
        await(() -> store.queryByKey("channels") != null);
        guestLogin();
        DBLocalBean row = store.queryByKey("channels");
        // Channel codes are joined with a leading bar, for example |S00005|S00006 for two
        // channels.
        row.setValue(channels);
        store.updateValue(row);
    }

    /** The channel choice dialog, if one was shown. */
    private static Dialog choiceDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a request's ProgressDialog, and that counts as no choice
        // dialog.
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    /** The choice dialog's close button, Alipay and WeChat buttons, in that order. */
    private List<ImageView> dialogButtons() {
        await(() -> choiceDialog() != null);
        List<ImageView> buttons = new ArrayList<>();
        // Collecting depth-first in child order is what fixes each button's index.
        collect(choiceDialog().getWindow().getDecorView(), buttons);
        return buttons;
    }

    private static void collect(View view, List<ImageView> buttons) {
        if (view instanceof ImageView) {
            buttons.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }

    private OSPaymentWebView awaitPage() {
        // peek leaves the intent queued, so start can still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return start(OSPaymentWebView.class);
    }

    private static String loadedUrl(OSPaymentWebView page) {
        WebView web = ReflectionHelpers.getField(page, "wv");
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void payingWithAlipayOpensItsPageAndClosingItQueriesTheOrder() throws Exception {
        guestLoginWithChannels("|S00005|S00006");
        game("pay", PAY);
        click(dialogButtons().get(1));
        OSPaymentWebView page = awaitPage();
        WebView web = ReflectionHelpers.getField(page, "wv");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The URL is the login_url string, then the channel's string, then a JSON object; the
        // prefix is cut off and the rest is parsed.
        String prefix = string("login_url") + string("S00005");
        String url = loadedUrl(page);
        assertTrue(url, url.startsWith(prefix));
        JSONObject params = new JSONObject(url.substring(prefix.length()));
        assertEquals("1", params.getString("uid"));
        // productid joins game code and product id with an underscore: G10001 and 1 give G10001_1.
        assertEquals("G10001_1", params.getString("productid"));
        assertEquals("S00005", params.getString("ptid"));
        assertEquals("1", params.getString("ordertype"));
        assertEquals("1683", params.getString("roleid"));
        // The role name is form-encoded, so its space becomes a plus.
        assertEquals("%E8%B7%AF%E4%BA%BA+%E7%94%B2", params.getString("rolename"));
        assertEquals("A-1", params.getString("cpOrderId"));
        assertEquals("G10001", params.getString("gamecode"));

        page.onBackPressed();
        // The order is unpaid, so closing the page answers failed.
        await(() -> "payQGCallBack:failed".equals(lastReply()));
    }

    @Test
    public void aPaidOrderAnswersSuccess() {
        paid = true;
        guestLoginWithChannels("|S00005|S00006");
        game("pay", PAY);
        // Index 2 picks the S00006 page.
        click(dialogButtons().get(2));
        OSPaymentWebView page = awaitPage();
        assertTrue(loadedUrl(page).startsWith(string("login_url") + string("S00006")));
        page.onBackPressed();
        await(() -> "payQGCallBack:success".equals(lastReply()));
    }

    @Test
    public void oneStoredChannelOpensItsPageWithoutTheDialog() {
        guestLoginWithChannels("|S00006");
        game("pay", PAY);
        OSPaymentWebView page = awaitPage();
        // With one stored channel there is nothing to choose, so no dialog is shown.
        assertNull(choiceDialog());
        assertTrue(loadedUrl(page).startsWith(string("login_url") + string("S00006")));
    }

    @Test
    public void noUsableChannelOffersTheChoiceAndClosingItAnswersFailed() {
        guestLoginWithChannels("|S00001");
        game("pay", PAY);
        // S00001 leaves no usable channel, yet the dialog still appears; index 0 closes it and
        // answers failed at once.
        click(dialogButtons().get(0));
        assertEquals("payQGCallBack:failed", lastReply());
        assertFalse(choiceDialog().isShowing());
    }

    @Test
    public void payingBeforeLoginAsksToLogIn() {
        game("pay", PAY);
        // Before any login the app shows a toast and sends the game nothing.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.received.isEmpty());
    }
}
