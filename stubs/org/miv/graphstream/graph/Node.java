// Stand-in for the GraphStream 0.4 API (org.miv.graphstream), which no registry serves;
// it hands on to org.graphstream:gs-core 2.0.
package org.miv.graphstream.graph;

import org.graphstream.graph.Edge;

public class Node {

    private org.graphstream.graph.Node node;

    public Node(org.graphstream.graph.Node node) {
        this.node = node;
    }

    // The gs-core edge holds the attributes read from the file.
    public Edge getEdgeToward(String id) {
        return node.getEdgeToward(id);
    }
}
