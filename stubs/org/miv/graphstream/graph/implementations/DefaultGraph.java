// Stand-in for the GraphStream 0.4 API (org.miv.graphstream), which no registry serves;
// it hands on to org.graphstream:gs-core 2.0.
package org.miv.graphstream.graph.implementations;

import org.miv.graphstream.graph.Graph;
import org.miv.graphstream.graph.Node;

public class DefaultGraph implements Graph {

    private org.graphstream.graph.Graph graph =
        new org.graphstream.graph.implementations.DefaultGraph("");

    public int getNodeCount() {
        return graph.getNodeCount();
    }

    public Node getNode(String id) {
        return new Node(graph.getNode(id));
    }

    public org.graphstream.graph.Graph target() {
        return graph;
    }
}
