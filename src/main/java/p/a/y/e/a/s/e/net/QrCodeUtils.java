/*
 * Encodes a string as a 400-pixel square QR code with ZXing, turns the module matrix into black
 * and white ARGB pixels and shows the bitmap in the given ImageView.
 */
package p.a.y.e.a.s.e.net;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（ZXing）
 */
public class QrCodeUtils {

    public static void showQrCode(String content, ImageView imageView) {
        int size = 400;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The fill is row-major, so pixel (x 3, y 2) lands at index 2 * 400 + 3 = 803;
                    // get takes the column first.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // On an encoding failure the view keeps whatever image it had.
            e.printStackTrace();
        }
    }
}
