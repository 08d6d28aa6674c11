/*
 * Drives the register and forgotten-password screens as a user would, against the backend
 * replacement, checking toasts, screen changes and the stored accounts. Codes are read from the
 * server's last SMS for a number. The SMS button's countdown is sampled by sleeping. Each
 * successful flow ends by logging in with the new password.
 */
package com.peltabex.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.peltabex.truck.activity.ForgetPasswordActivity;
import com.peltabex.truck.activity.HomeActivity;
import com.peltabex.truck.activity.LoginActivity;
import com.peltabex.truck.activity.PeopleSettingActivity;
import com.peltabex.truck.activity.RegisterActivity;
import com.peltabex.truck.activity.XieyiActivity;

import org.junit.Test;


/** Register, forgotten login password. */
public class AccountFormsTest extends AppTest {
    /**
     * An unregistered mobile number, distinct from the seeded PHONE.
     */
    static final String NEW = "13700000001";

    /** Asks for an SMS code; its button then counts down 60 s in a thread of its own. */
    private void sms(Activity activity) {
        click(front(activity), "获取验证码");
    }

    /** Lets the SMS button's countdown thread report, then delivers its messages. */
    private static void letCountdownRun(int ms) throws InterruptedException {
        Thread.sleep(ms);
        idle();
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        Activity login = start(LoginActivity.class);
        click(front(login), "没有账号？去注册");
        Activity reg = next(login);
        click(front(reg), "《服务协议》");
        Activity xieyi = next(reg);
        assertTrue(xieyi instanceof XieyiActivity);
        assertTrue(texts(front(xieyi)).toString().contains("一、接单助手为司机及服务人员提供"));

        type(front(reg), "请输入手机号", NEW);
        sms(reg);
        assertEquals("验证码已发送", toast());
        // At 200 ms only the first tick shows "60s"; after another 1000 ms the text must be in the
        // 50s range, proving the countdown advanced.
        letCountdownRun(200);
        Button code = reg.findViewById(R.id.bt_code);
        assertEquals("60s后重发", code.getText().toString());
        assertFalse(code.isEnabled());
        letCountdownRun(1000);
        assertTrue(code.getText().toString().matches("5\\ds后重发"));

        // The code sent to NEW is typed unchanged here; the refusal test appends a digit to make
        // it wrong.
        type(front(reg), "请输入验证码", server.lastSms(NEW));
        type(front(reg), "请输入登录密码", "abc123");
        // Ticks the agreement box; without it registration is refused, as the next test shows.
        click(reg.findViewById(R.id.xieyi_iv));
        click(front(reg), "注册");
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        // A new account lands on the personal-setting screen rather than home.
        assertTrue(login(NEW, "abc123") instanceof PeopleSettingActivity);
    }

    @Test
    public void registerRulesAndRefusals() {
        Activity reg = start(RegisterActivity.class);
        click(front(reg), "注册");
        assertEquals("请输入正确的手机号", toast());
        // PHONE is already seeded, so requesting a code for it is refused.
        type(front(reg), "请输入手机号", PHONE);
        sms(reg);
        assertEquals("该手机号已注册", toast());

        type(front(reg), "请输入手机号", NEW);
        sms(reg);
        type(front(reg), "请输入验证码", server.lastSms(NEW) + "0");
        type(front(reg), "请输入登录密码", "abc123");
        click(front(reg), "注册");
        // The agreement is checked before the code, so the wrong code is only reported after the
        // box is ticked.
        assertEquals("请同意接单助手APP服务协议再注册", toast());
        click(reg.findViewById(R.id.xieyi_iv));
        click(front(reg), "注册");
        assertEquals("验证码错误", toast());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgottenPasswordResetWithSmsCode() {
        Activity login = start(LoginActivity.class);
        click(front(login), "忘记密码");
        Activity forget = next(login);
        type(front(forget), "请输入手机号", PHONE);
        sms(forget);
        assertEquals("验证码已发送", toast());
        type(front(forget), "请输入验证码", server.lastSms(PHONE));
        type(front(forget), "请输入新密码", "654321");
        click(front(forget), "提交");
        assertEquals("密码重置成功", toast());
        assertTrue(forget.isFinishing());
        assertTrue(login(PHONE, "654321") instanceof HomeActivity);
    }

    @Test
    public void forgottenPasswordEmptyCodeAndUnknownMobile() {
        Activity forget = start(ForgetPasswordActivity.class);
        type(front(forget), "请输入手机号", NEW);
        click(front(forget), "提交");
        // An empty code is refused before the number is checked against the server.
        assertEquals("请输入验证码", toast());
        sms(forget);
        assertEquals("该手机号未注册", toast());
        // An unknown number must leave the SMS button enabled, with no countdown started.
        assertTrue(((Button) forget.findViewById(R.id.bt_code)).isEnabled());
    }
}
