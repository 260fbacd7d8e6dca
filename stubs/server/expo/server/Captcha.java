/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

/** The graphic captcha: random text drawn onto a PNG, handed to the app as plain Base64 in "data". */
final class Captcha {
    private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Captcha() {
    }

    static String text() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    /** A 120x44 PNG showing the text, as Base64 without a data-URI prefix. */
    static String pngBase64(String text) {
        System.setProperty("java.awt.headless", "true");
        int w = 120;
        int h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(240, 244, 248));
            g.fillRect(0, 0, w, h);
            g.setStroke(new BasicStroke(1.2f));
            for (int i = 0; i < 6; i++) {
                g.setColor(new Color(150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80)));
                g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
            }
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
            for (int i = 0; i < text.length(); i++) {
                g.setColor(new Color(20 + RANDOM.nextInt(90), 40 + RANDOM.nextInt(90), 90 + RANDOM.nextInt(120)));
                g.drawString(String.valueOf(text.charAt(i)), 10 + i * 26, 32 + RANDOM.nextInt(6) - 3);
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
