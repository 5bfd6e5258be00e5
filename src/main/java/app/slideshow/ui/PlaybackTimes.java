/*
 * Holds process-wide static state: completionTime, which PlaybackCompletionListener sets,
 * lastMarkTime, and a fixed 104-byte array filled once by the static initializer.
 */
package app.slideshow.ui;

public class PlaybackTimes {

    /**
     * Shared mutable array; a change made by any caller is seen by every other reader.
     */
    public static byte[] data;
    /**
     * Epoch milliseconds from System.currentTimeMillis at the last playback completion; stays 0
     * until the first one.
     */
    public static long completionTime = 0;
    /**
     * Starts at 0; nothing shown here assigns it.
     */
    public static long lastMarkTime = 0;
    static {
        // Entries 0 through 68 are assigned below; indexes 69 to 103 keep Java's default of zero.
        byte[] bArr = new byte[104];
        data = bArr;
        bArr[0] = -1;
        bArr[1] = -5;
        bArr[2] = 16;
        bArr[3] = -60;
        bArr[4] = 0;
        bArr[5] = 3;
        bArr[6] = -127;
        bArr[7] = -12;
        bArr[8] = 1;
        bArr[9] = 38;
        bArr[10] = 96;
        bArr[11] = 0;
        bArr[12] = 64;
        bArr[13] = 32;
        bArr[14] = 89;
        bArr[15] = -128;
        bArr[16] = 35;
        bArr[17] = 72;
        bArr[18] = 0;
        bArr[19] = 9;
        bArr[20] = 116;
        bArr[21] = 0;
        bArr[22] = 1;
        bArr[23] = 18;
        bArr[24] = 3;
        bArr[25] = -1;
        bArr[26] = -1;
        bArr[27] = -1;
        bArr[28] = -1;
        bArr[29] = -2;
        bArr[30] = -97;
        bArr[31] = 99;
        bArr[32] = -65;
        bArr[33] = -47;
        bArr[34] = 122;
        bArr[35] = 63;
        bArr[36] = 93;
        bArr[37] = 1;
        bArr[38] = -1;
        bArr[39] = -1;
        bArr[40] = -1;
        bArr[41] = -1;
        bArr[42] = -2;
        bArr[43] = -115;
        bArr[44] = -83;
        bArr[45] = 108;
        bArr[46] = 49;
        bArr[47] = 66;
        bArr[48] = -61;
        bArr[49] = 2;
        bArr[50] = -57;
        bArr[51] = 12;
        bArr[52] = 9;
        bArr[53] = -122;
        bArr[54] = -125;
        bArr[55] = -88;
        bArr[56] = 122;
        bArr[57] = 58;
        bArr[58] = 104;
        bArr[59] = 76;
        bArr[60] = 65;
        bArr[61] = 77;
        bArr[62] = 69;
        bArr[63] = 51;
        bArr[64] = 46;
        bArr[65] = 57;
        bArr[66] = 56;
        bArr[67] = 46;
        bArr[68] = 50;
    }
}
