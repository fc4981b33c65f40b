/*
 * Stand-in server (stubs/): PNG images the stand-in server draws itself, without java.awt/ImageIO
 * (absent or odd under Robolectric): a QR code from zxing's BitMatrix and a captcha showing its
 * digits in a 3x5 block font. Greyscale PNG written by hand (zlib + CRC).
 */
package standin.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Png {

    interface Pixels {
        boolean dark(int x, int y);
    }

    /** Rows of 3 pixels, top to bottom, for the digits 0-9. */
    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    static byte[] qr(String text, int scale) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        final BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        return scaled(m.getWidth(), m.getHeight(), scale, m::get);
    }

    static byte[] captcha(final String digits, int scale) throws IOException {
        // each glyph 3 wide plus 1 column of space, a border of 1 around
        return scaled(digits.length() * 4 + 1, 7, scale, (x, y) -> {
            int g = (x - 1) / 4, gx = (x - 1) % 4, gy = y - 1;
            if (x < 1 || g >= digits.length() || gx == 3 || gy < 0 || gy > 4) return false;
            return FONT[digits.charAt(g) - '0'].charAt(gy * 3 + gx) == '1';
        });
    }

    private static byte[] scaled(int w, int h, int s, Pixels p) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h * s; y++) {
                z.write(0);
                for (int x = 0; x < w * s; x++) z.write(p.dark(x / s, y / s) ? 0 : 255);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream hdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(hdr);
        d.writeInt(w * s);
        d.writeInt(h * s);
        d.write(new byte[]{8, 0, 0, 0, 0}); // 8-bit greyscale
        chunk(out, "IHDR", hdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
