package com.talsaza.yudoandroidapp.widget.view.music.lrc;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC lyrics: lines such as "[01:02.50]text" or "[00:10.00][01:20.00]text". A line with
 * several time tags gives one row per tag. Lines without a time tag ("[ti:...]", "[ar:...]") are
 * skipped, and "[offset:+/-ms]" shifts every time. Rows come back sorted
 * by time.
 */
public class DefaultLrcParser implements ILrcParser {

    /** mm:ss, mm:ss.x, mm:ss.xx or mm:ss.xxx inside square brackets; ':' is also allowed before the fraction. */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");
    private static final Pattern OFFSET_TAG = Pattern.compile("\\[offset:\\s*([+-]?\\d+)\\s*\\]", Pattern.CASE_INSENSITIVE);

    private static volatile DefaultLrcParser sInstance;

    private DefaultLrcParser() {
    }

    public static DefaultLrcParser getIstance() {
        if (sInstance == null) {
            synchronized (DefaultLrcParser.class) {
                if (sInstance == null) {
                    sInstance = new DefaultLrcParser();
                }
            }
        }
        return sInstance;
    }

    @Override
    public List<LrcRow> getLrcRows(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return parseRowFromFile(new File(path));
    }

    /**
     * Reads a UTF-8 lrc file. Returns null when the file is missing or cannot be read, and an
     * empty list when it holds no timed lines.
     */
    public List<LrcRow> parseRowFromFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return parseRowFromText(text.toString());
    }

    /**
     * Parses the whole lrc text.
     */
    public List<LrcRow> parseRowFromText(String lrcText) {
        List<LrcRow> rows = new ArrayList<>();
        if (TextUtils.isEmpty(lrcText)) {
            return rows;
        }
        long offset = 0;
        // A byte-order mark at the very start would hide the first tag.
        if (lrcText.charAt(0) == '\uFEFF') {
            lrcText = lrcText.substring(1);
        }
        for (String rawLine : lrcText.split("\\r?\\n|\\r")) {
            String line = rawLine.trim();
            if (line.isEmpty()) {
                continue;
            }
            Matcher offsetMatcher = OFFSET_TAG.matcher(line);
            if (offsetMatcher.find()) {
                try {
                    offset = Long.parseLong(offsetMatcher.group(1).replace("+", ""));
                } catch (NumberFormatException ignored) {
                }
                continue;
            }
            rows.addAll(parseLine(line));
        }
        if (offset != 0) {
            // A positive offset makes the lyrics show earlier.
            for (LrcRow row : rows) {
                row.setTime(Math.max(0, row.getTime() - offset));
            }
        }
        Collections.sort(rows);
        return rows;
    }

    /**
     * Parses one line; the time tags must all come before the text.
     */
    private List<LrcRow> parseLine(String line) {
        List<LrcRow> rows = new ArrayList<>();
        Matcher matcher = TIME_TAG.matcher(line);
        List<String> tags = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        int end = 0;
        while (matcher.find() && matcher.start() == end) {
            long minutes = Long.parseLong(matcher.group(1));
            long seconds = Long.parseLong(matcher.group(2));
            long millis = 0;
            String fraction = matcher.group(3);
            if (fraction != null) {
                // ".5" is 500 ms, ".50" is 500 ms and ".500" is 500 ms.
                millis = Long.parseLong(fraction);
                if (fraction.length() == 1) {
                    millis *= 100;
                } else if (fraction.length() == 2) {
                    millis *= 10;
                }
            }
            tags.add(line.substring(matcher.start() + 1, matcher.end() - 1));
            times.add((minutes * 60 + seconds) * 1000 + millis);
            end = matcher.end();
        }
        if (times.isEmpty()) {
            return rows;
        }
        // A timed line with no text is kept as an empty row: it marks a pause in the singing.
        String content = line.substring(end).trim();
        for (int i = 0; i < times.size(); i++) {
            rows.add(new LrcRow(tags.get(i), times.get(i), content));
        }
        return rows;
    }
}
