/*
 * Covers each way the app collects or checks a payment against the cloud replacement: scanning
 * customer codes and member cards, reading cards with a reader, checking balances, using coupons,
 * paying through the shop QR over a websocket, and push messages. signIn walks the real guide and
 * sign-in screens, and returnScan stands in for the scanner by handing its result back to the
 * caller. Paper captures receipts written to standard output, and printed waits for them. spoken
 * reads the app's text-to-speech through reflection. forgetDevice and restartDevice reset the
 * device managers' static singletons so a test can switch to the old device generation. Static
 * state in App, System.out and a system property is shared with later tests, so the tests that
 * change it restore it.
 */
package com.lorvovan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.lorvovan.CloudTestBase;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.view.activity.BlanceActivity;
import com.lorvovan.view.activity.CardReaderActivity;
import com.lorvovan.view.activity.CodeScanActivity2;
import com.lorvovan.view.activity.DiscountActivity;
import com.lorvovan.view.activity.HtmlJumpNativeActivity;
import com.lorvovan.view.activity.InputMoneyActivity;
import com.lorvovan.view.activity.MainActivity;
import com.lorvovan.view.activity.MyQrActivity;
import com.lorvovan.view.activity.PayResultActivity;
import com.lorvovan.view.activity.SignInActivity;
import com.lorvovan.view.activity.TradeInfoActivity;
import com.lorvovan.view.activity.UserGuideActivity;
import com.lorvovan.view.activity.VerDiscountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import cn.zenvavan.pos.sdk.MagneticReader;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.manger.JalraRixOldPrintManger;
import com.lorvovan.jalrarix.manger.JalraRixOldScanManger;
import com.lorvovan.jalrarix.manger.JalraRixPrintManger;
import com.lorvovan.jalrarix.manger.JalraRixScanManger;
import jalrarix.sdk4.libbasebinder.BankCard;

/** Issue 5: collecting payments, from the screen each job starts on, signed in on the cloud replacement. */
public class PaymentJobsTest extends CloudTestBase {

