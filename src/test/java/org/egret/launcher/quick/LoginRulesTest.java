/*
 * Checks the rules the login jobs keep: input checks that stop a request, the agreement box, a
 * retry after a failure, dropping a reply once the user has left, and how a reply is read by its
 * code. Requests are counted through the progress dialogs they show. Replying and the anonymous
 * loopers override getRequestResult to feed a fixed reply into the normal request path. outcome
 * turns the callback into a word so each reply can be compared directly. The last test checks
 * identity card numbers.
 */
package org.egret.launcher.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.login.bean.LoginBean;
import com.login.bean.RegisterBean;
import com.login.bean.ThirdLoginBean;
import com.login.fragment.view.OSMainActivity;
import com.login.request.OsAccountLoginLooper;
import com.login.request.OsMacLoginLooper;
import com.login.request.OsRegisterAccountLooper;
import com.task.bean.BaseBean;
import com.task.http.OsHttpCallback;
import com.task.request.OsBaseLooper;
import com.task.util.IdCardUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checks, retries and reply handling that the login jobs rest on. */
public class LoginRulesTest extends AppTestBase {

    /**
     * Each request attempt shows one ProgressDialog, so this counts attempts, retries included.
     */
    private static int requestsSent() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                count++;
            }
        }
        return count;
    }

    private OSMainActivity openRegister() {
        OSMainActivity screen = openLogin();
        click(byText(screen, string("ui_account_login")));
        click(byText(screen, string("ui_register")));
        return screen;
    }

    private void submit(OSMainActivity screen, String name, String email) {
        type(screen, string("hint_user"), name);
        type(screen, string("hint_pwd"), "secret01");
        type(screen, string("hint_email"), email);
        // Resetting first ensures the latest toast belongs to this submit and not an earlier one.
        ShadowToast.reset();
        click(byText(screen, string("ui_submit_btntext")));
    }

    @Test
    public void badInputIsToastedAndNothingIsSent() {
        OSMainActivity screen = openRegister();
        // Each case differs from a valid submit in one field: a five-character name, a name with a
        // space, an email with no dot, and finally no active network.
        submit(screen, "abcde", "p@mail.com");
        assertEquals(string("toast_name_error"), ShadowToast.getTextOfLatestToast());
        submit(screen, "abc def1", "p@mail.com");
        assertEquals(string("toast_name_empty"), ShadowToast.getTextOfLatestToast());
        submit(screen, "player01", "p@mailcom");
        assertEquals(string("toast_email_error"), ShadowToast.getTextOfLatestToast());
        // With no active network the network check fails before any request is made.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit(screen, "player01", "p@mail.com");
        assertEquals(string("toast_network_error"), ShadowToast.getTextOfLatestToast());
        // None of the four cases got as far as a progress dialog.
        assertEquals(0, requestsSent());
    }

    @Test
    public void anUntickedAgreementSendsNothing() {
        OSMainActivity screen = openRegister();
        // The box stands before the agreement text.
        ViewGroup row = (ViewGroup) byText(screen, string("ui_user_proxy")).getParent();
        // The box starts ticked, so clicking it once unticks it.
        click(row.getChildAt(0));
        submit(screen, "player01", "p@mail.com");
        // An unticked box stops the submit with no toast at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(0, requestsSent());
    }

    @Test
    public void aWrongPasswordIsRetriedOnceThenToasted() {
        registerOnServer("player01");
        OSMainActivity screen = openLogin();
        click(byText(screen, string("ui_account_login")));
        type(screen, string("hint_user"), "player01");
        type(screen, string("hint_pwd"), "secret09");
        click(byText(screen, string("ui_login_btntext")));
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Two attempts, the first and one retry, come before the server's message is shown.
        assertEquals(2, requestsSent());
        assertTrue(launcher.received.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReplyAfterTheUserLeftIsDropped() throws Exception {
        OSMainActivity screen = openLogin();
        // performClick without idle keeps the guest request in flight while the user backs out and
        // the screen is destroyed.
        byText(screen, string("ui_guest_login")).performClick();
        screen.onBackPressed();
        started.pause().stop().destroy();
        // The sleep lets the HTTP thread finish and the idle runs its callback. That callback must
        // leave the back-out reply last and store no login type.
        Thread.sleep(1000);
        idle();
        assertEquals(LoginTest.LEFT, lastReply());
        assertNull(stored("loginType"));
    }

    @Test
    public void noReplyIsToastedAsAServerError() {
        OSMainActivity screen = openLogin();
        // With the server down every attempt fails, and after the retry the generic server error
        // is shown.
        server.stop();
        click(byText(screen, string("ui_guest_login")));
        await(() -> string("request_server_error").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, requestsSent());
        assertFalse(screen.isFinishing());
    }

    /** A looper whose request yields the given reply. */
    private static class Replying extends OsBaseLooper {
        /**
         * Returned as the raw reply for every attempt, so a retry sees the same text.
         */
        private final String reply;

        Replying(String reply) {
            // Built on the application context, so no activity is needed.
            super(RuntimeEnvironment.getApplication(), null);
            this.reply = reply;
        }

        @Override
        public void requestHttp(String route, BaseBean baas, OsHttpCallback callback) {
            // Goes straight to the looping request, so retries and the reading of the reply run as
            // they do in the app.
            requestHttpLooper(route, baas, callback);
        }

        @Override
        protected void readReadValue(String data, OsHttpCallback callback) {
            // Reports success without reading the data, so only the code check in the looper
            // decides the outcome.
            callback.onSuccess(null);
        }

        @Override
        protected String getRequestResult(String route) {
            return reply;
        }
    }

    private static String outcome(String reply) {
        return outcome(new Replying(reply), null);
    }

    private static String outcome(OsBaseLooper looper, BaseBean bean) {
        // The callback writes into an array cell. "nothing" means no callback yet, and that is
        // what await polls on.
        final String[] seen = {"nothing"};
        looper.requestHttp("route", bean, new OsHttpCallback() {
            @Override
            public void onSuccess(BaseBean bean) {
                seen[0] = "success";
            }

            @Override
            public void onError(String message) {
                seen[0] = "error " + message;
            }
        });
        await(() -> !"nothing".equals(seen[0]));
        return seen[0];
    }

    @Test
    public void repliesAreReadByTheirCode() {
        // Code 200 is success. A null reply is an error with a null message; a reply with no code,
        // or one that is not JSON, gives an empty message. Any other code passes its message on.
        assertEquals("success", outcome("{\"code\":200}"));
        assertEquals("error null", outcome(null));
        assertEquals("error ", outcome("{\"message\":\"m\"}"));
        assertEquals("error ", outcome("not json"));
        assertEquals("error m", outcome("{\"code\":400,\"message\":\"m\"}"));
    }

    @Test
    public void aLoginReplyWithoutUserIdIsAnError() {
        String noUser = "{\"code\":200}";
        // Each login looper gets a 200 reply with no user id and must report an error, and none of
        // them may store a login type.
        assertEquals("error ", outcome(new OsAccountLoginLooper(activity) {
            @Override
            protected String getRequestResult(String url) {
                return noUser;
            }
        }, new LoginBean(activity, "player01", "secret01")));
        assertEquals("error ", outcome(new OsMacLoginLooper(activity) {
            @Override
            protected String getRequestResult(String url) {
                return noUser;
            }
        }, new ThirdLoginBean(activity, "mac", "device01")));
        assertEquals("error ", outcome(new OsRegisterAccountLooper(activity) {
            @Override
            protected String getRequestResult(String url) {
                return noUser;
            }
        }, new RegisterBean(activity, "player01", "secret01", "p@mail.com", null)));
        assertNull(stored("loginType"));
    }

    @Test
    public void idCardsNeedTheirCheckCharacter() {
        // An 18-digit number passes only when its last character matches the check; the 15-digit
        // one passes with no check. The fourth differs from the second in its last digit only, the
        // fifth is one digit short, and the sixth has letters among its first 17 characters.
        assertTrue(IdCardUtils.validateCard("11010519491231002X"));
        assertTrue(IdCardUtils.validateCard("440304199001011233"));
        assertTrue(IdCardUtils.validateCard("110105491231002"));
        assertFalse(IdCardUtils.validateCard("440304199001011234"));
        assertFalse(IdCardUtils.validateCard("11010519491231002"));
        assertFalse(IdCardUtils.validateCard("1101051949123100AX"));
        assertFalse(IdCardUtils.validateCard(null));
    }
}
