/*
 * Loads a complete weighted graph from a DGS file with GraphStream and stores its edge lengths as
 * integers in a symmetric matrix, which Solution queries through getDist.
 */
package telrevio;

import java.io.IOException;

import org.miv.graphstream.graph.Graph;
import org.miv.graphstream.graph.Node;
import org.miv.graphstream.graph.implementations.DefaultGraph;
import org.miv.graphstream.io.GraphParseException;
import org.miv.graphstream.io.GraphReader;
import org.miv.graphstream.io.GraphReaderDGS;
import org.miv.util.NotFoundException;

public class Instance {

    // This class considers that 
    // cities are labeled from 1 to n.
    // It has a [[1,n]x[1,n]] array of distances
    // to cope with this fact

    private int n;
    private int[][] dist;

    public Instance(String dgsFile)
        throws  NotFoundException,
        GraphParseException,
        IOException
    {
		Graph g = new DefaultGraph();
		GraphReader gr = new GraphReaderDGS(g);
		gr.begin(dgsFile);
		while (gr.nextStep()== true) ;
		gr.end();

        n = g.getNodeCount();
        // Sized n+1 so that city labels 1..n index the matrix directly; row and column 0 stay
        // unused.
        dist = new int[n+1][n+1];

        // i stops at n-1 because each pass fills only the pairs with j>i; dist[n][n] is still zero
        // from array initialisation.
        for (int i=1; i<n; i++) {
            dist[i][i] = 0;
            // Nodes are looked up by an id string equal to their label, for example "3".
            Node ni = g.getNode(""+i);
            for (int j=i+1; j<=n; j++) {
                // The length attribute is parsed as a double and truncated toward zero, so 12.9
                // becomes 12; both orders are filled, so lookups do not depend on argument order.
                dist[i][j] = dist[j][i] =
                    (int) Double.parseDouble(
                        ni.getEdgeToward(""+j).getAttribute("length").toString()
                    );
            }
        }
    }

    public int getN() {
        return n;
    }

    public int getDist(int i, int j) {
        return dist[i][j];
    }
}
