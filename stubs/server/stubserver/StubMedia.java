/* Stand-in for the app's servers (test side): a small HTTP server on a loopback port, started by the tests and the start command; the app reaches it through the app.server setting. */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's servers (StubServer): makes the files the server's answers
 * point at, on first request, and keeps them in memory. Art is plain placeholders: PNGs drawn with
 * javax.imageio (one colour per name), zips holding what the app's unzipping code looks for, and
 * video/MP3 made by Debian's ffmpeg program.
 */
final class StubMedia {
    /** The folders of the editor data pack (cvideomaker08/VideoMakerSlideshow0384.overlayFolders). */
    static final String[] PACK_FOLDERS = {"Emoji", "Overlays/Christmas", "Overlays/Food", "Overlays/Love",
            "Overlays/Motivation", "Overlays/Phrases", "Overlays/Sayings", "Overlays/Summer", "Overlays/Travel",
            "Overlays/Winter", "Sticker/CHISTMAS", "Sticker/FIREWORK", "Sticker/FLOWERS", "Sticker/HEART", "Sticker/LIGHT"};
    /**
     * The category each folder holds: the one whose tab reads that folder (the Sayings tab reads
     * Overlays/Summer, Summer reads Winter, Winter reads Sayings; the HEART and LIGHT tabs read each other's).
     */
    static final String[] PACK_CATEGORIES = {"Emoji", "Overlays/Christmas", "Overlays/Food", "Overlays/Love",
            "Overlays/Motivation", "Overlays/Phrases", "Overlays/Winter", "Overlays/Sayings", "Overlays/Travel",
            "Overlays/Summer", "Sticker/CHISTMAS", "Sticker/FIREWORK", "Sticker/FLOWERS", "Sticker/LIGHT", "Sticker/HEART"};
    static final int PACK_FILES_PER_FOLDER = 4;
    static final int EFFECT_FRAMES = 8;
    /** The template video: two images of 2 s each, 360x640. */
    static final int TEMPLATE_W = 360, TEMPLATE_H = 640, TEMPLATE_SECONDS = 4;

    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();
    private File work;

