package app.detector;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import clock.Clock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FinderDetector implements Clock {
    public static final FinderDetector instance = new FinderDetector();

    // The PDF417 start and stop patterns: where their four corners go among the eight result
    // points, and their bar and space widths in modules.
    public static final int[] firstOrder = {0, 4, 1, 5};
    public static final int[] secondOrder = {6, 2, 7, 3};
    public static final int[] firstRatios = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] secondRatios = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

    public static List<ResultPoint[]> findPatterns(BitMatrix matrix) {
        List<ResultPoint[]> result = new ArrayList<>();
        int rows = matrix.getHeight();

        if (rows > 0) {
            int cols = matrix.getWidth();

            ResultPoint[] pattern = new ResultPoint[8]; // each pattern needs 8 result points
            int startRow = 0, startColumn = 0;

            ResultPoint[] firstPoints = findPatternRow(matrix, rows, cols, 0, startColumn, firstRatios);
            for (int i = 0; i < 4; i++) {
                pattern[firstOrder[i]] = firstPoints[i];
            }

            // the second search starts where the first one left off
            if (pattern[4] != null) {
                startColumn = (int) pattern[4].getX();
                startRow = (int) pattern[4].getY();
            }

            ResultPoint[] secondPoints = findPatternRow(matrix, rows, cols, startRow, startColumn, secondRatios);
            for (int i = 0; i < 4; i++) {
                pattern[secondOrder[i]] = secondPoints[i];
            }

            if (pattern[0] != null || pattern[3] != null) {
                result.add(pattern);
            }
        }

        return result;
    }

    // r: start column, c: row, total: width of the row
    public static int[] findBarPattern(BitMatrix matrix, int r, int c, int total, int[] pattern, int[] residue) {
        Arrays.fill(residue, 0, residue.length, 0); // set residue as 0

        // move left over set pixels, at most 3 times
        int skip = 0;
        while (matrix.get(r, c) && r > 0) {
            if (skip++ >= 3) break;
            r--;
        }

        int run = 0, patternLength = pattern.length, patternStart = r;
        boolean white = false;
        for (; r < total; r++) {
            if (matrix.get(r, c) != white) {
                residue[run]++; // still in the same bar, widen it
                continue;
            }

            if (run == patternLength - 1) {
                if (patternError(residue, pattern) < 0.42f) return new int[] {patternStart, r};
                patternStart += residue[0] + residue[1]; // skip two bars, find next pattern's start position
                System.arraycopy(residue, 2, residue, 0, run - 1);
                residue[run - 1] = 0;
                residue[run] = 0;
                run--;
            } else run++;

            residue[run] = 1;
            white = !white;
        }

        // if run to the end of this row
        if (run == patternLength - 1 && patternError(residue, pattern) < 0.42f) {
            return new int[] {patternStart, r - 1};
        }

        return null;
    }

    public static ResultPoint[] findPatternRow(BitMatrix matrix, int rowCount, int columnCount, int y, int startX, int[] ratios) {
        ResultPoint[] result = new ResultPoint[4];
        int[] residue = new int[ratios.length];
        boolean found = false;

        int row = y;
        for (; row < rowCount; row += 5) { // step by 5 rows at a time
            int[] res = findBarPattern(matrix, startX, row, columnCount, ratios, residue);
            if (res != null) {
                while (row > 0) { // move up 1 row at a time while the pattern still matches
                    int[] previous = findBarPattern(matrix, startX, --row, columnCount, ratios, residue);
                    if (previous == null) { // if find nothing, return to last row
                        row++;
                        break;
                    }
                    res = previous;
                }

                result[0] = new ResultPoint(res[0], row);
                result[1] = new ResultPoint(res[1], row);
                found = true;
                break;
            }
        }

        int endRow = row + 1;
        if (found) {
            int[] res = {(int) result[0].getX(), (int) result[1].getX()};
            int count = 0;
            for (; endRow < rowCount; endRow++) {
                int[] newRes = findBarPattern(matrix, res[0], endRow, columnCount, ratios, residue);
                // follow the pattern downwards; give up after more than 25 rows without a close match
                if (newRes == null || Math.abs(res[0] - newRes[0]) >= 5 || Math.abs(res[1] - newRes[1]) >= 5) {
                    if (count > 25) break;
                    count++;
                    continue;
                }
                res = newRes;
                count = 0;
            }

            endRow -= (count + 1); // back to the last valid row and store its first two column points

            result[2] = new ResultPoint(res[0], endRow);
            result[3] = new ResultPoint(res[1], endRow);
        }

        if (endRow - row < 10) // pattern spans fewer than 10 rows
            Arrays.fill(result, null);

        return result;
    }

    public static float patternError(int[] residue, int[] pattern) {
        int patternLength = residue.length;
        int total = 0, patternTotal = 0;

        for (int i = 0; i < patternLength; i++) {
            total += residue[i];
            patternTotal += pattern[i]; // sum up of all values in pattern total width
        }

        if (total < patternTotal)
            return Float.POSITIVE_INFINITY;

        float unit = (float) total / patternTotal; // find out how many pixels for each unit block
        float maxError = 0.8f * unit; // the max fluctuation allowance is 80% of unit
        float totalError = 0;
        for (int i = 0; i < patternLength; i++) {
            float diff = Math.abs(residue[i] - unit * pattern[i]);
            if (diff > maxError)
                return Float.POSITIVE_INFINITY;
            totalError += diff;
        }

        return totalError / total;
    }

}
