/*
 * Plays the game's side of the guest flows and reads the last reply after each call. isGuest sends
 * isGuestt and returns the reply. openBind sends showBindingView and starts the screen the app
 * asked for. submit fills in name, password and email on that screen and presses submit. The tests
 * cover the guest flag before and after binding, a bind request reaching an open login screen,
 * cancelling, a name that is already taken, and logout.
 */
package org.egret.launcher.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.login.fragment.OSFragmentManager;
import com.login.fragment.view.OSMainActivity;
import com.login.fragment.view.OSRegsiterFragment;
import com.login.impl.LoginImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J5, J6 and J8: the guest flag, binding a guest to an account, and logout. */
public class GuestBindTest extends AppTestBase {

    private String isGuest() {
        game("isGuestt", "");
        return lastReply();
    }

    private OSMainActivity openBind() {
        game("showBindingView", "");
        return start(OSMainActivity.class);
    }

    private void submit(OSMainActivity screen, String name) {
        type(screen, string("hint_user"), name);
        type(screen, string("hint_pwd"), "secret01");
        type(screen, string("hint_email"), "p@mail.com");
        click(byText(screen, string("ui_submit_btntext")));
    }

    @Test
    public void guestBindsAnAccountAndIsThenNoGuest() {
        // Even before any login the app answers true for the guest flag.
        assertEquals("getChannelIdQGCallBack:true", isGuest());
        guestLogin();
        assertEquals("getChannelIdQGCallBack:true", isGuest());

        OSMainActivity screen = openBind();
        submit(screen, "player01");
        // Binding succeeds only after the server answers, so the test waits; afterwards the stored
        // login type is os_user and the guest flag reads false.
        await(() -> "bindingQGCallBack:success".equals(lastReply()));
        assertEquals(string("bind_account_success"), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("os_user", stored("loginType"));
        assertEquals("getChannelIdQGCallBack:false", isGuest());

        // An account needs no binding.
        game("showBindingView", "");
        // A non-guest gets failed straight away, without any screen being started.
        assertEquals("bindingQGCallBack:failed", lastReply());
    }

    @Test
    public void aBindingCallReachesTheLoginScreenOnTop() {
        guestLogin();
        openLogin();
        game("showBindingView", "");
        // The login screen is already open, so the bind request reaches it as a new intent and
        // must switch it to the register fragment.
        started.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle();
        assertTrue(OSFragmentManager.getCurrentFragment() instanceof OSRegsiterFragment);
    }

    @Test
    public void backingOutOrTappingOutsideAnswersFailed() {
        guestLogin();
        openBind().onBackPressed();
        idle();
        assertEquals("bindingQGCallBack:failed", lastReply());

        launcher.received.clear();
        OSMainActivity screen = openBind();
        // Clicking the window's root view is how this test taps outside the form.
        click(screen.getWindow().getDecorView());
        assertEquals("bindingQGCallBack:failed", lastReply());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTakenNameIsToastedAfterTheRetryAndNothingIsAnswered() {
        registerOnServer("taken001");
        guestLogin();
        launcher.received.clear();

        OSMainActivity screen = openBind();
        submit(screen, "taken001");
        // The server's error text is shown only after the retry, so the test waits for it; nothing
        // is sent to the game and the login type stays mac.
        await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(launcher.received.isEmpty());
        assertEquals("mac", stored("loginType"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logoutStoresQuicklyLoginFalseAndTellsTheListener() {
        final boolean[] told = {false};
        // told is checked without any idle or await, so the listener must run before
        // osUserLoginOut returns.
        new LoginImpl().osUserLoginOut(activity, () -> told[0] = true);
        assertEquals("false", stored("quickly_login"));
        assertTrue(told[0]);
    }
}
