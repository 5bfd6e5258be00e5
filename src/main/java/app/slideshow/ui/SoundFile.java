/*
 * Turns an audio file into a loudness curve. create() checks that the file exists and has a known
 * extension, then readFile() pulls compressed samples from the first audio track through a
 * MediaCodec decoder. The decoded 16-bit PCM is mixed to mono and reduced to one RMS value per
 * 1024 samples. readFile() fills the public fields (sample rate, channels, sample count, frame
 * gains), which the getters hand to the waveform view. A progress callback that returns false ends
 * decoding early; the gains then cover only what was decoded.
 */
package app.slideshow.ui;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * Reads an audio file with Android's MediaExtractor and MediaCodec and keeps one gain value per
 * frame of {@link #SAMPLES_PER_FRAME} samples, which the waveform views draw.
 */
public class SoundFile {
    /**
     * At 44100 Hz one frame spans about 23 ms, which is about 43 frames per second.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    /** Told the fraction read so far; returning false stops reading. */
    public interface ProgressCallback {
        boolean onProgress(double fraction);
    }

    /** Makes a reader for the extensions it names. */
    public interface AudioSourceFactory {
        SoundFile create();

        String[] getSupportedExtensions();
    }

    public ProgressCallback progressListener;
    public File inputFile;
    public int sampleRate;
    public int channels;
    public int numSamples;
    public int numFrames;
    /**
     * Starts empty, so callers that read gains before a file is loaded get a zero-length array.
     */
    public int[] frameGains = new int[0];
    /**
     * Stays 0 when the container gives no duration, and then no progress is reported.
     */
    public long durationUs;

    public static String[] getSupportedExtensions() {
        return new String[]{"mp3", "wav", "3gpp", "3gp", "amr", "aac", "m4a", "ogg", "flac"};
    }

    /**
     * Matches the extension with its dot and ignores case: "Song.MP3" passes, but a name ending in
     * "xmp3" without the dot does not.
     */
    public static boolean isFilenameSupported(String path) {
        String lower = path.toLowerCase();
        for (String ext : getSupportedExtensions()) {
            if (lower.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }

    /** Reads the file; null when its extension is not one this reader takes. */
    public static SoundFile create(String path, ProgressCallback progressListener) throws IOException {
        File file = new File(path);
        // A missing file throws before the extension is checked; a file that exists but has an
        // unknown extension returns null instead.
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        if (!isFilenameSupported(path)) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.progressListener = progressListener;
        soundFile.readFile(file);
        return soundFile;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getChannels() {
        return channels;
    }

    /** Decodes the first audio track to 16-bit PCM and sums it into frame gains (RMS of the mono mix). */
    public void readFile(File file) throws IOException {
        inputFile = file;
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(file.getAbsolutePath());
        MediaFormat format = null;
        // Only the first track whose MIME type starts with "audio/" is selected; any other tracks
        // are ignored.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            String mime = f.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = f;
                break;
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("No audio track in " + file);
        }
        // These values come from the container. The decoder's output format can replace them
        // before any PCM is counted.
        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();

        // Initial room for 1024 gains; the array doubles whenever it fills.
        int[] gains = new int[1024];
        int frames = 0;
        long sum = 0;
        int inFrame = 0;
        int samples = 0;
        boolean inputDone = false;
        int idleAfterInput = 0;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            while (true) {
                if (!inputDone) {
                    // The timeout is in microseconds, so each poll waits at most 10 ms.
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer in = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(in, 0);
                        // A negative size means the track has no more samples. An empty buffer
                        // flagged END_OF_STREAM tells the decoder to flush what it still holds.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            long time = extractor.getSampleTime();
                            codec.queueInputBuffer(inIndex, 0, size, time, 0);
                            extractor.advance();
                            // The fraction is the sample time over the duration, capped at 1. For
                            // example, 5 s into a 20 s track gives 0.25. A false return breaks out
                            // of the loop; the finally block still releases the codec and
                            // extractor.
                            if (progressListener != null && durationUs > 0
                                    && !progressListener.onProgress(Math.min(1.0, (double) time / durationUs))) {
                                break;
                            }
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    ByteBuffer out = codec.getOutputBuffer(outIndex);
                    // Buffers with no data, such as a bare end-of-stream buffer, are skipped but
                    // still released below.
                    if (info.size > 0 && out != null) {
                        out.position(info.offset);
                        out.limit(info.offset + info.size);
                        // Reads the valid byte range as shorts in native order, which assumes
                        // 16-bit PCM. That encoding is enforced where the output format reports
                        // it.
                        ShortBuffer pcm = out.slice().order(ByteOrder.nativeOrder()).asShortBuffer();
                        // Counts sample frames, not shorts: 4096 interleaved shorts in stereo give
                        // 2048 mono samples.
                        int count = pcm.remaining() / channels;
                        for (int s = 0; s < count; s++) {
                            int mix = 0;
                            for (int c = 0; c < channels; c++) {
                                mix += pcm.get();
                            }
                            // Averages the channels with integer division; for example, left 1000
                            // and right -200 give 400.
                            mix /= channels;
                            // The sum of squares is kept as a long because one frame of 1024
                            // full-scale samples, each about 32767², is far beyond the int range.
                            sum += (long) mix * mix;
                            samples++;
                            if (++inFrame == SAMPLES_PER_FRAME) {
                                if (frames == gains.length) {
                                    gains = Arrays.copyOf(gains, frames * 2);
                                }
                                // The RMS of the frame: a steady amplitude of 1000 yields a gain
                                // of 1000.
                                gains[frames++] = (int) Math.sqrt(sum / (double) SAMPLES_PER_FRAME);
                                sum = 0;
                                inFrame = 0;
                            }
                        }
                    }
                    // Each output buffer goes back to the codec before the end-of-stream check,
                    // including the last one.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Later buffers are split by the decoder's real channel count, which can
                    // differ from the one the container reported.
                    MediaFormat outFormat = codec.getOutputFormat();
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    if (outFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)
                            && outFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) != AudioFormat.ENCODING_PCM_16BIT) {
                        throw new IOException("Unsupported PCM encoding");
                    }
                } else if (inputDone && outIndex == MediaCodec.INFO_TRY_AGAIN_LATER && ++idleAfterInput > 100) {
                    // A decoder that gives nothing for a second after the end of input is done.
                    break;
                }
            }
        } finally {
            // Runs on normal end, on early stop from the progress callback, and on exceptions
            // alike.
            codec.stop();
            codec.release();
            extractor.release();
        }
        // A final, partial frame is averaged over its own sample count. For example, 300 leftover
        // samples give the RMS of those 300, not of 1024.
        if (inFrame > 0) {
            if (frames == gains.length) {
                // Grows by just one slot, and only when the array is full.
                gains = Arrays.copyOf(gains, frames + 1);
            }
            gains[frames++] = (int) Math.sqrt(sum / (double) inFrame);
        }
        // numSamples counts mono-mixed samples, not interleaved shorts.
        numSamples = samples;
        numFrames = frames;
        // Trims the array to the frames actually filled, so its length equals numFrames.
        frameGains = Arrays.copyOf(gains, frames);
    }
}
