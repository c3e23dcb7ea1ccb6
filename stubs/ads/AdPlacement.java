// Stand-in for the ad SDK's placement (package ads): a named place where an ad may show.
package ads;

public class AdPlacement {
    private final String name;

    public AdPlacement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
