package telrevio;

public class CityPair implements Comparable<CityPair> {

    // Two cities and the distance between them; pairs sort shortest distance first.

    public int city1, city2;
    private int dist;

    public CityPair(int city1, int city2, int dist) {
        this.city1 = city1;
        this.city2 = city2;
        this.dist = dist;
    }

    public int compareTo(CityPair other) {
        return Integer.compare(dist, other.dist);
    }
}
