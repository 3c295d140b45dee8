/*
 * Tests the payment rules under Robolectric: the money input filter, which lines each receipt copy
 * type carries, and how the two magnetic reader managers turn a swiped card into a number. Helpers
 * build an amount field, a fixed trade, and a text rendering of receipt items. read() takes a
 * reader through resume, a queued swipe and looper polling, and always pauses and stops it
 * afterwards. The receipt helper overwrites the account on the app's shared general config on
 * every call, so tests here see only the account they set last.
 */
package com.lorvovan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.InputFilter;
import android.widget.EditText;

import com.lorvovan.CloudTestBase;
import com.lorvovan.app.App;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.domain.model.ytcard.SubMch;
import com.lorvovan.jalrarix.ReceiptBuilder;
import com.lorvovan.jalrarix.ScanAbleInterface;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.manger.JalraRixOldScanManger;
import com.lorvovan.jalrarix.manger.JalraRixScanManger;
import com.lorvovan.view.adapter.MoneyValueFilter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.zenvavan.pos.sdk.MagneticReader;
import jalrarix.sdk4.libbasebinder.BankCard;

/** Issue 5: the rules the payment jobs rest on — the amount filter, the receipt's copies, the card track read. */
public class PaymentRulesTest extends CloudTestBase {

    /**
     * Only the money filter is installed, so every change to the field's text passes through its
     * accept-or-refuse check.
     */
    private static EditText amountField() {
        EditText money = new EditText(RuntimeEnvironment.getApplication());
        money.setFilters(new InputFilter[]{new MoneyValueFilter()});
        return money;
    }

    /**
     * The keys are appended one at a time, so the filter judges each keystroke against the text
     * already there rather than as one chunk. For "12.345" the final '5' would be a third decimal,
     * so it is refused and "12.34" remains.
     */
    private static String typed(String keys) {
        EditText money = amountField();
        for (char key : keys.toCharArray()) {
            money.append(String.valueOf(key));
        }
        return money.getText().toString();
    }

    @Test
    public void amountTakesDigitsAndOnePointWithTwoDecimals() {
        assertEquals("12.34", typed("12.345"));
        // The second point is refused and the '2' after it is kept.
        assertEquals("1.2", typed("1..2"));
        // A leading point is dropped when the field is empty, so only the digit stays.
        assertEquals("5", typed(".5"));
        // After a lone leading zero, a further digit is refused rather than forming "05".
        assertEquals("0", typed("05"));
        assertEquals("0.5", typed("0.5"));
        // Letters and signs are dropped and the digits around them are kept.
        assertEquals("12", typed("1a2-"));

        // Pasted chunks: a second point is refused, whether in the chunk or beside the one typed.
        EditText money = amountField();
        // A chunk that holds two points is refused as a whole, so the field stays empty.
        money.append("1.2.3");
        assertEquals("", money.getText().toString());
        money.append("1.5");
        // This chunk has only one point, but the field already holds one, so the whole chunk is
        // refused and "1.5" is unchanged.
        money.append("2.3");
        assertEquals("1.5", money.getText().toString());
        // Typing over selected digits replaces them.
        money.getText().replace(0, 1, "7");
        assertEquals("7.5", money.getText().toString());
    }

    /**
     * A fixed card payment of 12.5 with a card balance of 487.5 and a voucher code. The creation
     * time is the current epoch milliseconds as a string, so the date line on the receipt differs
     * from run to run.
     */
    private static TradeModel trade() {
        TradeModel trade = new TradeModel();
        trade.setTranNo("202601010000000001");
        trade.setTranType("1");
        trade.setCardNo("8800000001");
        trade.setRemark("会员卡消费");
        trade.setTranAmt(12.5);
        trade.setCardAmount(487.5);
        trade.setCertifNo("123456");
        trade.setCreateTime(String.valueOf(System.currentTimeMillis()));
        trade.setQrCode("https://example.com/r/1");
        return trade;
    }

    /**
     * Builds a payment receipt for the given copy type and returns one string per print item. Text
     * items give their content, QR items give "QR " plus the code, and any other item gives its
     * type name, such as SLEEP. The account set here on the shared config is what the counter line
     * shows when no refund operator is set.
     */
    private static List<String> lines(int type, TradeModel trade) {
        Mch mch = new Mch();
        mch.setName("星河便利店");
        mch.setMchid("100001");
        Account account = new Account();
        account.setMchid("100001001");
        App.getBusinessContractor().getGeneralConfig().setAccountInfo(account);
        return new ReceiptBuilder().createPayment(type, mch, trade).getData().stream().map(item -> {
            switch (item.getType()) {
                case STRING:
                    return ((ReceiptBuilder.PrintData.StringPT) item).content;
                case QR:
                    return "QR " + ((ReceiptBuilder.PrintData.QRPT) item).qrCode;
                default:
                    return item.getType().name();
            }
        }).collect(Collectors.toList());
    }