    /** Launches the app as the terminal does and signs in as the shop owner; returns the main screen. */
    static Activity signIn() {
        // Marks the first visit as done, so the guide screen leads on to sign-in.
        App.setNotFirstVisit();
        Activity guide = start(UserGuideActivity.class);
        // Moves the main looper's clock two seconds so the guide's delayed move to the sign-in
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity signIn = follow(guide);
        assertTrue(signIn instanceof SignInActivity);
        ((EditText) signIn.findViewById(R.id.etPhone)).setText("13800000000");
        ((EditText) signIn.findViewById(R.id.etPassword)).setText("123456");
        ((android.widget.CheckBox) signIn.findViewById(R.id.checkboxId)).setChecked(true);
        click(signIn, R.id.btnSignIn);
        // Sign-in goes to the cloud, so the main screen is followed only after it has been
        // started.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        Activity main = follow(signIn);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** What the scanner activity hands back to its caller for a decoded code. */
    static Intent scanned(String contents) {
        // Builds the same result intent the scanner library returns for a decoded QR code, with no
        // raw bytes, result points or image path.
        return CaptureManager.resultIntent(new BarcodeResult(new Result(contents, null, null, BarcodeFormat.QR_CODE), null), null);
    }

    static void returnScan(Activity from, String contents) {
        // Takes the scan request that `from` started, which also removes it from the started
        // queue, and checks that it targets the scanner.
        Intent request = shadowOf(from).getNextStartedActivity();
        assertEquals(CodeScanActivity2.class.getName(), request.getComponent().getClassName());
        // The scanner is started from a copy of the request intent so the request itself is left
        // intact for receiveResult.
        Activity scanner = start(CodeScanActivity2.class, new Intent(request));
        scanner.setResult(Activity.RESULT_OK, scanned(contents));
        scanner.finish();
        // Hands the scanner's result code and intent back through the original request, so `from`
        // gets it in onActivityResult with its own request code.
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    public static Activity awaitStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> spoken() throws Exception {
        // App keeps its text-to-speech engine in a static field named tts, read here with a null
        // receiver. The shadow lists every text spoken so far.
        Field field = App.class.getDeclaredField("tts");
        field.setAccessible(true);
        return shadowOf((TextToSpeech) field.get(null)).getSpokenTextList();
    }

    @Test
    public void scanCustomerCodeCollectsAndShowsResult() throws Exception {
        signIn();
        Activity input = start(InputMoneyActivity.class);
        ((EditText) input.findViewById(R.id.money)).setText("12.5");
        click(input, R.id.gotoPay);
        // A numeric customer code collects the amount straight away. "12.5" comes back as "12.50"
        // on screen and in the spoken text.
        returnScan(input, "281234567890123456");
        Activity result = awaitStarted(input);
        assertTrue(result instanceof PayResultActivity);
        assertEquals("收款成功", text(result, R.id.resultString));
        assertEquals("12.50", text(result, R.id.payMoney));
        assertTrue(spoken().contains("收款12.50元"));
    }

    @Test
    public void scanMemberCardAsksPasswordAndPaysByCard() {
        signIn();
        Activity input = start(InputMoneyActivity.class);
        ((EditText) input.findViewById(R.id.money)).setText("3");
        click(input, R.id.gotoPay);
        // A card URL scanned as the code leads to a password dialog instead of an immediate
        // payment, and the password field hides what is typed.
        returnScan(input, "https://card.example/card/8800000000000002");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请输入卡密码", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(((EditText) dialog.findViewById(R.id.text1)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        ((EditText) dialog.findViewById(R.id.text1)).setText("111111");
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Activity result = awaitStarted(input);
        assertEquals("收款成功", text(result, R.id.resultString));
        assertEquals("3.00", text(result, R.id.payMoney));
    }

    @Test
    public void emptyAmountAndRejectedCodeShowWhatTheCodeSays() {
        signIn();
        Activity input = start(InputMoneyActivity.class);
        click(input, R.id.gotoPay);
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        // With no amount entered, the scanner is never started.
        assertTrue(shadowOf(input).peekNextStartedActivity() == null);
        ((EditText) input.findViewById(R.id.money)).setText("5");
        click(input, R.id.gotoPay);
        // The code's error message is shown as a toast whose text starts with the invalid-code
        // prefix.
        returnScan(input, "999999");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("付款码无效"));
        // A fresh input screen is started, since the first one has already handed off its scan.
        input = start(InputMoneyActivity.class);
        ((EditText) input.findViewById(R.id.money)).setText("900");
        click(input, R.id.gotoPay);
        returnScan(input, "https://card.example/card/8800000000000002");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).setText("111111");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Activity result = awaitStarted(input);
        assertEquals("收款失败", text(result, R.id.resultString));
        assertTrue(text(result, R.id.payContent).startsWith("会员卡余额不足"));
    }

    @Test
    public void cardReadByReaderWithBuzzerThenPaid() {
        signIn();
        ShadowLog.clear();
        ActivityController<CardReaderActivity> controller = Robolectric.buildActivity(CardReaderActivity.class).setup();
        CardReaderActivity card = controller.get();
        // Queues track data for the reader. The card number is the part before '=', so
        // "8800000000000002=2512101" fills in "8800000000000002".
        BankCard.queueCard(null, "8800000000000002=2512101", null);
        // Moves the clock one second so the reader's polling on the main looper picks up the
        // queued card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(card, R.id.cardNoEdit).length() > 0);
        assertEquals("8800000000000002", text(card, R.id.cardNoEdit));
        // A successful read also sounds the buzzer, which shows up as a "buzzer" message under the
        // Core log tag.
        assertTrue(ShadowLog.getLogsForTag("Core").stream().anyMatch(l -> "buzzer".equals(l.msg)));
        ((EditText) card.findViewById(R.id.inputMoney)).setText("2");
        ((EditText) card.findViewById(R.id.inputPassword)).setText("111111");
        click(card, R.id.gotoPay);
        Activity result = awaitStarted(card);
        assertEquals("收款成功", text(result, R.id.resultString));
        assertEquals("2.00", text(result, R.id.payMoney));
        // Pausing and stopping the controller ends the reader screen's card polling before the
        // next test.
        controller.pause().stop();
    }

