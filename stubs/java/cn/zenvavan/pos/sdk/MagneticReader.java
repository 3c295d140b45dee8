/*
 * Stand-in for the terminal's device SDK (old generation, a device SDK): cn.zenvavan.pos.sdk.MagneticReader,
 * the magnetic stripe reader. Written from its caller com.lorvovan.jalrarix.manger.JalraRixOldScanManger,
 * which polls it. There is no reader here: a run queues a swiped card with queueCard (the one member the
 * device does not have), and the next poll hands out its three tracks; with no card queued it gives null.
 */
package cn.zenvavan.pos.sdk;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MagneticReader {

    private static final ConcurrentLinkedQueue<String[]> cards = new ConcurrentLinkedQueue<>();

    /**
     * Queues a card: its three tracks (null for an empty track), e.g.
     * queueCard(null, "6222021234567890123=25121010000000000", null).
     */
    public static void queueCard(String track1, String track2, String track3) {
        cards.add(new String[]{track1, track2, track3});
    }

    public String[] getCardDecodeThreeTrackData() {
        return cards.poll();
    }
}
