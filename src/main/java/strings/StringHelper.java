package strings;

public final class StringHelper {

	/**
	 * The two texts joined, first then second.
	 */
	public static String join(String first, String second) {
		return first + second;
	}
}
