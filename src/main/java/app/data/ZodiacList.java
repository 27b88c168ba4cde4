/*
 * Holds the Zodiac signs that ZodiacRepository.loadZodiac delivers; the constructor's list is
 * stored as the signs.
 */
package app.data;

import java.util.List;

import model.Zodiac;

public class ZodiacList {
    private final List<Zodiac> signs;

    public ZodiacList(List<Zodiac> items) {
        this.signs = items;
    }

    public List<Zodiac> getSigns() {
        return signs;
    }
}
