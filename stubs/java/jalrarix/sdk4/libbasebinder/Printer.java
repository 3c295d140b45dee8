/*
 * Stand-in for the terminal's device SDK (new generation, a device SDK): jalrarix.sdk4.libbasebinder.Printer.
 * Written from its caller com.lorvovan.jalrarix.manger.JalraRixPrintManger. There is no paper here: the
 * printer keeps the lines it is sent (text, QR codes drawn as text, paper feeds) and prints them to
 * standard output when printFinish is called. Every call returns 0 (success) and the status is 0 (ready).
 * A host that plays a terminal of the old generation (system property device.sdk=old) has no sdk4
 * service: the constructor throws, as the app's managers expect of a device without this SDK.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.Context;
import android.os.RemoteException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;

public class Printer {

    public enum Align {
        LEFT, CENTER, RIGHT
    }

    /** Characters in one line of the paper, for alignment. */
    private static final int LINE_WIDTH = 32;

    private final List<String> lines = new ArrayList<>();

    public Printer(Context context) {
        if ("old".equals(System.getProperty("device.sdk"))) {
            throw new IllegalStateException("no sdk4 service on this device");
        }
    }

    public int printInit() throws RemoteException {
        lines.clear();
        return 0;
    }

    public int getPrinterStatus(int[] status) throws RemoteException {
        status[0] = 0;
        return 0;
    }

    public int clearPrintDataCache() throws RemoteException {
        lines.clear();
        return 0;
    }

    public int printString(String text, int fontSize, Align align, boolean isBold, boolean isItalic) throws RemoteException {
        for (String line : text.split("\n", -1)) {
            int pad = LINE_WIDTH - width(line);
            if (align == Align.CENTER && pad > 0) {
                line = spaces(pad / 2) + line;
            } else if (align == Align.RIGHT && pad > 0) {
                line = spaces(pad) + line;
            }
            lines.add(line);
        }
        return 0;
    }

    public int printQRCode(String content, int width) throws RemoteException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0);
            for (int y = 0; y < matrix.getHeight(); y++) {
                StringBuilder sb = new StringBuilder();
                for (int x = 0; x < matrix.getWidth(); x++) {
                    sb.append(matrix.get(x, y) ? "##" : "  ");
                }
                lines.add(sb.toString());
            }
        } catch (WriterException e) {
            return 1;
        }
        lines.add("[QR] " + content);
        return 0;
    }

    /** Feeds the paper: one empty line. */
    public int printPaper(int step) throws RemoteException {
        lines.add("");
        return 0;
    }

    /** Prints the kept lines to standard output and empties the buffer. */
    public int printFinish() throws RemoteException {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        lines.clear();
        System.out.print(sb);
        System.out.flush();
        return 0;
    }

    private static int width(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return w;
    }

    private static String spaces(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
