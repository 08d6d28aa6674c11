/*
 * Wallet tests built on table and row helpers that read the test server's data. wallet walks one
 * account from the me page through balance, a failing top-up, withdrawals by status, a withdrawal,
 * date-filtered records, and deleting and adding a withdrawal account, checking screen texts and
 * server rows. walletRules checks the input rules of withdraw, top-up and add-account screens, and
 * that a withdrawal's account number is masked. pickDate opens a date field's picker and confirms
 * a date.
 */
package com.peltabex.truck;

import static com.peltabex.truck.CollectAndStatsTest.pick;
import static com.peltabex.truck.CollectAndStatsTest.row;
import static com.peltabex.truck.CollectAndStatsTest.table;
import static com.peltabex.truck.CollectAndStatsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;

import com.peltabex.truck.activity.AddBankActivity;
import com.peltabex.truck.activity.InputMoneyActivity;
import com.peltabex.truck.activity.OutputMoneyActivity;
import com.peltabex.truck.activity.OutputMoneyDetailActivity;

import org.junit.Test;

/** Balance, top up, withdrawals, withdraw, transaction records, withdrawal accounts. */
public class WalletTest extends AppTest {

    /**
     * DatePicker months start at 0, so month is lowered by one, e.g. 5 becomes 4; the picker is
     * looked up in the front window the field's click opens.
     */
    static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity.findViewById(id));
        ((DatePicker) front(activity).findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        click(front(activity), "确定");
    }

    @Test
    public void wallet() throws Exception {
        Activity wallet = fromMe("我的钱包");
        assertEquals("860.00", text(wallet, R.id.money));

        click(front(wallet), "充值");
        Activity input = next(wallet);
        type(front(input), "请输入充值金额", "100");
        click(front(input), "立即充值");
        assertEquals("支付失败", toast());
        // The failed top-up still leaves a payment row on the server, with status "0".
        assertEquals("0", table(server, "payments").get(0).getAsJsonObject().get("status").getAsString());

        click(front(wallet), "提现");
        Activity output = next(wallet);
        assertEquals("860.00", text(output, R.id.money_tv));
        assertTrue(texts(front(output)).contains("您已申请提现 100.00 元"));
        click(front(output), "已通过");
        assertTrue(texts(front(output)).contains("支付宝138****00000"));
        click(front(output), "已驳回");
        assertTrue(texts(front(output)).containsAll(java.util.Arrays.asList("开户名与实名信息不符", "中国工商622****33445")));

        click(front(output), "提现");
        Activity detail = next(output);
        click(front(detail), "请选择提现账户");
        pick(detail, "中国工商银行  6222020200112233445");
        // Only the last four digits of the chosen account are shown.
        assertEquals("*** **** 3445", text(detail, R.id.account_tv));
        type(front(detail), "请输入提现金额", "60");
        type(front(detail), "请输入支付密码", PASSWORD);
        CheckBox eye = detail.findViewById(R.id.eye_cb);
        // Two clicks turn the eye on and off again, so the field must be back to a masked password
        // type.
        click(eye);
        click(eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) detail.findViewById(R.id.password_et)).getInputType());
        click(front(detail), "确认提现");
        assertEquals("提现申请已提交", toast());
        assertTrue(detail.isFinishing());
        // 860.00 − 60 = 800.00, and both the wallet and the withdrawals screen must show it after
        // the detail screen closes.
        assertEquals("800.00", text(wallet, R.id.money));
        assertEquals("800.00", text(output, R.id.money_tv));

        click(front(wallet), "交易记录");
        Activity records = next(wallet);
        assertTrue(texts(front(records)).contains("提现申请"));
        pickDate(records, R.id.start_time, 2024, 5, 20);
        pickDate(records, R.id.end_time, 2024, 5, 26);
        click(front(records), "查询");
        assertEquals("2024-05-20", text(records, R.id.start_time));
        // The 20–26 range must show the order income and top-up records and drop the withdrawal
        // request.
        assertTrue(texts(front(records)).containsAll(java.util.Arrays.asList("订单收入 S240526001", "账户充值")));
        assertFalse(texts(front(records)).contains("提现申请"));

        click(front(wallet), "账户管理");
        Activity banks = next(wallet);
        assertTrue(texts(front(banks)).contains("支付宝"));
        CustomersTest.clickInRow(banks, "支付宝", "删除");
        assertTrue(texts(front(banks)).contains("是否确定删除账户尾号为：0000?"));
        click(front(banks), "确定");
        assertEquals("删除成功", toast());
        assertFalse(texts(front(banks)).contains("支付宝"));
        // The deleted account is gone from the server's accounts table as well as the screen.
        assertNull(row(server, "accounts", "mbs_bh", "B2"));

        click(front(banks), "添加");
        Activity add = next(banks);
        click(front(add), "微信");
        type(front(add), "账号", "wx_zhang");
        type(front(add), "持有人姓名", "张师傅");
        type(front(add), "手机号", PHONE);
        click(front(add), "保存");
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        assertTrue(texts(front(banks)).contains("微信"));
        // The new row with mbs_type 3 holds the typed account in mbs_cbr.
        assertEquals("wx_zhang", row(server, "accounts", "mbs_type", "3").get("mbs_cbr").getAsString());
    }

    @Test
    public void walletRules() throws Exception {
        login(PHONE, PASSWORD);
        Activity detail = start(OutputMoneyDetailActivity.class, new Intent().putExtra("totalMoney", "860.00"));
        click(front(detail), "确认提现");
        assertEquals("请输入提现金额", toast());
        // The balance comes from the totalMoney extra, so 860.01 is 0.01 over it and refused.
        type(front(detail), "请输入提现金额", "860.01");
        click(front(detail), "确认提现");
        assertEquals("账户余额不足", toast());
        type(front(detail), "请输入提现金额", "100");
        click(front(detail), "请选择提现账户");
        pick(detail, "支付宝  13800000000");
        type(front(detail), "请输入支付密码", "654321");
        click(front(detail), "确认提现");
        assertEquals("支付密码错误", toast());
        assertFalse(detail.isFinishing());
        // A wrong pay password must leave the server balance at 860.00.
        assertEquals("860.00", row(server, "users", "mra_tel", PHONE).get("fund").getAsString());

        // A seven-digit account shows its first three and last four digits around the stars:
        // 1234567 becomes 123****4567.
        row(server, "withdrawals", "twd_sta", "1").addProperty("mbs_cbr", "1234567");
        Activity output = start(OutputMoneyActivity.class);
        click(front(output), "已通过");
        assertTrue(texts(front(output)).contains("支付宝123****4567"));
        closeBeforeAnswers(OutputMoneyActivity.class);

        // Both forms refuse to go on with their first field empty.
        click(front(start(InputMoneyActivity.class)), "立即充值");
        assertEquals("请输入充值金额", toast());
        click(front(start(AddBankActivity.class)), "保存");
        assertEquals("请输入开户银行", toast());
    }
}
