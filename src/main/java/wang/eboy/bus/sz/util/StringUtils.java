package wang.eboy.bus.sz.util;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * True when the text holds at least one CJK character (U+4E00 to U+9FA5), e.g. "1路" but not
     * "11".
     */
    public static boolean isContainsChinese(String str) {
        return CHINESE.matcher(str).find();
    }
}
