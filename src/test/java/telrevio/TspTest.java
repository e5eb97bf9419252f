/*
 * JUnit tests run the tour program, the analyzer and the Solution class against a five-city sample
 * file. Helpers swap System.out, System.in or System.err for in-memory streams, run the code and
 * restore the real stream in a finally block, so later tests see the usual console. Printed tours
 * are parsed back into int arrays and rebuilt as new Solutions. The lengths those Solutions
 * compute are the reference for checking shuffle, nearest-neighbour construction, 2-opt moves and
 * copy.
 */
package telrevio;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TspTest {

    // Five cities; d(3,5) = d(4,5) = 2.83 and d(1,5) = d(2,5) = 5.39 in the file.
    static final String SAMPLE = "data/sample.dgs";

    static Instance load() throws Exception {
        return new Instance(SAMPLE);
    }

    // What r prints on System.out.
    static String out(Runnable r) {
        // Autoflush makes every println land in the buffer, and the finally block puts the real
        // stream back even when r throws.
        PrintStream old = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return b.toString();
    }

    static int[] parse(String line) {
        // trim removes the trailing newline before the split on runs of whitespace, so "1 2 3\n"
        // becomes {1, 2, 3}.
        return Arrays.stream(line.trim().split("\\s+")).mapToInt(Integer::parseInt).toArray();
    }

    static int[] tour(Solution s) {
        return parse(out(s::print));
    }

    static String analyze(String tours) {
        InputStream old = System.in;
        // The tours become the analyzer's standard input, one per line; System.in is restored even
        // if the analyzer throws.
        System.setIn(new ByteArrayInputStream(tours.getBytes()));
        try {
            return out(() -> Analyzer.main(new String[] {SAMPLE}));
        } finally {
            System.setIn(old);
        }
    }

    @Test
    public void testProgramPrintsLocallyOptimalTourAndItsLength() throws Exception {
        Instance tsp = load();
        // The first output line is a tour and the second is "Length " plus its length;
        // goToBetterNeighbor returning false shows that no improving move remains.
        String[] lines = out(() -> telrevio.Test.main(new String[] {SAMPLE})).split("\n");
        int[] printed = parse(lines[0]);
        assertTrue(Solution.checkTour(5, printed));
        Solution sol = new Solution(tsp, printed);
        assertEquals("Length " + sol.getLength(), lines[1]);
        assertFalse(sol.goToBetterNeighbor());
    }

    @Test
    public void analyzerPrintsOnlyStrictlyShorterTours() {
        // 20, then 18, then 18 again (a tie), then 14.
        String[] lines = analyze("1 3 2 4 5\n1 2 3 4 5\n5 4 3 2 1\n1 2 3 5 4\n").split("\n");
        // Four tours go in and three lines come out, because the second 18 is not strictly
        // shorter. Each line is the length right-aligned in ten columns, then a two-decimal number
        // filling columns 11 to 20.
        assertEquals(3, lines.length);
        int[] expected = {20, 18, 14};
        for (int k = 0; k < 3; k++) {
            assertEquals(String.format("%10d", expected[k]), lines[k].substring(0, 10));
            assertTrue(lines[k], lines[k].length() == 20 && lines[k].substring(10).matches(" *\\d+\\.\\d\\d"));
        }
    }

    @Test
    public void analyzerStopsOnRepeatedCity() {
        // The second tour repeats city 1, so the analyzer throws instead of printing it.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
            () -> analyze("1 2 3 4 5\n1 1 2 3 4\n"));
        assertEquals("illegal tour", e.getMessage());
    }

    @Test
    public void programsPrintMissingFileAndEnd() {
        PrintStream old = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        try {
            String[] none = {"no-such-file.dgs"};
            // Neither program writes to standard output for a missing file. The split with -1
            // keeps trailing empty pieces, so the count below finds the name exactly twice on
            // standard error, once per program.
            assertEquals("", out(() -> telrevio.Test.main(none)));
            assertEquals("", out(() -> Analyzer.main(none)));
        } finally {
            System.setErr(old);
        }
        assertEquals(2, err.toString().split("no-such-file.dgs", -1).length - 1);
    }

    @Test
    public void instanceIsSymmetricWithTruncatedLengths() throws Exception {
        Instance tsp = load();
        assertEquals(5, tsp.getN());
        for (int i = 1; i <= 5; i++) {
            assertEquals(0, tsp.getDist(i, i));
            for (int j = 1; j <= 5; j++)
                assertEquals(tsp.getDist(i, j), tsp.getDist(j, i));
        }
        // Distances are truncated: 2.83 becomes 2 and 5.39 becomes 5.
        assertEquals(4, tsp.getDist(1, 2));
        assertEquals(2, tsp.getDist(3, 5));
        assertEquals(5, tsp.getDist(5, 2));
        // The reader has closed the file.
        for (File fd : new File("/proc/self/fd").listFiles())
            assertNotEquals(new File(SAMPLE).getCanonicalPath(), fd.getCanonicalPath());
    }

    @Test
    public void checkTourRejectsWrongLengthRangeAndRepeats() {
        // A valid tour has exactly n entries, each in 1..n and none repeated; each assertFalse
        // breaks one of these rules.
        assertTrue(Solution.checkTour(3, new int[] {2, 3, 1}));
        assertFalse(Solution.checkTour(3, new int[] {1, 2}));
        assertFalse(Solution.checkTour(3, new int[] {1, 2, 3, 1}));
        assertFalse(Solution.checkTour(3, new int[] {0, 1, 2}));
        assertFalse(Solution.checkTour(3, new int[] {1, 2, 4}));
        assertFalse(Solution.checkTour(3, new int[] {1, 2, 2}));
    }

    @Test
    public void givenTourCountsClosingEdgeAndIsCopied() throws Exception {
        int[] given = {1, 2, 3, 4, 5};
        Solution sol = new Solution(load(), given);
        // 4 + 3 + 4 + 2, and 5 back from city 5 to city 1.
        assertEquals(18, sol.getLength());
        // Changing the caller's array afterwards leaves the printed tour as it was, so the
        // constructor keeps its own copy.
        given[0] = 5;
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, tour(sol));
    }

    @Test
    public void identityTourAndUniformShuffle() throws Exception {
        Instance tsp = load();
        Solution sol = new Solution(tsp);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, tour(sol));
        assertEquals(18, sol.getLength());
        Set<String> seen = new HashSet<String>();
        // With a uniform shuffle, each of the 120 orders appears about 25 times in 3000 draws.
        for (int k = 0; k < 3000; k++) {
            sol.shuffle();
            int[] t = tour(sol);
            // After each shuffle, the stored length must match a full recomputation on the printed
            // order.
            assertEquals(new Solution(tsp, t).getLength(), sol.getLength());
            seen.add(Arrays.toString(t));
        }
        // All 5! orders show up.
        assertEquals(120, seen.size());
    }

    @Test
    public void nearestNeighbourTakesNearestUnvisitedLowestOnTies() throws Exception {
        Instance tsp = load();
        Set<Integer> starts = new HashSet<Integer>();
        for (int k = 0; k < 100; k++) {
            // The start city varies between calls; 100 runs must reach all five cities.
            Solution sol = new Solution(tsp, 0);
            int[] t = tour(sol);
            starts.add(t[0]);
            assertEquals(new Solution(tsp, t).getLength(), sol.getLength());
            boolean[] visited = new boolean[6];
            visited[t[0]] = true;
            for (int i = 1; i < 5; i++) {
                int best = 0;
                // Scanning downward with <= picks the lowest-numbered city among equally near
                // ones: from city 5, cities 3 and 4 are both at 2, so city 3 is expected next.
                for (int c = 5; c >= 1; c--)
                    if (!visited[c] && (best == 0 || tsp.getDist(t[i-1], c) <= tsp.getDist(t[i-1], best)))
                        best = c;
                assertEquals(best, t[i]);
                visited[best] = true;
            }
        }
        assertEquals(5, starts.size());
    }

    @Test
    public void twoOptKeepsExactLengthUntilLocalOptimum() throws Exception {
        Instance tsp = load();
        // Three improving moves lead from this tour to a local optimum.
        Solution sol = new Solution(tsp, new int[] {1, 3, 4, 2, 5});
        sol.localSearch();
        assertFalse(sol.goToBetterNeighbor());
        // Every 2-opt local optimum of the sample has length 14.
        assertEquals(14, sol.getLength());
        for (int k = 0; k < 200; k++) {
            sol.shuffle();
            // After every single improving move, the stored length must equal that of a freshly
            // built Solution.
            while (sol.goToBetterNeighbor())
                assertEquals(new Solution(tsp, tour(sol)).getLength(), sol.getLength());
        }
    }

    @Test
    public void copyIsIndependent() throws Exception {
        Solution sol = new Solution(load(), new int[] {1, 3, 2, 4, 5});
        // Local search on the original must leave the copy's order and its length of 20 unchanged.
        Solution copy = sol.copy();
        sol.localSearch();
        assertArrayEquals(new int[] {1, 3, 2, 4, 5}, tour(copy));
        assertEquals(20, copy.getLength());
    }
}