    /** The bytes of the file at path (below /files/), or null when the data set has no such file. */
    byte[] file(String path) throws IOException {
        byte[] bytes = cache.get(path);
        if (bytes == null) {
            bytes = make(path);
            if (bytes != null) cache.put(path, bytes);
        }
        return bytes;
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".zip")) return "application/zip";
        if (path.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private byte[] make(String path) throws IOException {
        Matcher m;
        if ((m = Pattern.compile("frame/(portrait|landscape|square)/(thumb|theme)/[\\w.]+\\.png").matcher(path)).matches()) {
            int w = m.group(1).equals("landscape") ? 320 : m.group(1).equals("portrait") ? 180 : 240;
            int h = m.group(1).equals("landscape") ? 180 : m.group(1).equals("portrait") ? 320 : 240;
            return m.group(2).equals("thumb") ? png(w / 2, h / 2, path, 2) : png(w, h, path, 2);
        }
        if (path.matches("filter/theme/[\\w.]+\\.png")) return png(240, 240, path, 1);
        if (path.matches("effect/\\w+/zip/\\w+\\.zip")) {
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".zip", "");
            ZipBuilder zip = new ZipBuilder();
            for (int i = 1; i <= EFFECT_FRAMES; i++) zip.add(name + "/d" + i + ".png", mask(120, i));
            return zip.bytes();
        }
        if (path.equals("datasource.zip")) return dataPack();
        if ((m = Pattern.compile("template/(template\\d+)\\.zip").matcher(path)).matches()) return template(m.group(1));
        if (path.matches("video/\\d+\\.mp4")) return ffmpeg("preview.mp4", "-f", "lavfi", "-i", "color=c=0x3366cc:s=180x320:d=2:r=10",
                "-f", "lavfi", "-i", "sine=f=440:d=2", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest");
        if (path.endsWith(".png") && !path.contains("..")) return png(96, 96, path, 0);
        return null;
    }

    /** style 0: filled; 1: translucent overlay (filters); 2: a frame, transparent inside a border. */
    static byte[] png(int w, int h, String name, int style) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.6f, 0.9f);
        if (style == 1) c = new Color(c.getRed(), c.getGreen(), c.getBlue(), 90);
        g.setColor(c);
        if (style == 2) {
            int b = Math.max(4, Math.min(w, h) / 12);
            g.fillRect(0, 0, w, b);
            g.fillRect(0, h - b, w, b);
            g.fillRect(0, 0, b, h);
            g.fillRect(w - b, 0, b, h);
        } else {
            g.fillRect(0, 0, w, h);
        }
        g.dispose();
        return encode(img);
    }

    /** Frame i of an animated effect: a half-opaque white disc growing on a transparent background. */
    static byte[] mask(int size, int i) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(255, 255, 255, 160));
        int r = size / 2 * i / EFFECT_FRAMES;
        g.fillOval(size / 2 - r, size / 2 - r, 2 * r, 2 * r);
        g.dispose();
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The editor data pack: datasource/<folder>/<category>_<n>.png for each folder, and a font when the system has one. */
    private byte[] dataPack() throws IOException {
        ZipBuilder zip = new ZipBuilder();
        for (int f = 0; f < PACK_FOLDERS.length; f++) {
            String category = PACK_CATEGORIES[f];
            for (int i = 1; i <= PACK_FILES_PER_FOLDER; i++) {
                zip.add("datasource/" + PACK_FOLDERS[f] + "/" + category.replace('/', '_').toLowerCase() + "_" + i + ".png", png(64, 64, category + i, 0));
            }
        }
        File font = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        if (font.isFile()) zip.add("datasource/fonts/DejaVuSans.ttf", Files.readAllBytes(font.toPath()));
        return zip.bytes();
    }

    /**
     * A video template as VideoMakerSlideshow0354 reads it: python.json (images to replace, static
     * inputs, the ffmpeg arguments m/r/d with the app's {python...} tokens), its images, music and the
     * preview output.mp4, all in a folder named like the zip.
     */
    private byte[] template(String name) throws IOException {
        int half = TEMPLATE_SECONDS / 2;
        String size = TEMPLATE_W + ":" + TEMPLATE_H;
        String prefix = "[\"-loop\",\"1\",\"-t\",\"" + half + "\",\"-i\"]";
        String json = "{\"video\":{\"w\":\"" + TEMPLATE_W + "\",\"h\":\"" + TEMPLATE_H + "\",\"duration\":\"" + TEMPLATE_SECONDS + "\"},"
                + "\"images\":[{\"name\":\"img1.png\",\"w\":\"" + TEMPLATE_W + "\",\"h\":\"" + TEMPLATE_H + "\",\"prefix\":" + prefix + "},"
                + "{\"name\":\"img2.png\",\"w\":\"" + TEMPLATE_W + "\",\"h\":\"" + TEMPLATE_H + "\",\"prefix\":" + prefix + "}],"
                + "\"static_inputs\":[{\"name\":\"music.mp3\",\"prefix\":[\"-i\"]}],"
                + "\"m\":[\"-{pythoncomplex}\",\"[0:v]scale=" + size + ",setsar=1,fps=25,{pythonf}=t=in:st=0:d=0.5[a];"
                + "[1:v]scale=" + size + ",setsar=1,fps=25[b];[a][b]concat=n=2:v=1:a=0[v];[3:v]scale=120:-2[w];"
                + "[v][w]{pythono}=W-w-8:H-h-8:shortest=1[out]\"],"
                + "\"r\":[\"-map\",\"[out]\",\"-map\",\"2:a\"],"
                + "\"d\":[\"-c:v\",\"libx264\",\"-pix_fmt\",\"yuv420p\",\"-c:a\",\"aac\",\"-t\",\"" + TEMPLATE_SECONDS + "\"]}";
        ZipBuilder zip = new ZipBuilder();
        zip.add(name + "/python.json", json.getBytes(StandardCharsets.UTF_8));
        zip.add(name + "/img1.png", png(TEMPLATE_W, TEMPLATE_H, name + "img1", 0));
        zip.add(name + "/img2.png", png(TEMPLATE_W, TEMPLATE_H, name + "img2", 0));
        zip.add(name + "/music.mp3", ffmpeg("music.mp3", "-f", "lavfi", "-i", "sine=f=330:d=" + TEMPLATE_SECONDS, "-c:a", "libmp3lame"));
        zip.add(name + "/output.mp4", ffmpeg("output.mp4", "-f", "lavfi", "-i", "color=c=0xcc6633:s=" + TEMPLATE_W + "x" + TEMPLATE_H
                + ":d=" + TEMPLATE_SECONDS + ":r=25", "-f", "lavfi", "-i", "sine=f=330:d=" + TEMPLATE_SECONDS,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest"));
        return zip.bytes();
    }

    /** Runs Debian's ffmpeg once per output name (the inputs are lavfi sources) and returns the file. */
    private synchronized byte[] ffmpeg(String out, String... args) throws IOException {
        byte[] done = cache.get("ffmpeg/" + out);
        if (done != null) return done;
        if (work == null) {
            work = Files.createTempDirectory("stubserver").toFile();
            work.deleteOnExit();
        }
        File file = new File(work, out);
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-y");
        cmd.add("-loglevel");
        cmd.add("error");
        for (String a : args) cmd.add(a);
        cmd.add(file.getAbsolutePath());
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("ffmpeg failed: " + log);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        file.deleteOnExit();
        byte[] bytes = Files.readAllBytes(file.toPath());
        cache.put("ffmpeg/" + out, bytes);
        return bytes;
    }

    static final class ZipBuilder {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final ZipOutputStream zip = new ZipOutputStream(out);

        void add(String name, byte[] bytes) throws IOException {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(bytes);
            zip.closeEntry();
        }

        byte[] bytes() throws IOException {
            zip.close();
            return out.toByteArray();
        }
    }
}