    @Test
    public void cardTypedWithWrongPasswordShowsServerMessage() {
        signIn();
        ActivityController<CardReaderActivity> controller = Robolectric.buildActivity(CardReaderActivity.class).setup();
        CardReaderActivity card = controller.get();
        click(card, R.id.gotoPay);
        // Paying with an empty card number is refused locally with a toast.
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.cardNoEdit)).setText("8800000000000001");
        ((EditText) card.findViewById(R.id.inputMoney)).setText("1");
        ((EditText) card.findViewById(R.id.inputPassword)).setText("000000");
        click(card, R.id.gotoPay);
        // A wrong password reaches the cloud, and its message is shown as a toast.
        waitFor(() -> "会员卡密码错误".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop();
    }

    @Test
    public void memberCardBalanceIsShown() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlanceActivity.class);
        ActivityController<BlanceActivity> controller = Robolectric.buildActivity(BlanceActivity.class, intent).setup();
        BlanceActivity blance = controller.get();
        // Opened without extras, the screen works as a balance check, so its button reads as a
        // query.
        assertEquals("查询", text(blance, R.id.gotoPay));
        ((EditText) blance.findViewById(R.id.cardNoEdit)).setText("8800000000000001");
        ((EditText) blance.findViewById(R.id.inputPassword)).setText("123456");
        click(blance, R.id.gotoPay);
        waitFor(() -> text(blance, R.id.blaneInCardTV).endsWith(" 元"));
        // The balance must be a decimal number followed by a space and the currency unit.
        assertTrue(text(blance, R.id.blaneInCardTV).matches("\\d+\\.\\d+ 元"));
        controller.pause().stop();
    }

    @Test
    public void couponTypedShowsDetailsThenConfirmPays() {
        signIn();
        Activity discount = start(DiscountActivity.class);
        ((EditText) discount.findViewById(R.id.money)).setText("YH0001");
        click(discount, R.id.gotoPay);
        Activity ver = awaitStarted(discount);
        assertTrue(ver instanceof VerDiscountActivity);
        assertEquals("满50减10", text(ver, R.id.verDiscountName));
        assertEquals("立减￥10", text(ver, R.id.verDiscountRule));
        assertEquals("满￥50可用", text(ver, R.id.verDiscountCondition));
        ((EditText) ver.findViewById(R.id.verDiscountMoney)).setText("60");
        click(ver, R.id.verDiscountConfirm);
        Activity result = awaitStarted(ver);
        assertEquals("收款成功", text(result, R.id.resultString));
        // A 60 amount with this coupon's 10 off comes to the 50.00 collected.
        assertEquals("50.00", text(result, R.id.payMoney));
    }

    @Test
    public void couponScannedFillsTheCode() {
        signIn();
        Activity discount = start(DiscountActivity.class);
        click(discount, R.id.buttonScan);
        returnScan(discount, "YH0002");
        // A scanned coupon code is written into the code field and not sent at once.
        assertEquals("YH0002", text(discount, R.id.money));
        click(discount, R.id.gotoPay);
        Activity ver = awaitStarted(discount);
        assertEquals("9折", text(ver, R.id.verDiscountRule));
        assertEquals("无门槛", text(ver, R.id.verDiscountCondition));
    }

    /** Collects what the printer stand-in prints (it prints receipts to standard output). */
    static final class Paper extends PrintStream {
        /**
         * Keeps every byte printed since the last take().
         */
        private final ByteArrayOutputStream kept;
        private final PrintStream original;

        /**
         * Each byte goes both to the buffer and to the saved original stream, so output still
         * appears on the console. Autoflush and UTF-8 make println text reach the buffer at once
         * and decode the same way in take().
         */
        private Paper(ByteArrayOutputStream kept, PrintStream original) throws java.io.UnsupportedEncodingException {
            super(new java.io.OutputStream() {
                @Override
                public void write(int b) {
                    kept.write(b);
                    original.write(b);
                }
            }, true, "UTF-8");
            this.kept = kept;
            this.original = original;
        }

        static Paper load() throws Exception {
            Paper paper = new Paper(new ByteArrayOutputStream(), System.out);
            // Replaces System.out for the whole process until close() puts the saved stream back.
            System.setOut(paper);
            return paper;
        }

        String take() {
            // Returns what was printed since the last call and empties the buffer, so each take()
            // gives only new output.
            flush();
            String text = new String(kept.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
            kept.reset();
            return text;
        }

        @Override
        public void close() {
            // Only puts the saved stream back and does not close it, so the real standard output
            // stays open.
            System.setOut(original);
        }
    }

    static String printed(Paper paper, String until) {
        StringBuilder out = new StringBuilder();
        // Moves the clock 700 ms so a print job scheduled with a delay can begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Each poll appends the newly printed text, because take() empties the buffer. The whole
        // receipt is kept until the marker text appears.
        waitFor(() -> out.append(paper.take()).toString().contains(until));
        // the print job is over when its thread has ended
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().endsWith("$PrintThread")));
        return out.toString();
    }

    @Test
    public void payResultIsPrintedAsBothCopiesThenEachCopyAndOpensDetail() throws Exception {
        signIn();
        Activity input = start(InputMoneyActivity.class);
        ((EditText) input.findViewById(R.id.money)).setText("8.8");
        click(input, R.id.gotoPay);
        returnScan(input, "134567890123456789");
        try (Paper paper = Paper.load()) {
            Activity result = awaitStarted(input);
            assertEquals("来自13900000004", text(result, R.id.payContent));
            assertTrue(spoken().contains("收款8.80元"));
            // Printing both copies puts the merchant stub before the cardholder stub, and waiting
            // for the cardholder stub waits for both.
            String both = printed(paper, "持卡人存根(收款)");
            assertTrue(both.indexOf("商户存根(收款)") < both.indexOf("持卡人存根(收款)"));
            assertTrue(both.contains("交易金额:8.80元"));
            // The two buttons each reprint one copy. Only the merchant copy carries the signature
            // line.
            String holder = printedAfterClick(paper, result, R.id.viewPrint);
            assertTrue(holder.contains("持卡人存根(收款)") && !holder.contains("商户存根"));
            String merchant = printedAfterClick(paper, result, R.id.viewPrintStub);
            assertTrue(merchant.contains("商户存根(收款)") && merchant.contains("持卡人签名:") && !merchant.contains("持卡人存根"));
            click(result, R.id.viewDetail);
            Intent detail = shadowOf(result).getNextStartedActivity();
            assertEquals(TradeInfoActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen gets the trade as a string extra that includes the scanned payment
            // code.
            assertTrue(detail.getStringExtra("tag_trade_info").contains("134567890123456789"));
        }
    }

    static String printedAfterClick(Paper paper, Activity activity, int id) {
        // Drops earlier output so the result holds only what this click printed.
        paper.take();
        click(activity, id);
        // The customer-service phone line is awaited as the end of a copy.
        return printed(paper, "客服电话：4001234567");
    }

    @Test
    public void shopQrIsDrawnSavedAndPaymentOverWebsocketOpensResult() throws Exception {
        signIn();
        Activity qr = start(MyQrActivity.class);
        String content = App.getBusinessContractor().getMch().getQrCodeContent();
        android.graphics.Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivAppQR)).getDrawable()).getBitmap();
        // The drawn bitmap is decoded back and must give exactly the shop's QR content.
        assertEquals(content, decode(bitmap));
        assertEquals("星河便利店", text(qr, R.id.mchName));

        // A long press saves the image and asks the media scanner to index it. The broadcast's
        // file path must point to a non-empty file.
        qr.findViewById(R.id.ivAppQR).performLongClick();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertTrue(new java.io.File(scan.getData().getPath()).length() > 0);

        // The payment is sent only after the socket has opened, so the push over it can be
        // received.
        waitFor(() -> CLOUD_CONNECTED.getAsBoolean());
        String tranNo = CLOUD.payQr(content, "6.6");
        Activity result = awaitStarted(qr);
        assertTrue(result instanceof PayResultActivity);
        assertEquals("6.60", text(result, R.id.payMoney));
        // The terminal acknowledges the trade after showing it, and the cloud then stops offering
        // it to be pulled.
        waitFor(() -> isAcknowledged(tranNo));
    }

    /**
     * True once any JWebSocketClient log message starts with onOpen. Since the log is kept across
     * steps, callers clear it when an earlier connection must not count.
     */
    public static final java.util.function.BooleanSupplier CLOUD_CONNECTED = () -> ShadowLog.getLogsForTag("JWebSocketClient").stream().anyMatch(l -> l.msg.startsWith("onOpen"));

    /** The trade no longer waits to be pulled once the terminal has acknowledged it. */
    static boolean isAcknowledged(String tranNo) {
        try {
            // The trade counts as acknowledged when the next trade to pull is a different one, or
            // when the pull fails with a message ending in the no-new-trade text. Any other
            // failure gives false, so the wait keeps polling.
            return !tranNo.equals(App.getBusinessContractor().getDataRepository().transactionPull().blockingFirst().getTranNo());
        } catch (RuntimeException e) {
            return String.valueOf(e.getMessage()).endsWith("暂无新交易");
        }
    }

    static String decode(android.graphics.Bitmap bitmap) throws Exception {
        // Reads the bitmap's pixels into a luminance source. The pure-barcode hint tells the
        // reader that the image holds only the code with its quiet zone.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source)),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** A push delivered the way the push service hands it to the app's receiver. */
    static void deliverPush(String message, String action) {
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // Restricting the broadcast to the app's package sends it only to the app's own receivers.
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("cn.jpush.android.TITLE", "交易提醒");
        push.putExtra("cn.jpush.android.MESSAGE", message);
        // Without an action, the push has no extras field at all, which is the second case the
        // push test checks.
        if (action != null) {
            push.putExtra("cn.jpush.android.EXTRA", "{\"action\":\"" + action + "\"}");
        }
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Runs the main looper so the receiver handles the push before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the latest notification, and opens the page that the main screen opens for its action. */
    static Activity tapNotification(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> text.equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        assertFalse(shadowOf(notification.contentIntent).isCanceled());
        // Starts the main screen with the intent the notification would send. It skips any other
        // activities started along the way until it reaches the ACTION_VIEW it opens for the push
        // action.
        Activity main = start(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        Intent view;
        do {
            view = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(view.getAction()));
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        try {
            return start(Class.forName(target.activityInfo.name).asSubclass(Activity.class), view);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pushMessageNotifiesSpeaksAndTapOpensPayResult() throws Exception {
        signIn();
        String tranNo = CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "7.5");
        // The action is a link with the trade number and the text to speak. The speak text is
        // URL-encoded so it survives as a query parameter.
        deliverPush("收款7.50元", "lorvovan://payresult?tradeNo=" + tranNo + "&speak=" + java.net.URLEncoder.encode("到账7.50元", "UTF-8"));
        assertTrue(spoken().contains("到账7.50元"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getAllNotifications().get(0).getLargeIcon());
        // A later message, one without extras too, leaves the earlier notification's tap working.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        deliverPush("店铺公告", null);
        // Both notifications are kept, and the first one's tap must still open its result.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Activity result = tapNotification("收款7.50元");
        assertTrue(result instanceof PayResultActivity);
        waitFor(() -> "收款成功".equals(text(result, R.id.resultString)));
        assertEquals("7.50", text(result, R.id.payMoney));
        waitFor(() -> isAcknowledged(tranNo));
    }

    @Test
    public void pushMessageWithUrlOpensPageInWebView() throws Exception {
        signIn();
        String url = CLOUD.getBaseUrl() + "img/banner1.png";
        // The page address is URL-encoded into the link's url parameter, and the web page screen
        // must load it unchanged.
        deliverPush("新活动", "lorvovan://htmljumpnative?url=" + java.net.URLEncoder.encode(url, "UTF-8"));
        Activity page = tapNotification("新活动");
        assertTrue(page instanceof HtmlJumpNativeActivity);
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A link without its page address still opens the page.
        start(HtmlJumpNativeActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("lorvovan://htmljumpnative")));
    }

    /** Forgets the device managers, as a new start of the app process on another terminal would. */
    static void restartDevice() throws Exception {
        forgetDevice();
        // Builds the top-level device manager again and initialises it, as a fresh process would.
        JalraRixManger.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    static void forgetDevice() throws Exception {
        for (Class<?> type : new Class<?>[]{JalraRixManger.class, JalraRixPrintManger.class, JalraRixScanManger.class,
                JalraRixOldPrintManger.class, JalraRixOldScanManger.class}) {
            // Clears each manager's static singleton field through reflection, so the next
            // getInstance makes a new one under the current device setting.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void oldGenerationDevicePrintsAndReadsCardsTheSameWay() throws Exception {
        // Chooses the old device generation before the managers are rebuilt, so they are created
        // for it.
        System.setProperty("device.sdk", "old");
        try (Paper paper = Paper.load()) {
            restartDevice();
            Context app = RuntimeEnvironment.getApplication();
            awaitDevice();
            signIn();
            // On the old generation, the new-generation print and scan managers must report that
            // they can't work, so printing and card reading go through the old path.
            assertTrue(!JalraRixPrintManger.getInstance(app).isCanPrint() && !JalraRixScanManger.getInstance(app).isCanScan());

            Activity input = start(InputMoneyActivity.class);
            ((EditText) input.findViewById(R.id.money)).setText("1.2");
            click(input, R.id.gotoPay);
            returnScan(input, "281234567890123456");
            // Drops output printed before the payment, so only this payment's receipt is matched.
            paper.take();
            awaitStarted(input);
            String both = printed(paper, "持卡人存根(收款)");
            assertTrue(both.indexOf("商户存根(收款)") < both.indexOf("持卡人存根(收款)"));
            assertTrue(both.contains("交易金额:1.20元"));

            ActivityController<CardReaderActivity> controller = Robolectric.buildActivity(CardReaderActivity.class).setup();
            CardReaderActivity card = controller.get();
            // The old generation reads cards through its own reader class, and the card number is
            // filled in the same way.
            MagneticReader.queueCard(null, "8800000000000001=2512101", null);
            waitFor(() -> text(card, R.id.cardNoEdit).length() > 0);
            assertEquals("8800000000000001", text(card, R.id.cardNoEdit));
            ((EditText) card.findViewById(R.id.inputMoney)).setText("3");
            ((EditText) card.findViewById(R.id.inputPassword)).setText("123456");
            click(card, R.id.gotoPay);
            Activity result = awaitStarted(card);
            assertEquals("收款成功", text(result, R.id.resultString));
            assertEquals("3.00", text(result, R.id.payMoney));
            controller.pause().stop();
        } finally {
            // Clears the setting and rebuilds the managers even if the test fails, so later tests
            // get the default device generation.
            System.clearProperty("device.sdk");
            restartDevice();
        }
    }
}
