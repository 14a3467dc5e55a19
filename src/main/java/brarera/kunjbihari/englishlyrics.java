package brarera.kunjbihari;

/**
 * The English book: the whole aarti text, lines t1 to t54, as hindilyrics shows the Hindi.
 */
public class englishlyrics extends hindilyrics {

    public englishlyrics() {
        linePrefix = "t";
    }
}
