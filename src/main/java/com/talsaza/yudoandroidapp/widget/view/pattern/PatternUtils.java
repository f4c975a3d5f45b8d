package com.talsaza.yudoandroidapp.widget.view.pattern;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Turns a drawn pattern into strings. Each cell is numbered row * 3 + column, so the top row is
 * 0 1 2, the middle row 3 4 5 and the bottom row 6 7 8.
 */
public class PatternUtils {

    private PatternUtils() {
    }

    /**
     * The cell numbers in drawing order, e.g. "01258" for top left, top middle, top right,
     * middle right, bottom right. Empty for a null or empty pattern.
     */
    public static String pattern2String(List<PatternView.Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (PatternView.Cell cell : pattern) {
                builder.append(cell.getRow() * 3 + cell.getColumn());
            }
        }
        return builder.toString();
    }

    /**
     * Lower-case hex SHA-1 of the cell numbers, one byte per cell (values 0 to 8) in drawing
     * order.
     */
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        int size = pattern == null ? 0 : pattern.size();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            PatternView.Cell cell = pattern.get(i);
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(bytes);
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                builder.append(Character.forDigit((b >> 4) & 0xF, 16));
                builder.append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-1.
            throw new IllegalStateException(e);
        }
    }
}
