/*
 * Builds a nearest-neighbour tour for the graph file named by the first argument, improves it by
 * 2-opt, then prints the tour and its length.
 */
package telrevio;

public class Test {

    public static void main(String args[]) {
        Instance tsp = null;
		try {
			tsp = new Instance(args[0]);
			} catch(Exception e) {
				e.printStackTrace(); return;
			}
        Solution sol = new Solution(tsp,0);
        sol.localSearch();
        sol.print();
        System.out.println("Length " + sol.getLength());
    }
}
