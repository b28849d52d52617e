package com.selletor.dataanalyse.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 下载链接转换:迅雷(thunder)、快车(flashget)、旋风(qqdl)和普通网址互转
 */
public class ToshibaDEUtils {

    private static ToshibaDEUtils instance;

    private Charset charset = Charset.forName("UTF-8");// 文字与字节互转的编码

    public static synchronized ToshibaDEUtils getInstance() {
        if (instance == null) {
            instance = new ToshibaDEUtils();
        }
        return instance;
    }

    public void setCharsetEncode(String charsetEncode) {
        // Charset.forName throws for an unknown or unsupported name, and the old charset then
        // stays in place.
        charset = Charset.forName(charsetEncode);
    }

    public String URLConvertToThunder(String url) {
        // Reducing the input first means a link given in any of the three forms is unwrapped
        // before rewrapping, never nested.
        return "thunder://" + encode("AA" + URLConvertToHttp(url) + "ZZ");
    }

    public String URLConvertToFlashget(String url) {
        return "flashget://" + encode("[FLASHGET]" + URLConvertToHttp(url) + "[FLASHGET]");
    }

    public String URLConvertToQQdl(String url) {
        return "qqdl://" + encode(URLConvertToHttp(url));
    }

    /**
     * 把三种下载链接解码回原网址,普通网址和无法解码的链接原样返回
     */
    public String URLConvertToHttp(String url) {
        String lower = url.toLowerCase(Locale.US);
        try {
            if (lower.startsWith("thunder://")) {
                return decode(url.substring(10), "AA", "ZZ");
            } else if (lower.startsWith("flashget://")) {
                return decode(url.substring(11), "[FLASHGET]", "[FLASHGET]");
            } else if (lower.startsWith("qqdl://")) {
                return decode(url.substring(7), "", "");
            }
        } catch (IllegalArgumentException e) {
            // 不是有效的链接,按原样使用
        }
        return url;
    }

    private String encode(String text) {
        // NO_WRAP keeps the Base64 text free of line breaks, so a long address still gives a
        // one-line link.
        return Base64.encodeToString(text.getBytes(charset), Base64.NO_WRAP);
    }

    private String decode(String base64, String head, String tail) {
        // Base64.decode throws IllegalArgumentException on malformed input, which URLConvertToHttp
        // catches just as it catches the marker check below.
        String text = new String(Base64.decode(base64, Base64.DEFAULT), charset);
        // The length test keeps the markers from overlapping: for flashget the text needs at least
        // 20 characters to hold both ten-character [FLASHGET] markers.
        if (text.length() < head.length() + tail.length() || !text.startsWith(head) || !text.endsWith(tail)) {
            throw new IllegalArgumentException(base64);
        }
        return text.substring(head.length(), text.length() - tail.length());
    }
}
