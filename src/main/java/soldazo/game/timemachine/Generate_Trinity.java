/*
 * Builds a random ordering of the digits 1, 2 and 3 as a three-character string, such as "213".
 */
package soldazo.game.timemachine;

import java.util.ArrayList;
import java.util.List;

public class Generate_Trinity {

    public static String generateRandomTrinity() {
        List<Integer> digits = new ArrayList<>();
        String result = "";

        while (digits.size() < 3) {
            // Yields 1 to 3. Repeats are skipped until all three digits appear.
            int i = (int) (Math.random() * 3 + 1);
            if (!digits.contains(i)) {
                digits.add(i);
                result = result + Integer.toString(i);
            }
        }
        return result;
    }
}
