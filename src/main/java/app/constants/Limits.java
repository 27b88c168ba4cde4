package app.constants;

public class Limits {
    /**
     * Not final, so any code can change this shared limit at runtime.
     */
    public static int maxItems = 1000;

}
