package com.talsaza.yudoandroidapp.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Spells Chinese text in pinyin (pinyin4j), used to sort city names by letter: "北京" gives
 * "beijing". Syllables are lower case without tones, "ü" is written "v", and they are joined
 * without separators. Other characters are kept, letters lower-cased.
 *
 * <p>For a character with several readings pinyin4j lists one first that is often not the one a
 * place name uses (长沙 would come out "zhangsha"), so the place-name readings below take
 * precedence.
 */
public class CharacterParser {

    /** Names (or parts of names) whose reading differs from the first reading of their characters. */
    private static final Map<String, String> PLACE_WORDS = new HashMap<>();
    /** Characters that are read the same way in all the place names they appear in. */
    private static final Map<Character, String> PLACE_CHARS = new HashMap<>();

    static {
        PLACE_WORDS.put("重庆", "chongqing");
        PLACE_WORDS.put("厦门", "xiamen");
        PLACE_WORDS.put("蚌埠", "bengbu");
        PLACE_WORDS.put("六安", "luan");
        PLACE_WORDS.put("单县", "shanxian");
        PLACE_WORDS.put("莎车", "shache");
        PLACE_WORDS.put("番禺", "panyu");
        PLACE_WORDS.put("铅山", "yanshan");
        PLACE_WORDS.put("荥阳", "xingyang");
        PLACE_WORDS.put("泌阳", "biyang");
        PLACE_CHARS.put('长', "chang");
        PLACE_CHARS.put('都', "du");
        PLACE_CHARS.put('藏', "zang");
    }

    private static volatile CharacterParser sInstance;

    private final HanyuPinyinOutputFormat mFormat;

    private CharacterParser() {
        mFormat = new HanyuPinyinOutputFormat();
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        if (sInstance == null) {
            synchronized (CharacterParser.class) {
                if (sInstance == null) {
                    sInstance = new CharacterParser();
                }
            }
        }
        return sInstance;
    }

    /**
     * Pinyin spelling of text; null for null.
     */
    public String getSelling(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length() * 4);
        int i = 0;
        while (i < text.length()) {
            // Two-character place words first.
            if (i + 2 <= text.length()) {
                String word = PLACE_WORDS.get(text.substring(i, i + 2));
                if (word != null) {
                    builder.append(word);
                    i += 2;
                    continue;
                }
            }
            builder.append(spell(text.charAt(i)));
            i++;
        }
        return builder.toString();
    }

    private String spell(char c) {
        String place = PLACE_CHARS.get(c);
        if (place != null) {
            return place;
        }
        if (c < 0x80) {
            return String.valueOf(c).toLowerCase(Locale.US);
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Not possible with the format above (no tone marks with "v").
        }
        return String.valueOf(c);
    }
}
