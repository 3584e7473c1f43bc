/*
 * Drives the game's login call through each login screen and compares the exact reply sent back to
 * the game. Because the server is new for each test, the first user created gets id 1, which
 * LOGGED_IN_1 expects. The tests cover guest and account login, registration, password reset and
 * change, the agreement page, button sizing, backing out, and quick login with its countdown.
 * received is cleared before a second login, so awaitReply cannot match the reply from the first
 * one.
 */
package org.egret.launcher.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.login.fragment.OSFragmentManager;
import com.login.fragment.view.OSLoginFragment;
import com.login.fragment.view.OSMainActivity;
import com.login.fragment.view.OSProxyActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J3 and J4: the game's login call through each login screen. */
public class LoginTest extends AppTestBase {
    /**
     * The code and the user id are quoted strings inside the JSON.
     */
    private static final String LOGGED_IN_1 =
            "loginQGCallBack:{\"code\":\"200\",\"channel\":\"Android\",\"result\":{\"userid\":\"1\"}}";
    /**
     * Package-private so LoginRulesTest can expect the same reply; userid holds the string null,
     * not JSON null.
     */
    static final String LEFT =
            "loginQGCallBack:{\"code\":\"1101\",\"channel\":\"Android\",\"result\":{\"userid\":\"null\"}}";

    private void awaitReply(String reply) {
        await(() -> reply.equals(lastReply()));
    }

    private OSMainActivity openAccountLogin() {
        OSMainActivity screen = openLogin();
        click(byText(screen, string("ui_account_login")));
        return screen;
    }

    private void register(OSMainActivity screen, String name, String password, String email) {
        click(byText(screen, string("ui_register")));
        type(screen, string("hint_user"), name);
        type(screen, string("hint_pwd"), password);
        type(screen, string("hint_email"), email);
        click(byText(screen, string("ui_submit_btntext")));
    }

    @Test
    public void guestLogin() {
        OSMainActivity screen = openLogin();
        click(byText(screen, string("ui_guest_login")));
        awaitReply(LOGGED_IN_1);
        // A guest login stores mac as the login type and closes the screen.
        assertEquals("mac", stored("loginType"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerThenAccountLogin() {
        OSMainActivity screen = openAccountLogin();
        register(screen, "player01", "secret01", "p@mail.com");
        awaitReply(LOGGED_IN_1);
        assertEquals("os_user", stored("loginType"));
        assertTrue(screen.isFinishing());

        screen = openLogin();
        click(byText(screen, string("ui_change_account")));
        type(screen, string("hint_user"), "player01");
        type(screen, string("hint_pwd"), "secret01");
        // Cleared here so the wait below matches this login's reply and not the one from
        // registering.
        launcher.received.clear();
        click(byText(screen, string("ui_login_btntext")));
        awaitReply(LOGGED_IN_1);
        // Logging in with an account keeps the name and password under the userName and password
        // keys.
        assertEquals("player01", stored("userName"));
        assertEquals("secret01", stored("password"));
    }

    @Test
    public void forgotAndChangePassword() {
        register(openAccountLogin(), "player01", "secret01", "p@mail.com");
        awaitReply(LOGGED_IN_1);

        OSMainActivity screen = openLogin();
        click(byText(screen, string("ui_change_account")));
        click(byText(screen, string("ui_forget_pwd")));
        type(screen, string("hint_user"), "player01");
        type(screen, string("hint_email"), "p@mail.com");
        click(byText(screen, string("ui_submit_btntext")));
        // A successful reset returns to the login fragment.
        await(() -> string("reset_pwd_success").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(OSFragmentManager.getCurrentFragment() instanceof OSLoginFragment);

        click(byText(screen, string("ui_change_pwd")));
        type(screen, string("hint_user"), "player01");
        type(screen, string("hint_oldPwd"), "secret01");
        type(screen, string("hint_pwd"), "secret02");
        click(byText(screen, string("ui_submit_btntext")));
        await(() -> string("change_pwd_success").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(OSFragmentManager.getCurrentFragment() instanceof OSLoginFragment);
        // Changing the password overwrites the stored password with the new one.
        assertEquals("secret02", stored("password"));
    }

    @Test
    public void agreementOpensItsPage() {
        OSMainActivity screen = openAccountLogin();
        click(byText(screen, string("ui_register")));
        click(byText(screen, string("ui_user_proxy")));
        OSProxyActivity page = start(OSProxyActivity.class);
        WebView web = ReflectionHelpers.getField(page, "wv");
        // The page loads the URL from the os_proxy_url string and refuses mixed content.
        assertEquals(string("os_proxy_url"), shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void buttonsAreSizedInDp() {
        // At xhdpi one dp is two pixels, so a height of 200 pixels means the button asks for
        // 100dp.
        assertEquals(200, byText(openLogin(), string("ui_guest_login")).getLayoutParams().height);
    }

    @Test
    public void backingOutAnswers1101() {
        OSMainActivity screen = openLogin();
        // Backing out answers 1101 with no user and closes the screen.
        screen.onBackPressed();
        idle();
        assertEquals(LEFT, lastReply());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void quickLoginCountsDownThenLogsInAgain() {
        click(byText(openLogin(), string("ui_guest_login")));
        awaitReply(LOGGED_IN_1);
        launcher.received.clear();

        OSMainActivity screen = openLogin();
        // The welcome line counts down in whole seconds. The test waits for 2s, checks the full
        // text, then waits for the login reply, after which the suffix is gone.
        await(() -> byText(screen, "欢迎").getText().toString().endsWith("(2s)"));
        assertEquals("欢迎，游客 (2s)", byText(screen, "欢迎").getText().toString());
        awaitReply(LOGGED_IN_1);
        assertEquals("欢迎，游客", byText(screen, "欢迎").getText().toString());
    }

    @Test
    public void backingOutOfQuickLoginStopsItsCountdown() throws Exception {
        guestLogin();
        // Destroying the screen must stop the countdown. After 3.5 seconds of real time the
        // back-out reply must still be the last one, with no quick login after it.
        openLogin().onBackPressed();
        started.pause().stop().destroy();
        Thread.sleep(3500);
        idle();
        assertEquals(LEFT, lastReply());
    }

    @Test
    public void quickLoginUsesTheSavedAccount() {
        register(openAccountLogin(), "player01", "secret01", "p@mail.com");
        awaitReply(LOGGED_IN_1);
        launcher.received.clear();

        openLogin();
        awaitReply(LOGGED_IN_1);
        // Quick login after registering logs in again as an account, not as a guest.
        assertEquals("os_user", stored("loginType"));
    }
}
