package game4;

import javax.microedition.lcdui.Image;

/**
 * Builds images from encoded image data (PNG bytes); no data gives no image.
 */
public class ImageDecoder {
    public static Image decode(byte[] data) {
        return data == null ? null : Image.createImage(data, 0, data.length);
    }

    public static Image createImage(byte[] data) {
        return decode(data);
    }
}