    @Test
    public void receiptCopiesCarryTheirOwnLines() {
        // Type 1 gives the holder copy, which has the QR line and the voucher code but no
        // signature line.
        List<String> holder = lines(1, trade());
        assertTrue(holder.contains("持卡人存根(收款)") && holder.contains("QR https://example.com/r/1"));
        assertTrue(holder.contains("款台号:100001001") && holder.contains("交易金额:12.50元") && holder.contains("凭证码:123456"));
        assertFalse(holder.contains("商户存根(收款)") || holder.contains("持卡人签名:"));

        // Type 2 gives the merchant copy, which has the signature line but no QR code.
        List<String> merchant = lines(2, trade());
        assertTrue(merchant.contains("商户存根(收款)") && merchant.contains("持卡人签名:"));
        assertFalse(merchant.contains("持卡人存根(收款)") || merchant.contains("QR https://example.com/r/1"));

        // Type 3 prints the merchant copy, then one SLEEP item, then the holder copy.
        List<String> both = lines(3, trade());
        int sleep = both.indexOf("SLEEP");
        assertTrue(both.indexOf("商户存根(收款)") < sleep && sleep < both.indexOf("持卡人存根(收款)"));
        // Holder and merchant lines plus the single SLEEP item between them; for example, 20 + 1 +
        // 18 items would give 39.
        assertEquals(merchant.size() + 1 + holder.size(), both.size());
        // Any other type produces no items at all.
        assertTrue(lines(4, trade()).isEmpty());
    }

    @Test
    public void refundAndRepairReceiptsNameThemAndTheirOperator() {
        // A refund fixture with a negative amount, which the receipt prints as its absolute value,
        // 12.50. The repair flag adds the "(补)" suffix to the heading.
        TradeModel refund = trade();
        refund.setTranType("2");
        refund.setTranAmt(-12.5);
        refund.setRepair(true);
        SubMch oper = new SubMch();
        oper.setMchid("100001002");
        refund.setRefundMerchOper(oper);
        // With a refund operator set, the counter line shows the operator's id instead of the
        // account's.
        List<String> lines = lines(2, refund);
        assertTrue(lines.contains("商户存根(退款)(补)") && lines.contains("退款金额:12.50元") && lines.contains("款台号:100001002"));
        refund.setRefundMerchOper(null);
        // Without an operator there is no counter line at all, even though an account is still set
        // on the config.
        assertFalse(lines(2, refund).stream().anyMatch(l -> l.startsWith("款台号:")));
    }

    /**
     * Each card number the reader reports is appended to the list. Idling a second after onResume
     * lets the reader's start-up run before the swipe is queued. Each poll then idles the main
     * looper for another 600 ms until the expected count arrives. The finally block pauses and
     * stops the reader even when waiting fails, so its polling does not spill into later tests.
     */
    private static List<String> read(ScanAbleInterface reader, Runnable swipe, int cards) {
        List<String> numbers = new ArrayList<>();
        reader.setResultInterface(numbers::add);
        reader.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swipe.run();
        try {
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                return numbers.size() >= cards;
            });
        } finally {
            reader.onPause();
            reader.stop();
        }
        return numbers;
    }

    @Test
    public void cardNumberIsTrackTwoBeforeTheSeparator() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> numbers = read(JalraRixScanManger.getInstance(app), () -> {
            // The number is taken from track 2 up to its '=' separator; the track 1 text is not
            // used.
            BankCard.queueCard("B6222021234567890123^ZHANG/SAN^2512", "6222021234567890123=25121010000000000", null);
            // A card with no track 1 still yields its number from track 2.
            BankCard.queueCard(null, "8800000001=2512101", null);
        }, 2);
        assertEquals("6222021234567890123", numbers.get(0));
        assertEquals("8800000001", numbers.get(1));
    }

    @Test
    public void oldReaderTakesOnlySixteenOrNineteenDigitNumbers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JalraRixOldScanManger reader = JalraRixOldScanManger.getInstance(app);
        // The log captured while reading is checked below for the card number.
        try (PaymentJobsTest.Paper log = PaymentJobsTest.Paper.load()) {
            List<String> numbers = read(reader, () -> {
                MagneticReader.queueCard(null, "8800000001=2512101", null);
                MagneticReader.queueCard(null, "1234567890123456=2512", null);
            }, 1);
            assertEquals("[1234567890123456]", numbers.toString());
            // The card number is not written to the log.
            assertFalse(log.take().contains("1234567890123456"));
        }
        // A reader that did not open says so, though it is polled on a worker thread.
        PaymentJobsTest.forgetDevice();
        // Once the device is forgotten, the instance fetched here is expected not to open, and its
        // toast is awaited from the main thread.
        JalraRixOldScanManger unopened = JalraRixOldScanManger.getInstance(app);
        unopened.onResume();
        try {
            waitFor(() -> "初始化磁条卡sdk失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            unopened.stop();
        }
    }

    /** The bridge chose no printer while the terminal's parts were still opening; a later receipt still prints. */
    @Test
    public void receiptPrintsWhenTheBridgeWasCheckedBeforeThePrinterOpened() throws Exception {
        // The order matters here: the core status is checked before init opens the terminal's
        // parts, and the receipt is sent only after the device is up.
        PaymentJobsTest.forgetDevice();
        JalraRixManger bridge = JalraRixManger.getInstance(RuntimeEnvironment.getApplication());
        bridge.checkCoreStatus();
        bridge.init();
        awaitDevice();
        try (PaymentJobsTest.Paper paper = PaymentJobsTest.Paper.load()) {
            Mch mch = new Mch();
            mch.setName("星河便利店");
            // An empty account is enough, because only the holder heading and the amount line are
            // checked.
            App.getBusinessContractor().getGeneralConfig().setAccountInfo(new Account());
            bridge.createNewPrint(new ReceiptBuilder().createPayment(1, mch, trade()));
            assertTrue(PaymentJobsTest.printed(paper, "持卡人存根(收款)").contains("交易金额:12.50元"));
        }
    }
}
