// Stand-in for the GraphStream 0.4 API (org.miv.graphstream), which no registry serves;
// it hands on to org.graphstream:gs-core 2.0.
package org.miv.graphstream.graph;

public interface Graph {

    int getNodeCount();

    Node getNode(String id);

    // The gs-core graph that a reader fills.
    org.graphstream.graph.Graph target();
}
