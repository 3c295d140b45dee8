/*
 * Stand-in for the terminal's device SDK (old generation, a device SDK): cn.zenvavan.pos.sdk.LatticePrinter,
 * the dot-matrix printer. Written from its caller com.lorvovan.jalrarix.manger.JalraRixOldPrintManger.
 * There is no paper here: the printer keeps the text, QR codes (drawn as text) and feeds it is sent, and
 * submitPrint prints them to standard output, then tells the listener IPrint.EVENT_OK.
 */
package cn.zenvavan.pos.sdk;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;

public class LatticePrinter implements IPrint {

    public enum FontFamily {
        SONG
    }

    public enum FontSize {
        MEDIUM, LARGE
    }

    public enum FontStyle {
        NORMAL, BOLD
    }

    private final StringBuilder text = new StringBuilder();
    private OnEventListener listener;

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public void printText(String content, FontFamily fontFamily, FontSize fontSize, FontStyle fontStyle) {
        text.append(content);
    }

    public void printQrCode(String content, int size, Gravity gravity) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    text.append(matrix.get(x, y) ? "##" : "  ");
                }
                text.append('\n');
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        text.append("[QR] ").append(content).append('\n');
    }

    /** Feeds the paper by the given number of lines. */
    public void feed(int lines) {
        for (int i = 0; i < lines; i++) {
            text.append('\n');
        }
    }

    public void submitPrint() {
        System.out.print(text);
        System.out.flush();
        text.setLength(0);
        if (listener != null) {
            listener.onEvent(EVENT_OK, "");
        }
    }
}
