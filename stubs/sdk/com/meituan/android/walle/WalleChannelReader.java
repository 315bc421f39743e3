// Stand-in for Walle's WalleChannelReader: reads the channel stored in the installed APK's signing block.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;

    /**
     * Null when the APK is missing, has no APK Signing Block, or the block holds no channel.
     */
    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            // The End Of Central Directory record is 22 bytes plus a comment of up to 65535 bytes.
            ByteBuffer tail = read(apk, Math.max(0, apk.length() - 22 - 0xFFFF), (int) Math.min(apk.length(), 22 + 0xFFFF));
            int eocd = tail.limit() - 22;
            while (eocd >= 0 && tail.getInt(eocd) != 0x06054b50) {
                eocd--;
            }
            if (eocd < 0) {
                return null;
            }
            long centralDirectory = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            // The signing block ends with its size (8 bytes) and the 16-byte magic, right before the
            // central directory.
            if (centralDirectory < 32) {
                return null;
            }
            ByteBuffer footer = read(apk, centralDirectory - 24, 24);
            long size = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))
                    || size < 24 || size > centralDirectory - 8) {
                return null;
            }
            // Id-value pairs: an 8-byte length, then a 4-byte id and length - 4 bytes of value.
            ByteBuffer pairs = read(apk, centralDirectory - size, (int) (size - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_ID) {
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
            return null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
