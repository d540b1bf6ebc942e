package BrinoVel;

/**
 * Finds text in text.
 */
class StringSearch {
    /**
     * The 0-based index of args[0] in main, searching from the 0-based start in args[1] when
     * given, as text; "-1" when it is not found.
     */
    String indexOf(String main, String[] args) {
        int start = args.length > 1 ? Math.max(0, Integer.parseInt(args[1])) : 0;
        return String.valueOf(main.indexOf(args[0], start));
    }
}
