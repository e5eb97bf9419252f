/*
 * Holds a TSP tour as a permutation of cities 1..n together with its cached cyclic length, and can
 * build it in identity order, as a checked copy of a given array, or as a nearest-neighbour tour
 * from a random start. The cached length is recomputed by calcLength after full rebuilds and
 * adjusted by the move delta in goToBetterNeighbor. localSearch repeats first-improvement 2-opt
 * moves until none lowers the length.
 */
package telrevio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Solution {

    // Tour[0..n-1] is a permutation of integers between 1 and n

    private int[] tour;
    private int length;

    private Instance tsp;
    private static Random rnd = new Random();

    /**
     * Returns true only if the array has exactly n entries, each in 1..n and none repeated; for
     * n=3, {2,3,1} passes, while {2,2,1} fails at the second 2.
     */
    public static boolean checkTour(int n, int[] tour) {
        if (tour.length != n)
            return false;
        boolean[] present = new boolean[n+1];
        for (int i=0; i<n; i++)
            if (tour[i] < 1 || tour[i] > n || present[tour[i]])
                return false;
            else
                present[tour[i]] = true;
        return true;
    }

    private void calcLength() {
        int n = tour.length;
        length = 0;
        for (int i=0; i<n-1; i++)
            length += tsp.getDist(tour[i], tour[i+1]);
        length += tsp.getDist(tour[n-1], tour[0]);
    }

    public Solution(Instance tsp) {
        int n = tsp.getN();
        this.tsp = tsp;
        tour = new int[n];
        for (int i=0; i<n; i++)
            tour[i] = i+1;
        calcLength();
    }

    public Solution(Instance tsp, int[] tour) {
        this.tsp = tsp;
        if (!checkTour(tsp.getN(), tour))
            throw new IllegalArgumentException("illegal tour");
        // Copies the caller's array, so later changes to it leave this tour and its cached length
        // unchanged.
        this.tour = new int[tour.length];
        System.arraycopy(tour, 0, this.tour, 0, tour.length);
        calcLength();
    }

    /**
     * At each step picks the unvisited city nearest the previous one; ties go to the lowest label
     * because only strictly smaller distances replace the choice. The length is summed during
     * construction instead of calling calcLength.
     */
    private void greedy1(int firstCity) {
        int n = tsp.getN();
        boolean[] visited = new boolean[n+1];
        
        tour[0] = firstCity;
        visited[tour[0]] = true;
        length = 0;
        for (int i=1; i<n; i++) {
            // Looking for the nearest neighbor
            int bestD = Integer.MAX_VALUE;
            for (int city=1; city<=n; city++)
                if (!visited[city]) {
                    int d = tsp.getDist(tour[i-1], city);
                    if (d < bestD) {
                            bestD = d;
                            tour[i] = city;
                        }
                    }
            visited[tour[i]] = true;
            length += bestD;
        }
        length += tsp.getDist(tour[n-1], tour[0]);
    }

    private void greedy2() {
        int n = tsp.getN();
        ArrayList<CityPair> edges = new ArrayList<CityPair>();
        for (int i=1; i<=n; i++)
            for (int j=i+1; j<=n; j++)
                edges.add(new CityPair(i,j,tsp.getDist(i,j)));
        Collections.sort(edges);
        ArrayList<CityPair> selectedEdges = new ArrayList<CityPair>();
        int[] nbEdges = new int[n+1]; // nb of incident edges
        while (!edges.isEmpty()) {
            CityPair current = edges.remove(0);
            selectedEdges.add(current);
            nbEdges[current.city1]++;
            nbEdges[current.city2]++;
        }
    }

    /**
     * Whatever the value of greedy, the identity tour from this(tsp) is replaced by a
     * nearest-neighbour tour from a random start city in 1..n.
     */
    public Solution(Instance tsp, int greedy) {
        this(tsp);
        greedy1(1 + rnd.nextInt(tsp.getN())); 
    }

    // Random re-shuffling

    public void shuffle() {
        int n = tour.length;
        for (int i=n-1; i>0; i--) {
            // j is drawn from 0..i, as in the Fisher-Yates shuffle, so each permutation is equally
            // likely.
            int j = rnd.nextInt(i+1);
            int tmp = tour[i];
            tour[i] = tour[j];
            tour[j] = tmp;
        }
        calcLength();
    }

    public void print() {
        for (int i=0; i<tour.length; i++)
            System.out.print(tour[i]+" ");
        System.out.println();
    }

    public int getLength() { return length; }

    public Solution copy() {
        return new Solution(tsp, tour);
    }

    public boolean goToBetterNeighbor() {
        int n = tour.length;
        for (int i=0; i<n-1; i++) {
            int iprev = (i == 0 ? n-1 : i-1);
            for (int j=i+1; j<n; j++) {
                int jnext = (j == n-1 ? 0 : j+1);
                // Skips i=0 with j=n-1, where jnext wraps to i and both removed edges would be the
                // same closing edge.
                if (jnext != i) {
                    // Change from replacing edges iprev-i and j-jnext with iprev-j and i-jnext;
                    // removing 5+5 and adding 3+4 gives -3.
                    int delta = 
                        - tsp.getDist(tour[iprev], tour[i])
                        - tsp.getDist(tour[j], tour[jnext])
                        + tsp.getDist(tour[iprev], tour[j])
                        + tsp.getDist(tour[i], tour[jnext]);
                    if (delta < 0) {
                        // A situation of the type ...iprev / i ... j / jnext...
                        // has been detected
                        // It must be transformed into ... iprev / j ... i / jnext ...
                        // Hence reversing the i..j fragment
                        int l = j;
                        // Swaps the ends inward until k meets l, reversing positions i..j in
                        // place.
                        for (int k=i; k<l; k++, l--) {
                            int tmp = tour[k];
                            tour[k] = tour[l];
                            tour[l] = tmp;
                        }
                        length += delta;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void localSearch() {
        while (goToBetterNeighbor()); // the loop is empty. 
    }
}
