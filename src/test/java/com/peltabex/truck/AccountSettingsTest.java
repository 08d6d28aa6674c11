/*
 * Walks the account settings reached from "me": changing the login password, the pay password by
 * old password and by SMS, and the phone number, then cancelling the account, followed by each
 * form's validation toasts. Changes are checked in the server's users row for the seeded driver
 * 1001. Later steps build on earlier ones: the row must end with the new phone and both new
 * passwords, and cancellation uses the new number.
 */
package com.peltabex.truck;

import static com.peltabex.truck.CollectAndStatsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.peltabex.truck.activity.CancelUserActivity;
import com.peltabex.truck.activity.ChangePasswordActivity;
import com.peltabex.truck.activity.ChangePhoneActivity;
import com.peltabex.truck.activity.ForgetPayPasswordActivity;
import com.peltabex.truck.activity.LoginActivity;
import com.peltabex.truck.activity.PayPasswordActivity;

import org.junit.Test;

/** The account settings reached from "me". */
public class AccountSettingsTest extends AppTest {

    @Test
    public void accountSettings() throws Exception {
        Activity settings = fromMe("账户设置");

        click(front(settings), "修改登录密码");
        Activity password = next(settings);
        // The back button alone must close the screen; it is then reopened for the real change.
        click(password.findViewById(R.id.m_back_ll));
        assertTrue(password.isFinishing());
        click(front(settings), "修改登录密码");
        password = next(settings);
        type(front(password), "请输入原密码", PASSWORD);
        type(front(password), "请输入新密码", "654321");
        type(front(password), "请再次输入新密码", "654321");
        click(front(password), "保存");
        assertEquals("密码修改成功", toast());
        assertTrue(password.isFinishing());

        click(front(settings), "支付密码");
        Activity pay = next(settings);
        type(front(pay), "请输入旧支付密码", PASSWORD);
        type(front(pay), "请输入新支付密码", "111111");
        type(front(pay), "请再次输入新支付密码", "111111");
        click(front(pay), "保存");
        assertEquals("支付密码设置成功", toast());
        // Reads the stored pay password straight from the server row for user 1001.
        assertEquals("111111", row(server, "users", "mra_bh", "1001").get("paypwd").getAsString());

        // Started directly rather than from settings; the SMS goes to PHONE, which is still the
        // account's number at this point.
        Activity forget = start(ForgetPayPasswordActivity.class);
        click(front(forget), "获取验证码");
        type(front(forget), "请输入验证码", server.lastSms(PHONE));
        type(front(forget), "请输入新支付密码", "222222");
        click(front(forget), "确认");
        assertEquals("支付密码设置成功", toast());
        assertTrue(forget.isFinishing());

        click(front(settings), "更换手机号");
        Activity phone = next(settings);
        type(front(phone), "请输入新手机号", "13700000000");
        click(front(phone), "获取验证码");
        type(front(phone), "请输入验证码", server.lastSms("13700000000"));
        click(front(phone), "确认修改");
        assertEquals("手机号修改成功", toast());
        JsonObject user = row(server, "users", "mra_bh", "1001");
        assertEquals("13700000000", user.get("mra_tel").getAsString());
        // The phone change must keep both passwords set earlier in this test.
        assertEquals("654321", user.get("password").getAsString());
        assertEquals("222222", user.get("paypwd").getAsString());

        click(front(settings), "注销账号");
        Activity cancel = next(settings);
        type(front(cancel), "请输入手机号", "13700000000");
        click(front(cancel), "获取验证码");
        type(front(cancel), "请输入验证码", server.lastSms("13700000000"));
        click(front(cancel), "确认注销");
        assertEquals("账户已注销", toast());
        // Cancelling leads back to the login screen and removes the user row entirely.
        assertTrue(next(cancel) instanceof LoginActivity);
        assertNull(row(server, "users", "mra_bh", "1001"));
    }

    @Test
    public void accountSettingsRules() throws Exception {
        // Logs in without closing the update dialog, since the screens below are started directly.
        login(PHONE, PASSWORD);
        Activity phone = start(ChangePhoneActivity.class);
        // With no number typed, the code request is refused on format alone.
        click(front(phone), "获取验证码");
        assertEquals("请输入正确的手机号", toast());
        click(front(phone), "确认修改");
        assertEquals("请输入验证码", toast());
        type(front(phone), "请输入新手机号", "13700000000");
        click(front(phone), "获取验证码");
        // A five-digit guess is refused, and the stored number must stay PHONE.
        type(front(phone), "请输入验证码", "00000");
        click(front(phone), "确认修改");
        assertEquals("验证码错误", toast());
        assertFalse(phone.isFinishing());
        assertEquals(PHONE, row(server, "users", "mra_bh", "1001").get("mra_tel").getAsString());

        // Submitting each form with every field empty reports its first required field.
        click(front(start(ChangePasswordActivity.class)), "保存");
        assertEquals("请输入原密码", toast());
        click(front(start(PayPasswordActivity.class)), "保存");
        assertEquals("请输入旧密码", toast());
        click(front(start(ForgetPayPasswordActivity.class)), "确认");
        assertEquals("请输入验证码", toast());
        click(front(start(CancelUserActivity.class)), "确认注销");
        assertEquals("请输入手机号", toast());
    }
}
