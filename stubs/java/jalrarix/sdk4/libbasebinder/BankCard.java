/*
 * Stand-in for the terminal's device SDK (new generation, a device SDK): jalrarix.sdk4.libbasebinder.BankCard,
 * the card reader. Written from its caller com.lorvovan.jalrarix.manger.JalraRixScanManger.
 * There is no reader here: a run queues a swiped card with queueCard (the one member the device does not
 * have). readCard hands out the next queued card, or waits for one up to the caller's timeout (seconds);
 * breakOffCommand or an interrupt ends the wait.
 * readCard answer: respData[0] is the status, 0x00 for a magnetic card, then for each of the three tracks
 * one length byte and the track's bytes; it returns 0. On a timeout the status is STATUS_TIMEOUT and on a
 * break STATUS_BREAK, and it returns that status. parseMagnetic splits that answer into the three tracks.
 * A host that plays a terminal of the old generation (system property device.sdk=old) has no sdk4
 * service: the constructor throws, as the app's managers expect of a device without this SDK.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.Context;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BankCard {
    private static final byte STATUS_MAG = 0x00;
    private static final byte STATUS_TIMEOUT = (byte) 0xE1;
    private static final byte STATUS_BREAK = (byte) 0xE2;

    private static final LinkedBlockingQueue<String[]> cards = new LinkedBlockingQueue<>();

    private volatile Thread reading;

    public BankCard(Context context) {
        if ("old".equals(System.getProperty("device.sdk"))) {
            throw new IllegalStateException("no sdk4 service on this device");
        }
    }

    /**
     * Queues a card for the next readCard: its three magnetic tracks (null for an empty track), e.g.
     * queueCard(null, "6222021234567890123=25121010000000000", null).
     */
    public static void queueCard(String track1, String track2, String track3) {
        cards.add(new String[]{track1, track2, track3});
    }

    public int readCard(byte cardType, int maxLen, int timeout, byte[] respData, int[] respLen, String packageName) throws RemoteException {
        String[] card;
        reading = Thread.currentThread();
        try {
            card = cards.poll(timeout, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            respData[0] = STATUS_BREAK;
            respLen[0] = 1;
            return STATUS_BREAK;
        } finally {
            reading = null;
        }
        if (card == null) {
            respData[0] = STATUS_TIMEOUT;
            respLen[0] = 1;
            return STATUS_TIMEOUT;
        }
        int pos = 0;
        respData[pos++] = STATUS_MAG;
        for (String track : card) {
            byte[] bytes = track == null ? new byte[0] : track.getBytes(StandardCharsets.US_ASCII);
            respData[pos++] = (byte) bytes.length;
            System.arraycopy(bytes, 0, respData, pos, bytes.length);
            pos += bytes.length;
        }
        respLen[0] = pos;
        return 0;
    }

    public int parseMagnetic(byte[] respData, int respLen, byte[] track1, int[] track1Len,
                             byte[] track2, int[] track2Len, byte[] track3, int[] track3Len) throws RemoteException {
        if (respData[0] != STATUS_MAG) {
            return 1;
        }
        byte[][] tracks = {track1, track2, track3};
        int[][] lens = {track1Len, track2Len, track3Len};
        int pos = 1;
        for (int i = 0; i < 3; i++) {
            int len = respData[pos++] & 0xFF;
            System.arraycopy(respData, pos, tracks[i], 0, len);
            lens[i][0] = len;
            pos += len;
        }
        return 0;
    }

    /** Ends a readCard that is waiting. */
    public int breakOffCommand() throws RemoteException {
        Thread t = reading;
        if (t != null) {
            t.interrupt();
        }
        return 0;
    }
}
