/*
 * Reads a DGS graph named by the first argument, then reads tours from standard input, n city
 * numbers each, and prints a line whenever a tour is shorter than every earlier one, giving its
 * length and the seconds elapsed since start.
 */
package telrevio;

import java.util.Scanner;

public class Analyzer {

public static void main(String args[]) {

        long tStart = System.currentTimeMillis();
        Instance tsp = null;
		try {
			tsp = new Instance(args[0]);
			} catch(Exception e) {
				e.printStackTrace(); return;
			}
        int bestLength = Integer.MAX_VALUE, n = tsp.getN();
        int[] tour = new int[n];
        Scanner sc = new Scanner(System.in);
		while(sc.hasNext()) {
            for (int i=0; i<n; i++)
                tour[i] = sc.nextInt();
            Solution sol = new Solution(tsp, tour);
            if (sol.getLength() < bestLength) {
                long tNow = System.currentTimeMillis();
                bestLength = sol.getLength();
                System.out.printf("%10d%10.2f\n", bestLength,
                    (tNow-tStart)/1000.0);            
            }
        }
    }
}
