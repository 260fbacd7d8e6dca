/*
 * Stand-in for the exhibition backend, which cannot be had. It is not part of the app: tests and the
 * README's start command run it in-process on a loopback port, and the app reaches it through the
 * "expo.api.base" system property (the app's HTTP layer then sends every API URL of
 * exhibit/data/API.java to that base, keeping the path, so the stand-in routes by URL path).
 */
package expo.server;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Reads a business card for CARD_ANALYZE. The stand-in has no text recognition; it reads the card's
 * QR code (a vCard or MECARD, as printed on most cards) and answers the UserInfoNew fields the
 * card screens copy: name, corporateName, post, mobile, telephone, email, address, website.
 */
final class BusinessCard {
    private BusinessCard() {
    }

    /** The card's fields, or null when the image holds no readable contact QR code. */
    static JsonObject read(byte[] image) {
        String text;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
            if (img == null) {
                return null;
            }
            int w = img.getWidth();
            int h = img.getHeight();
            int[] px = img.getRGB(0, 0, w, h, null, 0, w);
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception unreadable) {
            return null;
        }
        JsonObject o = new JsonObject();
        if (text.startsWith("MECARD:")) {
            for (String part : text.substring(7).split("(?<!\\\\);")) {
                int c = part.indexOf(':');
                if (c > 0) {
                    put(o, part.substring(0, c).toUpperCase(), "", part.substring(c + 1).replace("\\", ""));
                }
            }
        } else if (text.startsWith("BEGIN:VCARD")) {
            for (String line : text.split("\\r?\\n")) {
                int c = line.indexOf(':');
                if (c > 0) {
                    String[] key = line.substring(0, c).toUpperCase().split(";", 2);
                    put(o, key[0], key.length > 1 ? key[1] : "", line.substring(c + 1));
                }
            }
        }
        return o.size() == 0 ? null : o;
    }

    private static void put(JsonObject o, String key, String params, String value) {
        String v = value.trim();
        if (v.isEmpty()) {
            return;
        }
        switch (key) {
            case "FN":
                o.addProperty("name", v);
                break;
            case "N":
                if (!o.has("name")) {
                    // "Family;Given" (vCard) or "Family,Given" (MECARD): Chinese order keeps the family name first
                    o.addProperty("name", v.replaceAll("[;,]+", " ").trim());
                }
                break;
            case "ORG":
                o.addProperty("corporateName", v.split(";")[0]);
                break;
            case "TITLE":
                o.addProperty("post", v);
                break;
            case "TEL":
                boolean cell = params.contains("CELL") || v.replaceAll("[^0-9]", "").matches("(86)?1\\d{10}");
                o.addProperty(cell && !o.has("mobile") ? "mobile" : "telephone", v);
                break;
            case "EMAIL":
                o.addProperty("email", v);
                break;
            case "ADR":
                o.addProperty("address", v.replaceAll(";+", " ").trim());
                break;
            case "URL":
                o.addProperty("website", v);
                break;
            default:
                break;
        }
    }
}
